/*
 * Holds one process-wide private-mode SharedPreferences, opened by init; sp stays null until init
 * runs.
 */
package jiguang.useryifu.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceManager {

    static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
