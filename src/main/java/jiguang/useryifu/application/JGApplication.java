/*
 * Application subclass that keeps the application context in a static field and reads the IM app
 * key from manifest meta-data at startup. The other static fields are not set here.
 */
package jiguang.useryifu.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class JGApplication extends Application {

    /**
     * Set in onCreate; getContext returns null before that runs.
     */
    private static Context context;
    public static String THUMP_PICTURE_DIR;
    public static boolean isLoadUrl;
    /* IM 应用的 AppKey, 来自清单的 JPUSH_APPKEY */
    public static String appKey;
    /* 活体检测的动作 */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        try {
            // GET_META_DATA is required for metaData to be filled. Without the meta-data, appKey
            // stays null.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) appKey = info.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up this app's own package; the exception is only logged.
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }
}
