/*
 * Mutable bean holding a profile's id, logo, content, creation and modification times and an
 * integer status, each set and read through plain accessors with no validation.
 */
package jiguang.useryifu.data;

public class Profile {

    /**
     * All string fields start null, and nothing here checks their format.
     */
    private String profileId;
    private String profileLogo;
    private String profileContent;
    /**
     * Times are raw strings, so comparing them needs parsing by the caller.
     */
    private String profileCreatetime;
    private String profileModifytime;
    /**
     * An unset status reads as 0, which looks the same as an explicit 0.
     */
    private int profileStatus;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileLogo() {
        return profileLogo;
    }

    public void setProfileLogo(String profileLogo) {
        this.profileLogo = profileLogo;
    }

    public String getProfileContent() {
        return profileContent;
    }

    public void setProfileContent(String profileContent) {
        this.profileContent = profileContent;
    }

    public String getProfileCreatetime() {
        return profileCreatetime;
    }

    public void setProfileCreatetime(String profileCreatetime) {
        this.profileCreatetime = profileCreatetime;
    }

    public String getProfileModifytime() {
        return profileModifytime;
    }

    public void setProfileModifytime(String profileModifytime) {
        this.profileModifytime = profileModifytime;
    }

    public int getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(int profileStatus) {
        this.profileStatus = profileStatus;
    }
}
