/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

/**
 * The IM client: acts for the logged-in user on the store in ImStandIn. Callbacks are called at
 * once on the calling thread; message events go to the receivers on the main looper.
 */
public final class JMessageClient {
    private static final String TAG = "JMessageClient";
    private static Context context;
    private static boolean msgRoaming;
    private static boolean debugMode;
    private static int notificationFlag;
    static final Map<String, Integer> noDisturbGlobal = new HashMap<>();

    private JMessageClient() {
    }

    public static void init(Context context, boolean msgRoaming) {
        JMessageClient.context = context;
        JMessageClient.msgRoaming = msgRoaming;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void setNotificationFlag(int flag) {
        notificationFlag = flag;
    }

    /** Plain sign-in: the password is not checked and an unknown user is created. */
    public static void login(String userName, String password, BasicCallback callback) {
        if (userName == null || userName.trim().isEmpty()) {
            callback.gotResult(ImStandIn.BAD_ARGUMENT, "empty user name");
            return;
        }
        UserInfo user = ImStandIn.addUser(userName, userName, null);
        synchronized (ImStandIn.class) {
            ImStandIn.me = user;
        }
        Log.i(TAG, "logged in: " + userName);
        callback.gotResult(0, "Success");
    }

    public static void logout() {
        synchronized (ImStandIn.class) {
            ImStandIn.me = null;
        }
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        synchronized (ImStandIn.class) {
            return ImStandIn.me;
        }
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        UserInfo user = ImStandIn.user(userName);
        if (getMyInfo() == null) {
            callback.gotResult(ImStandIn.NOT_LOGGED_IN, "not logged in", null);
        } else if (user == null) {
            callback.gotResult(ImStandIn.NO_SUCH_USER, "no such user: " + userName, null);
        } else {
            callback.gotResult(0, "Success", user);
        }
    }

    /** The logged-in user's conversations, latest first; empty when nobody is logged in. */
    public static List<Conversation> getConversationList() {
        UserInfo me = getMyInfo();
        return me == null ? new ArrayList<>() : ImStandIn.conversations(me.getUserName());
    }

    /** The logged-in user's conversation with a group it belongs to (made if new), else null. */
    public static Conversation getGroupConversation(long groupId) {
        UserInfo me = getMyInfo();
        return me == null ? null : ImStandIn.groupConversation(me.getUserName(), groupId);
    }

    public static boolean deleteSingleConversation(String userName) {
        UserInfo me = getMyInfo();
        if (me == null) {
            return false;
        }
        for (Conversation conversation : ImStandIn.conversations(me.getUserName())) {
            Object target = conversation.getTargetInfo();
            if (target instanceof UserInfo && ((UserInfo) target).getUserName().equals(userName)) {
                return ImStandIn.deleteConversation(me.getUserName(), conversation);
            }
        }
        return false;
    }

    public static boolean deleteGroupConversation(long groupId) {
        UserInfo me = getMyInfo();
        if (me == null) {
            return false;
        }
        for (Conversation conversation : ImStandIn.conversations(me.getUserName())) {
            Object target = conversation.getTargetInfo();
            if (target instanceof GroupInfo && ((GroupInfo) target).getGroupID() == groupId) {
                return ImStandIn.deleteConversation(me.getUserName(), conversation);
            }
        }
        return false;
    }

    /** state 1 turns global do-not-disturb on, 0 off; recorded for the logged-in user. */
    public static void setNoDisturbGlobal(int state, BasicCallback callback) {
        UserInfo me = getMyInfo();
        if (me == null) {
            callback.gotResult(ImStandIn.NOT_LOGGED_IN, "not logged in");
        } else if (state != 0 && state != 1) {
            callback.gotResult(ImStandIn.BAD_ARGUMENT, "state must be 0 or 1");
        } else {
            synchronized (noDisturbGlobal) {
                noDisturbGlobal.put(me.getUserName(), state);
            }
            callback.gotResult(0, "Success");
        }
    }

    /** The group's members, owner first. */
    public static void getGroupMembers(long groupId, RequestCallback<List<GroupMemberInfo>> callback) {
        if (getMyInfo() == null) {
            callback.gotResult(ImStandIn.NOT_LOGGED_IN, "not logged in", null);
        } else if (ImStandIn.group(groupId) == null) {
            callback.gotResult(ImStandIn.NO_SUCH_GROUP, "no such group: " + groupId, null);
        } else {
            callback.gotResult(0, "Success", ImStandIn.groupMembers(groupId));
        }
    }

    /** The owner dissolves the group; everyone's conversation with it goes too. */
    public static void adminDissolveGroup(long groupId, BasicCallback callback) {
        UserInfo me = getMyInfo();
        List<GroupMemberInfo> members = ImStandIn.groupMembers(groupId);
        if (me == null) {
            callback.gotResult(ImStandIn.NOT_LOGGED_IN, "not logged in");
        } else if (ImStandIn.group(groupId) == null) {
            callback.gotResult(ImStandIn.NO_SUCH_GROUP, "no such group: " + groupId);
        } else if (members.get(0).getUserInfo() != me) {
            callback.gotResult(ImStandIn.NOT_ALLOWED, "not the group owner");
        } else {
            ImStandIn.dissolve(groupId);
            callback.gotResult(0, "Success");
        }
    }

    /** receiver's public onEvent(MessageEvent) and onEventMainThread(MessageEvent) get each arriving message. */
    public static void registerEventReceiver(Object receiver) {
        synchronized (ImStandIn.class) {
            if (!ImStandIn.receivers.contains(receiver)) {
                ImStandIn.receivers.add(receiver);
            }
        }
    }

    public static void unregisterEventReceiver(Object receiver) {
        synchronized (ImStandIn.class) {
            ImStandIn.receivers.remove(receiver);
        }
    }

    /**
     * Sends a message made by Conversation.createSendMessage: it stays in the sender's
     * conversation and a copy reaches the other user or every other group member. Dropped (and
     * logged) when its sender is not the logged-in user, it was sent already, or the group
     * refuses it (sender not a member or silenced).
     */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        UserInfo me = getMyInfo();
        if (me == null || !me.getUserName().equals(message.getFromID())) {
            Log.w(TAG, "not sent: " + message.getFromID() + " is not logged in");
        } else if (!ImStandIn.send(message)) {
            Log.w(TAG, "not sent by " + message.getFromID());
        }
    }
}
