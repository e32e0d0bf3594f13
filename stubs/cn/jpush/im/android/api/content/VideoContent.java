/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.content;

/** Video content; the app only casts Message.getContent() to it. */
public class VideoContent extends MessageContent {
}
