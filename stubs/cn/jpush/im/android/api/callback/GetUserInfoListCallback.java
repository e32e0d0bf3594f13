/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.callback;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;

/** Result of a user-list look-up: status 0 and the users, or a non-zero code, a description and null. */
public abstract class GetUserInfoListCallback {
    public abstract void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList);
}
