/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.content;

/** Common type of what a message carries; Message.getContent() returns it. */
public abstract class MessageContent {
}
