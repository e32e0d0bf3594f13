/* Stand-in for the JPush SDK (which no registry serves), in-memory in this JVM: no push server. */
package cn.jpush.android.api;

import android.content.Context;

import java.security.SecureRandom;
import java.util.Collections;

public final class JPushInterface {
    /** This device's id, made once per JVM. */
    private static final String REGISTRATION_ID = String.format("%016x", new SecureRandom().nextLong());
    private static boolean debugMode;
    private static Context context;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        JPushInterface.context = context;
    }

    /** Records the alias and calls back 0, or non-zero for an empty alias. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (alias == null || alias.isEmpty()) {
            callback.gotResult(1, alias, Collections.<String>emptySet());
            return;
        }
        JPushInterface.alias = alias;
        callback.gotResult(0, alias, Collections.<String>emptySet());
    }

    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }
}
