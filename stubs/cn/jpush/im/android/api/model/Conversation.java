/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

/** One user's conversation with another user or a group; its messages live in ImStandIn. */
public class Conversation {
    private final UserInfo owner;
    private final ConversationType type;
    private final Object targetInfo;

    /** Made by ImStandIn (the stand-in's store). */
    public Conversation(UserInfo owner, ConversationType type, Object targetInfo) {
        this.owner = owner;
        this.type = type;
        this.targetInfo = targetInfo;
    }

    /** The logged-in user's conversation with userName (made if new); null if not logged in or no such user. */
    public static Conversation createSingleConversation(String userName) {
        UserInfo me = JMessageClient.getMyInfo();
        return me == null ? null : ImStandIn.singleConversation(me.getUserName(), userName);
    }

    public ConversationType getType() {
        return type;
    }

    /** The other UserInfo of a single conversation, the GroupInfo of a group conversation. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    /** A message from this conversation's owner to its target; JMessageClient.sendMessage sends it. */
    public Message createSendMessage(MessageContent content) {
        return new Message(owner, type, targetInfo, content, System.currentTimeMillis());
    }

    /** Sets an extra on a message of this conversation; false if the message is not in it. */
    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if (!ImStandIn.messages(this).contains(message)) {
            return false;
        }
        ImStandIn.extras(message).put(key, value);
        return true;
    }

    /** This conversation's messages, oldest first (a copy). */
    public java.util.List<Message> getAllMessage() {
        return ImStandIn.messages(this);
    }
}
