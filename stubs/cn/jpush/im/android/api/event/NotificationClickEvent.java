/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** Handed to the event receivers when the user taps the notification of a message. */
public class NotificationClickEvent extends MessageEvent {

    public NotificationClickEvent(Message message) {
        super(message);
    }
}
