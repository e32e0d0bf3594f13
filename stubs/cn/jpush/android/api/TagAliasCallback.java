/* Stand-in for the JPush SDK (which no registry serves), in-memory in this JVM. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
