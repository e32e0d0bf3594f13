/*
 * Holds one banner record as plain mutable state. Every getter and setter passes its field
 * straight through, with no checks, copying or defaults beyond Java's null.
 */
package jiguang.useryifu.data;

public class Banner {

    private String bannerId;
    private String bannerImge;
    private String bannerLink;
    /**
     * Kept as raw strings and never parsed into dates.
     */
    private String bannerCreatetime;
    private String bannerModifytime;
    /**
     * Unlike the int status fields in the neighbouring records, this status is a String, so
     * comparisons need equals rather than ==, and it stays null until set.
     */
    private String bannerStatus;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerImge() {
        return bannerImge;
    }

    public void setBannerImge(String bannerImge) {
        this.bannerImge = bannerImge;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public String getBannerCreatetime() {
        return bannerCreatetime;
    }

    public void setBannerCreatetime(String bannerCreatetime) {
        this.bannerCreatetime = bannerCreatetime;
    }

    public String getBannerModifytime() {
        return bannerModifytime;
    }

    public void setBannerModifytime(String bannerModifytime) {
        this.bannerModifytime = bannerModifytime;
    }

    public String getBannerStatus() {
        return bannerStatus;
    }

    public void setBannerStatus(String bannerStatus) {
        this.bannerStatus = bannerStatus;
    }
}
