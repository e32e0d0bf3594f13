/*
 * Holds the user as parsed from the server's JSON for the account and profile calls that answer a
 * user; it has getters only, so its values change only by reading a new answer.
 */
package jiguang.useryifu.data;

/**
 * The user as the server answers it: login data (token, expire, im, registrationId),
 * the profile, the message switches and the pay password (null while none is set).
 */
public class User {

    private String id;
    private String phone;
    private String password;
    private String im;
    private String token;
    private String expire;
    private String registrationId;
    private String nickName;
    private String avatarUrl;
    private String mediaId;
    /**
     * gender is an int, so it reads 0 when the answer omits it.
     */
    private int gender;
    private String dateOfBirth;
    private String city;
    private String qrcode;
    private String paypassword;
    /**
     * balance stays a string, so any arithmetic on it needs parsing first, for example with
     * BigDecimal to keep decimal amounts exact.
     */
    private String balance;
    /**
     * The six switches are primitive booleans, so each reads false when its key is absent; Gson
     * fills fields directly, so the get-style getter names do not affect parsing.
     */
    private boolean addFriend;
    private boolean addPhone;
    private boolean messageType;
    private boolean soundType;
    private boolean shockType;
    private boolean qiangbao;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getIm() {
        return im;
    }

    public String getToken() {
        return token;
    }

    public String getExpire() {
        return expire;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getGender() {
        return gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getCity() {
        return city;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public String getBalance() {
        return balance;
    }

    public boolean getAddFriend() {
        return addFriend;
    }

    public boolean getAddPhone() {
        return addPhone;
    }

    public boolean getMessageType() {
        return messageType;
    }

    public boolean getSoundType() {
        return soundType;
    }

    public boolean getShockType() {
        return shockType;
    }

    public boolean getQiangbao() {
        return qiangbao;
    }
}
