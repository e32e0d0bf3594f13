/*
 * Reads a QR code from a photo. It launches the system camera, takes the bitmap returned in the
 * result's "data" extra and decodes it with ZXing's QRCodeReader. The text is shown in result; on
 * failure the text is cleared and a toast is shown. The take button starts another capture.
 */
package jiguang.useryifu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.InitTopView;
import jiguang.useryifu.ui.BaseActivity;

/**
 * 扫一扫：用系统相机拍一张，识别其中的二维码（extra ScanMode 512 = 二维码）并显示内容。
 */
public class CommonScanActivity extends BaseActivity {

    private static final int CAPTURE = 1;

    @BindView(R.id.scan_result)
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_scan);
        ButterKnife.bind(this);
        InitTopView.INSTANCE.initTop(this, "扫一扫");
        // Captures only on first creation, so recreating the activity does not launch the camera
        // again.
        if (savedInstanceState == null) {
            capture();
        }
    }

    private void capture() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE);
    }

    @OnClick({R.id.return_btn, R.id.scan_take})
    public void onClick(View view) {
        if (view.getId() == R.id.return_btn) {
            finish();
        } else {
            capture();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled captures and results without extras.
        if (requestCode != CAPTURE || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // With no output Uri given, the camera returns a thumbnail Bitmap under "data".
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        int w = photo.getWidth(), h = photo.getHeight();
        // One ARGB int per pixel, row by row with stride w, as RGBLuminanceSource expects; a
        // 160x120 photo gives 19200 ints.
        int[] pixels = new int[w * h];
        photo.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // HybridBinarizer turns luminance into black and white, then QRCodeReader looks for a
            // QR code. Failure to find or read one throws a ReaderException subtype.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
            result.setText(text);
        } catch (ReaderException e) {
            result.setText("");
            ToastUtils.showShort("未识别到二维码");
        }
    }
}
