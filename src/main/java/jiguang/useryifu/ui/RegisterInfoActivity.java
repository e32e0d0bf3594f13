/*
 * Lets a newly registered user pick an avatar and set a nickname, then saves both against the user
 * id passed in the starting intent. Tapping the icon opens the picture selector, and the picked
 * image is uploaded as soon as it returns. The returned address and media id are kept in fields
 * and shown in the icon. Confirming sends the nickname with whatever avatar values are stored at
 * that moment, so the upload must have finished for the picture to be included. Skipping just
 * closes the screen, and static helpers rewrite a ".jpeg" file as a ".jpg" copy before upload.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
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
import jiguang.useryifu.Util.CommonUtils;
import jiguang.useryifu.data.Head;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.weight.CircleImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 *  注册后设置信息
 *  设置头像，昵称
 */
public class RegisterInfoActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText nickname;
    @BindView(R.id.icon)
    CircleImageView headicon;
    /**
     * src and mediaId start as null and are filled only by a successful upload response.
     */
    private String src;
    private String mediaId;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ButterKnife.bind(this);
        // Null if the starting intent carries no "id" extra; it is sent unchanged with submit.
        id=getIntent().getStringExtra("id");
    }


    @OnClick({R.id.icon, R.id.btn_sure, R.id.jump})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.icon:
                // The chosen picture comes back through onActivityResult.
                CommonUtils.selectPic(this);
                break;
            case R.id.btn_sure:
                submit();
                break;
            case R.id.jump:
                finish();
                break;
        }

    }

    private void submit(){
        String nickName=nickname.getText().toString().trim();
        // Because the text is trimmed, a nickname made only of spaces is rejected.
        if(nickName==null||"".equals(nickName)){
            ToastUtils.showShort("请输入昵称");
        }else{
            //提交
            JsonObject object=new JsonObject();
            // If no picture has been uploaded yet, these two properties carry null.
            object.addProperty("avatarUrl",src);
            object.addProperty("mediaId",mediaId);
            object.addProperty("nickName",nickName);
            object.addProperty("id",id);
            RetrofitHelper.getRetrofit().create(SecurityApi.class).updUser(object).enqueue(new BaseCallBack<HttpResult<User>>() {
                @Override
                public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                    if(response.body().getCode()==0){
                        finish();
                        ToastUtils.showShort("成功");
                    }else{
                        ToastUtils.showShort(response.body().getMsg());
                    }
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK is handled as a picture pick, whatever its request code, and
        // only the first selected item is used.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 图片、视频、音频选择结果回调
            String path = null;
            // The compressed copy is preferred when the selector produced one.
            if (selectList.get(0).isCompressed()) {
                path = selectList.get(0).getCompressPath();
            } else {
                path = selectList.get(0).getPath();
            }
            File file = new File(path);




            // The suffix keeps its dot, so "/a/b.jpeg" gives ".jpeg". Only that exact lowercase
            // suffix goes through conversion; ".jpg", ".png" or ".JPEG" files are uploaded as
            // picked.
            String type = path.substring(path.lastIndexOf("."), path.length());
            if (type.equals(".jpeg")) {
                // ImgToJPG returns a File for the new ".jpg" path, so the upload uses the
                // converted copy.
                file = ImgToJPG(file);
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    file);
            List<MultipartBody.Part> imageParts = new ArrayList<>();
            // The single part is named "file" and carries the uploaded file's own name.
            imageParts.add(MultipartBody.Part.createFormData("file",
                    file.getName(),
                    requestBody));


            RetrofitHelper.getRetrofit().create(SecurityApi.class).upload(imageParts).enqueue(new BaseCallBack<HttpResult<Head>>() {
                @Override
                public void onSuccess(@NotNull Call<HttpResult<Head>> call, @NotNull Response<HttpResult<Head>> response) {
                    if(response.body().getCode()==0){
                        // Kept in fields so a later submit sends them along with the nickname.
                        src=response.body().getSrc();
                        mediaId=response.body().getEntity().getMediaId();
                        Glide.with(RegisterInfoActivity.this).load(src).into(headicon);
                    }else{
                        ToastUtils.showShort(response.body().getMsg());
                    }
                }
            });
        }

    }




    private static final String TAG = "PicUtils";
    private static final String JPEG = "jpeg";
    private static final String JPG = "jpg";
    private static final String BMP = "bmp";
    private static final String PNG = "png";

    /**
     * All entries are lowercase; ImgToJPG lowercases the suffix before checking it here.
     */
    private final static List<String> fileSuffixes = Arrays.asList(PNG, JPG, JPEG, BMP);

    /**
     * Builds the new path by replacing everything after the last dot with "jpg", so "/a/b.jpeg"
     * becomes "/a/b.jpg". It writes the converted image there and returns a File for that path. A
     * suffix outside fileSuffixes returns new File("").
     */
    public static File ImgToJPG(File file) {
        final ArrayMap<String, String> mFileTypes = new ArrayMap<>();
        String fileType = file.getName().substring(file.getName().lastIndexOf('.') + 1);
        if (fileSuffixes.contains(fileType.toLowerCase())) {
            String filePath = file.getPath();
            String temp = mFileTypes.get(getFileHeader(filePath));
            String newPath = filePath.substring(0, filePath.lastIndexOf('.') + 1) + "jpg";

            convertToJpg(filePath, newPath);
            return new File(newPath);
        } else {
            return new File("");
        }
    }


    /**
     * Decodes oldPath and writes it to newPath as JPEG (nothing when it can't be decoded); oldPath,
     * the user's own picture, stays.
     */
    private static void convertToJpg(String oldPath, String newPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(oldPath);
        if (bitmap == null) return;
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(newPath));
            // Quality 100 is the highest JPEG setting; the stream is flushed only when compress
            // reports success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                bos.flush();
            }
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally releases the decoded pixels whether or not writing threw.
            bitmap.recycle();
        }
    }

    /**
     * 根据文件流判断文件类型
     */
    private static String getFileHeader(String filePath) {
        // Reads up to the first four bytes and returns them as eight uppercase hex characters.
        // Slots past the end of a shorter file stay 0, and the method returns null if opening or
        // reading throws.
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(filePath);
            byte[] b = new byte[4];
        /*
         * int read() 从此输入流中读取一个数据字节。 int read(byte[] b) 从此输入流中将最多 b.length
         * 个字节的数据读入一个 byte 数组中。 int read(byte[] b, int off, int len)
         * 从此输入流中将最多 len 个字节的数据读入一个 byte 数组中。
         */
            is.read(b, 0, b.length);
            value = bytesToHexString(b);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Each byte becomes two hex digits, so {0x0A, -1} gives "0A" + "FF" = "0AFF". A null or empty
     * array gives "".
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder builder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return "";
        }
        String hv;
        for (int i = 0; i < src.length; i++) {
            // 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示形式，并转换为大写
            int d = src[i];
            // Masking with 0xFF maps a negative byte such as -1 to 255, so it prints as "FF"
            // rather than as a sign-extended int.
            hv = Integer.toHexString(d & 0xFF).toUpperCase();
            // Single-digit values get a leading 0, so every byte takes exactly two characters.
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }

        return builder.toString();
    }


}
