/*
 * Reads a string from the app's default SharedPreferences, and returns null when the key is
 * absent.
 */
package jiguang.useryifu.Util;

import android.content.Context;
import android.preference.PreferenceManager;

public class RxSPTool {

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
