/*
 * Runtime permission helper. requestPermissionsResult checks the given permissions and then does
 * one of three things: it reports success, reports an earlier refusal, or asks the system.
 * showTipsDialog offers a jump to this app's settings page. The listener is called at once only in
 * the first two cases. After a system request nothing here calls back, so the caller calls
 * requestPermissionsResult again, for example on the next tap.
 */
package jiguang.useryifu.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * 运行时权限：已全部授予时立刻回调 onPermissionGranted；用户拒绝过时回调 onPermissionDenied
 * （showTipsDialog 引导去设置打开）；否则向系统申请，授予后再点一次即可。
 */
public class MPermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        // granted is true only if every permission is held, and deniedBefore is true if any
        // missing one was refused earlier.
        boolean granted = true, deniedBefore = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // Rationale is true for a permission the user already refused without choosing not
                // to be asked again. One such permission sends the whole set to
                // onPermissionDenied.
                deniedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else if (deniedBefore) {
            listener.onPermissionDenied();
        } else {
            // Reached only when permissions are missing but none was refused before. The answer
            // goes to the activity's onRequestPermissionsResult, not to the listener.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void showTipsDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.parse("package:" + context.getPackageName()))))
                .show();
    }
}
