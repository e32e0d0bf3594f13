/*
 * Stand-in for androidx.appcompat's AppCompatActivity: utilcode's ToastUtils loads
 * PermissionUtils before each toast, whose UtilsTransActivity extends this class. The served
 * androidx AARs cannot join this build (their resources redefine the support libraries'
 * attributes with other formats, which aapt refuses), so here it is the support library's
 * AppCompatActivity that the app uses.
 */
package androidx.appcompat.app;

public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
}
