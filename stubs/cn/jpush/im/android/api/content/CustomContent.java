/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

/** Content made of string key/value pairs. */
public class CustomContent extends MessageContent {
    private final Map<String, String> values = new HashMap<>();

    public void setStringValue(String key, String value) {
        values.put(key, value);
    }

    /** The value set for key, or null. */
    public String getStringValue(String key) {
        return values.get(key);
    }
}
