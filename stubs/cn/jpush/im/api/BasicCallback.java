/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.api;

/** Result of an IM call: status 0 on success, otherwise a non-zero code and a description. */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
