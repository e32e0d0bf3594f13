/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

/** Result of a user look-up: status 0 and the user, or a non-zero code, a description and null. */
public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo userInfo);
}
