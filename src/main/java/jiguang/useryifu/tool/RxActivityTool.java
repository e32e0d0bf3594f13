/*
 * Appends each activity passed to addActivity to one static stack shared by the whole process.
 */
package jiguang.useryifu.tool;

import android.app.Activity;

import java.util.Stack;

public class RxActivityTool {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
