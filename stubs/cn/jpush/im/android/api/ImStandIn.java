/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * NOT SDK API: the stand-in's own test/run entry and its store. Tests and the start harness call
 * the public static methods to add users, friends and groups, deliver incoming messages from other
 * users and reset all state; the stand-in's SDK classes use the same store.
 */
public final class ImStandIn {
    /** Status codes of the stand-in's callbacks (0 is success). */
    public static final int NOT_LOGGED_IN = 1;
    public static final int NO_SUCH_USER = 2;
    public static final int NO_SUCH_GROUP = 3;
    public static final int NOT_ALLOWED = 4;
    public static final int BAD_ARGUMENT = 5;

    static final String APP_KEY = "standin-appkey";
    private static final String TAG = "ImStandIn";

    static UserInfo me;
    static final List<Object> receivers = new ArrayList<>();
    private static final Map<String, UserInfo> users = new LinkedHashMap<>();
    private static final Map<String, Set<String>> friends = new HashMap<>();
    private static final Map<Long, GroupInfo> groups = new LinkedHashMap<>();
    private static final Map<Long, List<GroupMemberInfo>> members = new HashMap<>();
    private static final Map<Long, Map<String, Long>> silences = new HashMap<>();
    private static final Map<String, List<Conversation>> conversations = new HashMap<>();
    private static final Map<Conversation, List<Message>> messages = new HashMap<>();
    private static final Map<Message, Map<String, Object>> extras = new HashMap<>();
    private static long nextGroupId = 10000;

    private ImStandIn() {
    }

    /** Forgets everything: users, friends, groups, conversations, session, event receivers. */
    public static synchronized void reset() {
        me = null;
        receivers.clear();
        users.clear();
        friends.clear();
        groups.clear();
        members.clear();
        silences.clear();
        conversations.clear();
        messages.clear();
        extras.clear();
        nextGroupId = 10000;
    }

    /** Adds a user; a user that exists already is returned as it is. */
    public static synchronized UserInfo addUser(String userName, String nickname, String avatar) {
        if (userName == null || userName.isEmpty()) {
            throw new IllegalArgumentException("empty user name");
        }
        UserInfo user = users.get(userName);
        if (user == null) {
            user = new UserInfo(userName, nickname, avatar, APP_KEY);
            users.put(userName, user);
        }
        return user;
    }

    /** The user of that name, or null. */
    public static synchronized UserInfo user(String userName) {
        return users.get(userName);
    }

    public static synchronized void makeFriends(String a, String b) {
        need(a);
        need(b);
        friends.computeIfAbsent(a, k -> new HashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new HashSet<>()).add(a);
    }

    public static synchronized boolean areFriends(String a, String b) {
        return friends.getOrDefault(a, Collections.emptySet()).contains(b);
    }

    /** The user's friends, in the order the users were added. */
    public static synchronized List<UserInfo> friends(String userName) {
        List<UserInfo> list = new ArrayList<>();
        for (UserInfo user : users.values()) {
            if (areFriends(userName, user.getUserName())) {
                list.add(user);
            }
        }
        return list;
    }

    /** Creates a group of existing users; keepers are members too. */
    public static synchronized GroupInfo createGroup(String owner, List<String> memberNames, List<String> keeperNames) {
        GroupInfo group = new GroupInfo(++nextGroupId);
        List<GroupMemberInfo> list = new ArrayList<>();
        list.add(new GroupMemberInfo(need(owner), GroupMemberInfo.Type.owner));
        Set<String> seen = new HashSet<>(Collections.singleton(owner));
        for (String name : keeperNames == null ? Collections.<String>emptyList() : keeperNames) {
            if (seen.add(name)) {
                list.add(new GroupMemberInfo(need(name), GroupMemberInfo.Type.keeper));
            }
        }
        for (String name : memberNames == null ? Collections.<String>emptyList() : memberNames) {
            if (seen.add(name)) {
                list.add(new GroupMemberInfo(need(name), GroupMemberInfo.Type.member));
            }
        }
        groups.put(group.getGroupID(), group);
        members.put(group.getGroupID(), list);
        silences.put(group.getGroupID(), new HashMap<>());
        return group;
    }

