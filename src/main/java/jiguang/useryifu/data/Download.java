/*
 * Holds one download-version record as plain mutable state, pairing appVision and apkVision with
 * appUrl and apkUrl, alongside appIpa, a page URL, an admin id and size-related values. Every
 * getter and setter stores or returns the field unchanged, and nothing checks that a version and
 * its URL are set together.
 */
package jiguang.useryifu.data;

/**
 * 下载版本
 */

public class Download {

    /**
     * Ids and timestamps are plain strings, so no format is enforced on them.
     */
    private String id;
    private String createtime;
    private String modifytime;
    /**
     * Versions are kept as strings, so ordering them needs parsing: plain String comparison puts
     * "10" before "9".
     */
    private String appVision;
    private String appUrl;
    private String apkVision;
    private String apkUrl;
    private String pageUrl;
    private String adminId;
    /**
     * size, rsize, wsize and username are typed as Object, so they can hold numbers, strings or
     * anything else; callers must test the runtime type before casting, and each is null until
     * set.
     */
    private Object size;
    private String appIpa;
    private Object rsize;
    private Object wsize;
    private Object username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getAppVision() {
        return appVision;
    }

    public void setAppVision(String appVision) {
        this.appVision = appVision;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getApkVision() {
        return apkVision;
    }

    public void setApkVision(String apkVision) {
        this.apkVision = apkVision;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public Object getUsername() {
        return username;
    }

    public void setUsername(Object username) {
        this.username = username;
    }

    public Object getSize() {
        return size;
    }

    public void setSize(Object size) {
        this.size = size;
    }

    public String getAppIpa() {
        return appIpa;
    }

    public void setAppIpa(String appIpa) {
        this.appIpa = appIpa;
    }

    public Object getRsize() {
        return rsize;
    }

    public void setRsize(Object rsize) {
        this.rsize = rsize;
    }

    public Object getWsize() {
        return wsize;
    }

    public void setWsize(Object wsize) {
        this.wsize = wsize;
    }
}
