/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.enums;

/** Kind of a message's content; its name is what Message.getContentType().toString() gives. */
public enum ContentType {
    custom, video
}
