/*
 * Reports connectivity through the application context, so it can be called without an activity.
 */
package jiguang.useryifu.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jiguang.useryifu.application.JGApplication;

/**
 * 网络状态
 */
public class NetworkUtils {

    /** 当前是否有可用的网络连接 */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) JGApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
