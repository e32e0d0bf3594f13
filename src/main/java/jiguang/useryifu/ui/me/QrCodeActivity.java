/*
 * Shows the user's name and a QR code image. A non-empty qrcode URL from UserConstants is loaded
 * with Glide. Otherwise, if an IM account is stored, encode draws a 480-pixel code for it on the
 * device. With neither, the image keeps whatever the layout sets.
 */
package jiguang.useryifu.ui.me;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.InitTopView;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.ui.BaseActivity;

/**
 * 我的二维码：服务器给的二维码图片；没有时按用户的 IM 账号生成一张
 */
public class QrCodeActivity extends BaseActivity {

    @BindView(R.id.qr_name)
    TextView name;
    @BindView(R.id.qr_image)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);
        InitTopView.INSTANCE.initTop(this, "我的二维码");
        name.setText(UserConstants.getInstance().name());
        String qrcode = UserConstants.getInstance().qrcode();
        if (!TextUtils.isEmpty(qrcode)) {
            Glide.with(this).load(qrcode).into(image);
        } else if (UserConstants.getInstance().im() != null) {
            // encode may return null, which clears the image view.
            image.setImageBitmap(encode(UserConstants.getInstance().im(), 480));
        }
    }

    /** 文字编成黑白二维码图 */
    static Bitmap encode(String text, int size) {
        try {
            // The matrix is size by size modules, read with get(x, y).
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row at index y * size + x, so at size 480 the point
                    // x 2, y 1 lands at 482. A set bit becomes black and a clear bit white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // The 480 by 480 case fills 230400 ints before the ARGB_8888 bitmap is built from
            // them.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure gives null instead of throwing.
            return null;
        }
    }

    @OnClick(R.id.return_btn)
    public void onClick(View view) {
        finish();
    }
}
