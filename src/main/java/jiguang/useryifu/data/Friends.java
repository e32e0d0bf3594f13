/*
 * Immutable friend entry: all three values are set once through the constructor and only read
 * afterwards, with no check for null or empty values.
 */
package jiguang.useryifu.data;

/**
 * 好友: 手机号(即 IM 用户名)、昵称、头像
 */
public class Friends {

    private String phone;
    private String nickName;
    private String avatar;

    public Friends(String phone, String nickName, String avatar) {
        this.phone = phone;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
