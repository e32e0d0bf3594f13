/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.enums;

/** send: the logged-in user sent the message; receive: it came from someone else. */
public enum MessageDirect {
    send, receive
}
