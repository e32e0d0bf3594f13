package jiguang.useryifu.data;

/**
 * The answer to a registrationId update.
 */
public class UserInfo {

    private String id;
    private String registrationId;

    public String getId() {
        return id;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
