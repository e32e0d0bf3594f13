/* Stand-in for the JShare SDK (which no registry serves), in-memory in this JVM: nothing is shared. */
package cn.jiguang.share.android.api;

public final class JShareInterface {
    private static boolean debugMode;

    private JShareInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }
}
