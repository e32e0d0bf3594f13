/*
 * Holds one dynamic record (title, cover, video, content, graphic, timestamps, status) as plain
 * mutable state behind pass-through getters and setters. It implements Serializable, which works
 * because all fields are Strings or an int, and the dyanmic spelling of two fields is repeated in
 * their accessor names.
 */
package jiguang.useryifu.data;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the JVM computes one from the class shape, so renaming or
 * adding a field breaks reading back instances serialized earlier.
 */
public class Dynamic implements Serializable{

    private String dynamicId;
    private String dynamicTitle;
    private String dynamicCover;
    /**
     * Accessor names mirror this spelling exactly, so renaming the field also renames
     * getDyanmicVideo and setDyanmicVideo for every caller; dyanmicGraphic is tied to its
     * accessors the same way.
     */
    private String dyanmicVideo;
    private String dynamicContent;
    private String dyanmicGraphic;
    private String dynamicCreatetime;
    private String dynamicModifytime;
    private int dynamicStatus;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getDynamicCover() {
        return dynamicCover;
    }

    public void setDynamicCover(String dynamicCover) {
        this.dynamicCover = dynamicCover;
    }

    public String getDyanmicVideo() {
        return dyanmicVideo;
    }

    public void setDyanmicVideo(String dyanmicVideo) {
        this.dyanmicVideo = dyanmicVideo;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getDynamicCreatetime() {
        return dynamicCreatetime;
    }

    public void setDynamicCreatetime(String dynamicCreatetime) {
        this.dynamicCreatetime = dynamicCreatetime;
    }

    public String getDynamicModifytime() {
        return dynamicModifytime;
    }

    public void setDynamicModifytime(String dynamicModifytime) {
        this.dynamicModifytime = dynamicModifytime;
    }

    public int getDynamicStatus() {
        return dynamicStatus;
    }

    public void setDynamicStatus(int dynamicStatus) {
        this.dynamicStatus = dynamicStatus;
    }

    public String getDyanmicGraphic() {
        return dyanmicGraphic;
    }

    public void setDyanmicGraphic(String dyanmicGraphic) {
        this.dyanmicGraphic = dyanmicGraphic;
    }
}
