/*
 * Holds one case record (title, cover, video, content, timestamps, status) as plain mutable state
 * whose getters and setters pass values through unchanged. It implements Serializable so instances
 * can be written with Java object serialization, which works here because every field is a String
 * or an int.
 */
package jiguang.useryifu.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized earlier then fail to deserialize.
 */
public class Case implements Serializable {

    private String casecId;
    private String casecTitle;
    private String casecCover;
    private String casecVideo;
    private String casecContent;
    private String casecCreatetime;
    private String casecModifytime;
    private int casecStatus;

    public String getCasecId() {
        return casecId;
    }

    public void setCasecId(String casecId) {
        this.casecId = casecId;
    }

    public String getCasecTitle() {
        return casecTitle;
    }

    public void setCasecTitle(String casecTitle) {
        this.casecTitle = casecTitle;
    }

    public String getCasecCover() {
        return casecCover;
    }

    public void setCasecCover(String casecCover) {
        this.casecCover = casecCover;
    }

    public String getCasecVideo() {
        return casecVideo;
    }

    public void setCasecVideo(String casecVideo) {
        this.casecVideo = casecVideo;
    }

    public String getCasecContent() {
        return casecContent;
    }

    public void setCasecContent(String casecContent) {
        this.casecContent = casecContent;
    }

    public String getCasecCreatetime() {
        return casecCreatetime;
    }

    public void setCasecCreatetime(String casecCreatetime) {
        this.casecCreatetime = casecCreatetime;
    }

    public String getCasecModifytime() {
        return casecModifytime;
    }

    public void setCasecModifytime(String casecModifytime) {
        this.casecModifytime = casecModifytime;
    }

    public int getCasecStatus() {
        return casecStatus;
    }

    public void setCasecStatus(int casecStatus) {
        this.casecStatus = casecStatus;
    }
}
