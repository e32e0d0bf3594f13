/*
 * Lets the user pick one image from the system gallery, copies it into the app cache and returns
 * the copy's path. onCreate starts the pick only on a fresh start, so a recreated screen keeps
 * waiting for the same result. onActivityResult copies the stream, sets result code 88 with extra
 * "path" (or RESULT_CANCELED when copying fails) and then finishes.
 */
package jiguang.useryifu.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选一张图：交给系统相册，把选中的图拷进缓存，以结果码 88 和 extra "path" 返回。
 */
public class SendImageActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data sets no result, so the caller gets the activity's
        // default RESULT_CANCELED.
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (uri != null) {
            String type = getContentResolver().getType(uri);
            // The extension follows the reported MIME type: "image/png" gives ".png", and anything
            // else, including an unknown type, gives ".jpg". The millisecond timestamp keeps
            // successive picks apart.
            File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis()
                    + (type != null && type.endsWith("png") ? ".png" : ".jpg"));
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                setResult(88, new Intent().putExtra("path", file.getPath()));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
