/*
 * Reports whether the WeChat package is installed: a successful package lookup means yes,
 * NameNotFoundException means no.
 */
package jiguang.useryifu.Util.wxpay;

import android.content.Context;
import android.content.pm.PackageManager;

public class WxUtils {

    /**
     * 是否安装了微信
     */
    public static boolean isInstallWx(Context context) {
        try {
            // Flags 0 asks only for basic info; the returned value is not used.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
