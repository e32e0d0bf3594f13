/*
 * Takes a photo with the system camera and returns it as a JPEG file in the app cache. No output
 * file is passed to the camera, so it returns only a small thumbnail Bitmap in the "data" extra.
 * onActivityResult compresses that bitmap at quality 90 and reports the file with RESULT_PHOTO and
 * extra "take_photo"; a failed write gives RESULT_CANCELED.
 */
package jiguang.useryifu.utils.photovideo.takevideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照：交给系统相机，把拍到的图存成 jpg，以结果码 101 和 extra "take_photo"（文件路径）返回。
 */
public class CameraActivity extends Activity {

    public static final int RESULT_PHOTO = 101;
    private static final int CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launching only when there is no saved state stops a recreated activity from opening a
        // second camera.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo != null) {
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_PHOTO, new Intent().putExtra("take_photo", file.getPath()));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