    /** The group of that id, or null. */
    public static synchronized GroupInfo group(long groupId) {
        return groups.get(groupId);
    }

    /** The group's members, owner first (empty for no such group); their roles are live. */
    public static synchronized List<GroupMemberInfo> groupMembers(long groupId) {
        List<GroupMemberInfo> list = new ArrayList<>(members.getOrDefault(groupId, Collections.emptyList()));
        list.sort((x, y) -> Boolean.compare(x.getType() != GroupMemberInfo.Type.owner,
                y.getType() != GroupMemberInfo.Type.owner));
        return list;
    }

    /** The group's live silence table: user name to the end of the silence (ms since the epoch). */
    public static synchronized Map<String, Long> silence(long groupId) {
        Map<String, Long> table = silences.get(groupId);
        return table != null ? table : new HashMap<>();
    }

    /** owner's conversation with other, made if new; null if either user is unknown. */
    public static synchronized Conversation singleConversation(String owner, String other) {
        UserInfo target = users.get(other);
        if (users.get(owner) == null || target == null) {
            return null;
        }
        for (Conversation conversation : list(owner)) {
            if (conversation.getTargetInfo() == target) {
                return conversation;
            }
        }
        return open(owner, ConversationType.single, target);
    }

    /** owner's conversations, latest activity first (a copy). */
    public static synchronized List<Conversation> conversations(String owner) {
        return new ArrayList<>(list(owner));
    }

    /** The messages of a conversation, oldest first (a copy). */
    public static synchronized List<Message> messages(Conversation conversation) {
        return new ArrayList<>(messages.getOrDefault(conversation, Collections.emptyList()));
    }

    /** The user's global do-not-disturb state (1 on, 0 off) as setNoDisturbGlobal left it, or null. */
    public static Integer noDisturbGlobal(String userName) {
        synchronized (JMessageClient.noDisturbGlobal) {
            return JMessageClient.noDisturbGlobal.get(userName);
        }
    }

    /** The live extras of a message (Conversation.updateMessageExtra writes them). */
    public static synchronized Map<String, Object> extras(Message message) {
        return extras.computeIfAbsent(message, k -> new HashMap<>());
    }

    /** A message from one existing user to another; the receiver's event receivers hear of it if it is logged in. */
    public static synchronized Message deliver(String from, String to, MessageContent content) {
        Message message = new Message(need(from), ConversationType.single, need(to), content,
                System.currentTimeMillis());
        return send(message) ? message : null;
    }

    /** A message from a member to a group; null if refused (no such group, not a member, silenced). */
    public static synchronized Message deliverToGroup(String from, long groupId, MessageContent content) {
        GroupInfo group = group(groupId);
        if (group == null) {
            throw new IllegalArgumentException("no such group: " + groupId);
        }
        Message message = new Message(need(from), ConversationType.group, group, content, System.currentTimeMillis());
        return send(message) ? message : null;
    }

