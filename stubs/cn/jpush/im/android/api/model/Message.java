/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

/**
 * One message as it sits in one conversation: the sender's conversation and each receiver's
 * conversation hold their own Message (with their own extras) for the same content.
 */
public class Message {
    private final UserInfo from;
    private final ConversationType targetType;
    private final Object targetInfo;
    private final MessageContent content;
    private final long createTime;

    /** Made by Conversation.createSendMessage and by ImStandIn (copies for the receivers). */
    public Message(UserInfo from, ConversationType targetType, Object targetInfo, MessageContent content,
                   long createTime) {
        this.from = from;
        this.targetType = targetType;
        this.targetInfo = targetInfo;
        this.content = content;
        this.createTime = createTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content instanceof VideoContent ? ContentType.video : ContentType.custom;
    }

    /** send if the logged-in user sent it, otherwise receive. */
    public MessageDirect getDirect() {
        UserInfo me = JMessageClient.getMyInfo();
        return me != null && me.getUserName().equals(from.getUserName()) ? MessageDirect.send : MessageDirect.receive;
    }

    /** The sender's nickname, or its user name when it has none. */
    public String getFromName() {
        String nickname = from.getNickname();
        return nickname == null || nickname.isEmpty() ? from.getUserName() : nickname;
    }

    /** The sender's user name. */
    public String getFromID() {
        return from.getUserName();
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    /** The receiving UserInfo of a single message, the GroupInfo of a group message. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** The extra that Conversation.updateMessageExtra set on this message, or null. */
    public Boolean getBooleanExtra(String key) {
        Object value = ImStandIn.extras(this).get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }
}
