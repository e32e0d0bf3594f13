/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;

/** One IM user; the stand-in keeps one instance per user name. */
public class UserInfo {
    private final String userName;
    private final String nickname;
    private final String avatar;
    private final String appKey;

    /** Made by ImStandIn (the stand-in's store); apps get users from JMessageClient. */
    public UserInfo(String userName, String nickname, String avatar, String appKey) {
        this.userName = userName;
        this.nickname = nickname;
        this.avatar = avatar;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Whether this user is a friend of the logged-in user. */
    public boolean isFriend() {
        UserInfo me = JMessageClient.getMyInfo();
        return me != null && ImStandIn.areFriends(me.getUserName(), userName);
    }
}