    /**
     * The logged-in user taps the notification of a message that reached it: receivers taking a
     * NotificationClickEvent hear of it. False if no user is logged in or the message did not reach it.
     */
    public static synchronized boolean tapNotification(Message message) {
        if (me == null || me.getUserName().equals(message.getFromID())) {
            return false;
        }
        for (Conversation conversation : list(me.getUserName())) {
            if (messages.get(conversation).contains(message)) {
                post(new NotificationClickEvent(message));
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the message in the sender's conversation and a copy in each receiver's, and posts a
     * MessageEvent for a copy that reaches the logged-in user. False if it is refused.
     */
    static synchronized boolean send(Message message) {
        String from = message.getFromID();
        List<String> to = new ArrayList<>();
        Conversation own;
        if (message.getTargetType() == ConversationType.single) {
            to.add(((UserInfo) message.getTargetInfo()).getUserName());
            own = singleConversation(from, to.get(0));
        } else {
            long groupId = ((GroupInfo) message.getTargetInfo()).getGroupID();
            Long silencedUntil = silence(groupId).get(from);
            if (silencedUntil != null && silencedUntil > System.currentTimeMillis()) {
                Log.w(TAG, from + " is silenced in group " + groupId);
                return false;
            }
            for (GroupMemberInfo member : groupMembers(groupId)) {
                to.add(member.getUserInfo().getUserName());
            }
            if (!to.contains(from)) {
                Log.w(TAG, from + " is not a member of group " + groupId);
                return false;
            }
            own = groupConversation(from, groupId);
        }
        to.remove(from);
        if (own == null || messages(own).contains(message)) {
            return false;
        }
        add(from, own, message);
        for (String name : to) {
            Message copy = new Message(users.get(from), message.getTargetType(), message.getTargetInfo(),
                    message.getContent(), message.getCreateTime());
            Conversation theirs = message.getTargetType() == ConversationType.single
                    ? singleConversation(name, from)
                    : groupConversation(name, ((GroupInfo) message.getTargetInfo()).getGroupID());
            add(name, theirs, copy);
            if (me != null && me.getUserName().equals(name)) {
                post(new MessageEvent(copy));
            }
        }
        return true;
    }

    /** owner's conversation with a group it belongs to, made if new; null otherwise. */
    static synchronized Conversation groupConversation(String owner, long groupId) {
        GroupInfo group = groups.get(groupId);
        if (group == null) {
            return null;
        }
        for (Conversation conversation : list(owner)) {
            if (conversation.getTargetInfo() == group) {
                return conversation;
            }
        }
        for (GroupMemberInfo member : members.get(groupId)) {
            if (member.getUserInfo().getUserName().equals(owner)) {
                return open(owner, ConversationType.group, group);
            }
        }
        return null;
    }

    static synchronized boolean deleteConversation(String owner, Conversation conversation) {
        if (conversation == null || !list(owner).remove(conversation)) {
            return false;
        }
        for (Message message : messages.remove(conversation)) {
            extras.remove(message);
        }
        return true;
    }

    /** Removes a group and everyone's conversation with it. */
    static synchronized void dissolve(long groupId) {
        GroupInfo group = groups.remove(groupId);
        for (GroupMemberInfo member : members.remove(groupId)) {
            String name = member.getUserInfo().getUserName();
            for (Conversation conversation : conversations(name)) {
                if (conversation.getTargetInfo() == group) {
                    deleteConversation(name, conversation);
                }
            }
        }
        silences.remove(groupId);
    }

    private static UserInfo need(String userName) {
        UserInfo user = users.get(userName);
        if (user == null) {
            throw new IllegalArgumentException("no such user: " + userName);
        }
        return user;
    }

    private static List<Conversation> list(String owner) {
        return conversations.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private static Conversation open(String owner, ConversationType type, Object target) {
        Conversation conversation = new Conversation(users.get(owner), type, target);
        list(owner).add(0, conversation);
        messages.put(conversation, new ArrayList<>());
        return conversation;
    }

    /** Appends the message and moves the conversation to the front of its owner's list. */
    private static void add(String owner, Conversation conversation, Message message) {
        messages.get(conversation).add(message);
        list(owner).remove(conversation);
        list(owner).add(0, conversation);
    }

    /** Calls each receiver's public onEvent / onEventMainThread that takes exactly the event's class, on the main looper. */
    private static void post(MessageEvent event) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Object receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getMethods()) {
                if ((method.getName().equals("onEvent") || method.getName().equals("onEventMainThread"))
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0] == event.getClass()) {
                    method.setAccessible(true);
                    main.post(() -> {
                        try {
                            method.invoke(receiver, event);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            throw cause instanceof RuntimeException
                                    ? (RuntimeException) cause : new RuntimeException(cause);
                        }
                    });
                }
            }
        }
    }
}
