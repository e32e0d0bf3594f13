/*
 * Shows the signed-in user's avatar and name from UserConstants and lets the user replace the
 * avatar. Taps on the page open the QR code or nickname screens, or a bottom sheet that starts
 * CameraActivity or SendImageActivity for a result. onActivityResult takes the image path that
 * those screens or PictureSelector return, rewrites .jpeg files as .jpg through the static
 * ImgToJPG helpers, and uploads the file as a multipart part named "file". On code 0 it shows the
 * returned URL and passes it to updUser, which stores the server's user and the new URL in
 * UserConstants. initView reads those values again on every onResume.
 */
package jiguang.useryifu.ui.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.data.Head;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.BaseActivity;
import jiguang.useryifu.utils.DialogCreator;
import jiguang.useryifu.utils.photovideo.takevideo.CameraActivity;
import jiguang.useryifu.weight.CircleImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class MineActivity extends BaseActivity {
    @BindView(R.id.back)
    ConstraintLayout mback;
    @BindView(R.id.erweima)
    ConstraintLayout erweima;
    @BindView(R.id.my_head)
    CircleImageView myhead;
    @BindView(R.id.name)
    TextView name;
    private Unbinder unbinder;
    /**
     * Application context, set in onCreate after initView has run; the upload callbacks load the
     * new avatar into myhead with it.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        unbinder = ButterKnife.bind(this);
        initView();
        mContext = getApplicationContext();
    }

    /**
     * Loads the stored avatar URL into the round image with center crop, showing ic_headg when
     * Glide can't load it, and writes the stored name. onCreate and onResume both call it, so it
     * runs twice on first start, and after NameActivity or an upload the page shows whatever
     * UserConstants now holds.
     */
    private void initView() {
        //头像
        String imgUrl = UserConstants.getInstance().headImgUrl();
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .error(R.drawable.ic_headg);
        Glide.with(this)
                .load(imgUrl)
                .apply(options)
                .into(myhead);
         name.setText(UserConstants.getInstance().name());
    }


    @OnClick({R.id.back, R.id.head, R.id.nicheng, R.id.weixinshouquan, R.id.erweima})
    public void onClick(View view) {
        // Handles the five ids wired in MineActivity_ViewBinding; erweima and nicheng open their
        // screens with plain startActivity, so no result comes back from them.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.erweima:
                Intent intent1 = new Intent(this, QrCodeActivity.class);
                startActivity(intent1);
                break;
            case R.id.nicheng:
                //昵称
                Intent intent = new Intent(this, NameActivity.class);
                startActivity(intent);
                break;
            case R.id.head:
                //头像
                showDialog();
                break;
            case R.id.weixinshouquan:
                break;
        }
    }


    /**
     * Builds a bottom sheet from dialog_image_type with three choices: the camera choice uses
     * request code 99, the other uses 123, and each choice closes the sheet after starting its
     * screen.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.jmui_default_dialog_style);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_image_type, null);

        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        window.setGravity(Gravity.BOTTOM);

        // Full width and wrapped height give a sheet at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Set after show; a tap outside the sheet closes it just as the dismiss button does.
        dialog.setCanceledOnTouchOutside(true);


        TextView random = (TextView) dialogView.findViewById(R.id.random);
        TextView customize = (TextView) dialogView.findViewById(R.id.customize);
        Button dismiss = (Button) dialogView.findViewById(R.id.dismiss);
        // One listener serves all three views and tells them apart by id.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.random:
                    Intent intent = new Intent(this, CameraActivity.class);
                    // Only request code 99 is tested in onActivityResult; what SendImageActivity
                    // sends back under 123 is handled by the resultCode branches alone.
                    startActivityForResult(intent, 99);
                    dialog.dismiss();
                    break;
                case R.id.customize:
                    Intent intent2 = new Intent(this, SendImageActivity.class);
                    startActivityForResult(intent2, 123);
                    dialog.dismiss();
                    break;
                case R.id.dismiss:
                    dialog.dismiss();
                    break;
            }
        };

        random.setOnClickListener(listener);
        customize.setOnClickListener(listener);
        dismiss.setOnClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // Camera result, with the path in the "take_photo" extra. This check stands apart from the
        // resultCode chain below, so it is tested for every result.
        if(requestCode==99&&data!=null){
            String path=data.getStringExtra("take_photo");
            File file=new File(path);
            // Keeps the dot, so "/sdcard/a.jpeg" gives ".jpeg". The path needs a dot, because
            // lastIndexOf returns -1 otherwise and substring(-1) throws.
            String suffix=path.substring(path.lastIndexOf("."),path.length());

            // Only these two exact spellings are converted; ".Jpeg" or ".jpg" files are uploaded
            // as they are. ImgToJPG writes "a.jpg" beside "a.jpeg" and returns it, or returns the
            // original file if writing fails.
            if(suffix.equals(".jpeg")||suffix.equals(".JPEG")){
                file = MineActivity.ImgToJPG(file);
            }
            // The whole file becomes the body of one form part named "file" under the file's own
            // name, e.g. "a.jpg" after conversion.
            RequestBody fileBody=RequestBody.create(MediaType.parse("multipart/form-data"),file);
            List<MultipartBody.Part> pictureList = new ArrayList<>();

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            pictureList.add(part);
            // Shown until the upload callback closes it.
            Dialog dialog =DialogCreator.createLoadingDialog(MineActivity.this,"正在处理");
            dialog.show();
            SecurityApi api=RetrofitHelper.getRetrofit().create(SecurityApi.class);
            api.upload(pictureList).enqueue(new BaseCallBack<HttpResult<Head>>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(@NotNull Call<HttpResult<Head>> call, @NotNull Response<HttpResult<Head>> response) {
                    // The loading dialog is closed in onFinish, whatever the answer.
                    if(response.body().getCode()==0){

                        // mediaId comes from the entity inside the same body; both values go to
                        // updUser.
                        String src = response.body().getSrc();
                        String mediaId = response.body().getEntity().getMediaId();
                        Glide.with(mContext).load(src).into(myhead);
                        dialog.dismiss();
                        // updUser is called only after a code 0 answer, so a failed upload leaves
                        // the stored profile as it was and just shows the server's message.
                        updUser(src,mediaId);
                    }else{
                        ToastUtils.showShort(response.body().getMsg());
                    }
                }
            });
        }
        // PictureSelector result: obtainMultipleResult reads the chosen media list out of data,
        // and only the first item is used.
        if (resultCode == RESULT_OK ) {           // 图片、视频、音频选择结果回调

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            String path="";
            // A compressed pick uploads the compressed copy's path rather than the original file.
            if(selectList.get(0).isCompressed()){
                path=selectList.get(0).getCompressPath();
            }else{
                path=selectList.get(0).getPath();
            }

            File file=new File(path);
            String suffix=path.substring(path.lastIndexOf("."),path.length());

                // Same conversion, form part and upload as the camera branch above.
                if(suffix.equals(".jpeg")||suffix.equals(".JPEG")){
                    file = MineActivity.ImgToJPG(file);
                }
                RequestBody fileBody=RequestBody.create(MediaType.parse("multipart/form-data"),file);
                List<MultipartBody.Part> pictureList = new ArrayList<>();

                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                pictureList.add(part);
                Dialog dialog =DialogCreator.createLoadingDialog(MineActivity.this,"正在处理");
                dialog.show();
                SecurityApi api=RetrofitHelper.getRetrofit().create(SecurityApi.class);
                api.upload(pictureList).enqueue(new BaseCallBack<HttpResult<Head>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(@NotNull Call<HttpResult<Head>> call, @NotNull Response<HttpResult<Head>> response) {
                        if(response.body().getCode()==0){

                            String src = response.body().getSrc();
                            String mediaId = response.body().getEntity().getMediaId();
                            Glide.with(mContext).load(src).into(myhead);
                            dialog.dismiss();
                            updUser(src,mediaId);
                        }else{
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                });
        } else if (resultCode == 88) {
            // resultCode 88 carries the image path in the "path" extra; the rest follows the
            // camera branch step by step.
            String path = data.getStringExtra("path");
            File file=new File(path);
            String suffix=path.substring(path.lastIndexOf("."),path.length());

            if(suffix.equals(".jpeg")||suffix.equals(".JPEG")){
                file = MineActivity.ImgToJPG(file);
            }
            RequestBody fileBody=RequestBody.create(MediaType.parse("multipart/form-data"),file);
            List<MultipartBody.Part> pictureList = new ArrayList<>();

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            pictureList.add(part);

            Dialog dialog =DialogCreator.createLoadingDialog(MineActivity.this,"正在处理");
            dialog.show();
            SecurityApi api=RetrofitHelper.getRetrofit().create(SecurityApi.class);
            api.upload(pictureList).enqueue(new BaseCallBack<HttpResult<Head>>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(@NotNull Call<HttpResult<Head>> call, @NotNull Response<HttpResult<Head>> response) {
                    if(response.body().getCode()==0){

                        String src = response.body().getSrc();
                        String mediaId = response.body().getEntity().getMediaId();
                        Glide.with(mContext).load(src).into(myhead);
                        dialog.dismiss();
                        updUser(src,mediaId);
                    }else{
                        ToastUtils.showShort(response.body().getMsg());
                    }
                }
            });
        }
    }
    /**
     * Sends avatarUrl, mediaId and id as a JSON body to the same updUser call that NameActivity
     * uses for nicknames. On code 0 it stores the returned user and the new URL, so the next
     * initView, run from onResume, loads the new avatar.
     */
    private  void updUser(String src,String media){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("avatarUrl",src);
        jsonObject.addProperty("mediaId",media);
        jsonObject.addProperty("id",UserConstants.getInstance().userid());

        SecurityApi api=RetrofitHelper.getRetrofit().create(SecurityApi.class);
        api.updUser(jsonObject).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                if(response.body().getCode()==0){
                    UserConstants.getInstance().saveLogin(response.body().getUser());
                    // The head URL is saved on its own from src, the value the upload returned,
                    // after the user record is saved.
                    UserConstants.getInstance().saveHeadImgUrl(src);

                    ToastUtils.showShort("修改头像成功");
                }else{
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-reads the avatar and name each time the page comes back to the front, which is how a
        // change made in NameActivity shows up here.
        super.onResume();
        initView();
    }

    //tupian
    private static final String TAG = "PicUtils";
    private static final String PNG = "png";
    private static final String JPG = "jpg";
    private static final String JPEG = "jpeg";
    private static final String BMP = "bmp";
    /**
     * Suffixes that ImgToJPG accepts, compared in lower case.
     */
    private static final List<String> fileSuffixes = Arrays.asList(PNG, JPG, JPEG, BMP);

    /**
     * Keyed by the eight-character hex header that getFileHeader returns.
     */
    private static final ArrayMap<String, String> mFileTypes = new ArrayMap<>();
    // 将png/jpg/jpeg/bmp图片转存为.jpg文件，其他格式返回空路径的File
    public static File ImgToJPG(File file){
        // Takes the text after the last dot, e.g. "a.JPEG" gives "JPEG", which is lowercased to
        // "jpeg" for the list check; a name with no dot yields the whole name.
        String suffix = file.getName().substring(file.getName().lastIndexOf('.') + 1);
        String path;
        if (fileSuffixes.contains(suffix.toLowerCase())) {
            path = file.getPath();
            String type = mFileTypes.get(getFileHeader(path));
            // Keeps everything up to and including the last dot and appends "jpg", so "/p/a.jpeg"
            // becomes "/p/a.jpg". For a file that already ends in .jpg the target is the same
            // path, and the file is replaced by a re-encoded copy.
            String targetPath = path.substring(0, path.lastIndexOf('.') + 1) + "jpg";

            // A failed conversion leaves the original file in place, and it is returned.
            if (convertToJpg(path, targetPath)) path = targetPath;
            return new File(path);
        }
        return new File("");
    }
    /**
     * 转成JPG
     *
     * @param bmpPath    原始文件的path
     * @param targetPath 保存的path
     * @return 是否已完整写入 targetPath
     */
    private static boolean convertToJpg(String bmpPath, String targetPath) {
        // Decodes the whole image into memory first, so the source has been read before the target
        // is opened; this matters when both paths are the same.
        Bitmap bitmap = BitmapFactory.decodeFile(bmpPath);
        BufferedOutputStream out;
        boolean written = false;
        try {
            out = new BufferedOutputStream(new FileOutputStream(targetPath));
            // Quality 100 is the highest JPEG setting. compress returns false if encoding fails,
            // and the method then reports false after closing the stream.
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if (success) out.flush();
            out.close();
            written = success;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Frees the bitmap's pixels whether writing succeeded or threw an IOException.
            bitmap.recycle();
        }
        // 原始文件（用户自己的图片）保留，不删除。
        return written;
    }

    /**
     * 获取文件头信息
     *
     * @param filePath 文件路径
     * @return 文件头信息
     */
    private static String getFileHeader(String filePath) {
        FileInputStream is;
        String value = null;
        try {
            is = new FileInputStream(filePath);
            // Only the first four bytes are read; in a file shorter than that, the unread bytes
            // stay 0 and show as "00" in the hex string.
            byte[] b = new byte[4];
            /*
             * int read() 从此输入流中读取一个数据字节。
             * int read(byte[] b) 从此输入流中将最多 b.length 个字节的数据读入一个 byte 数组中。
             * int read(byte[] b, int off, int len) 从此输入流中将最多 len 个字节的数据读入一个 byte 数组中。
             */
            is.read(b, 0, b.length);
            // Four bytes give eight uppercase hex characters.
            value = bytesToHexString(b);
            is.close();
        } catch (IOException e) {
            // A missing or unreadable file ends here, and the method returns null.
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 将要读取文件头信息的文件的byte数组转换成string类型表示
     *
     * @param src 要读取文件头信息的文件的byte数组
     * @return 文件头信息
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder builder = new StringBuilder();
        // Null or empty input gives "", not null.
        if (src == null || src.length <= 0) {
            return "";
        }
        String hv;
        for (int i = 0; i < src.length; i++) {
            // 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示形式，并转换为大写
            hv = Integer.toHexString(src[i] & 0xFF).toUpperCase();
            // Pads values below 16 to two digits: 10 prints "A" and becomes "0A", so each byte
            // adds exactly two characters.
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString();

    }

}
