/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;

/** The logged-in user's contacts. */
public final class ContactManager {

    private ContactManager() {
    }

    /** The logged-in user's friends (ImStandIn.makeFriends makes them). */
    public static void getFriendList(GetUserInfoListCallback callback) {
        UserInfo me = JMessageClient.getMyInfo();
        if (me == null) {
            callback.gotResult(ImStandIn.NOT_LOGGED_IN, "not logged in", null);
        } else {
            callback.gotResult(0, "Success", ImStandIn.friends(me.getUserName()));
        }
    }
}
