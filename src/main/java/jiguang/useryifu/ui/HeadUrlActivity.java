/*
 * Lets the user pick an avatar picture, uploads it, attaches it to the user's record, then signs
 * in to JMessage and opens the main screen. Tapping the camera image opens picture selection.
 * onActivityResult uploads the first chosen item and, when the server answers with code 0, stores
 * the returned src and mediaId and shows the image. The next button needs both values. It sends
 * them, with the id from the launching intent, to updUser and saves the returned user. It then
 * calls loginJPush, which records the account locally and moves on through loginsuccess.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.weight.CircleImageView;
import jiguang.useryifu.Util.CommonUtils;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.data.Head;
import jiguang.useryifu.data.User;
import jiguang.useryifu.database.UserEntry;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class HeadUrlActivity extends BaseActivity {

    /**
     * Holds the binding returned by ButterKnife.bind in onCreate. Its unbind clears the three view
     * fields and the next-button listener.
     */
    private Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView headurl;//相机图片
    @BindView(R.id.head)
    CircleImageView head;//头像
    @BindView(R.id.img_me)
    ImageView me;//自己

    /**
     * Both are set only by a successful upload in onActivityResult. onClick refuses to go on while
     * either is null, so together they mark a finished upload.
     */
    private String mediaId;
    private String src;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_url);
        // Must run after setContentView so the bound ids exist. The listener below uses headurl,
        // which is still null before binding.
        unbinder = ButterKnife.bind(this);

        headurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult.
                CommonUtils.selectPic(HeadUrlActivity.this);
            }
        });
    }


    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Blocks the update until an upload has succeeded. Both values come from the same
                // upload response.
                if (src == null || mediaId == null) {
                    ToastUtils.showShort("请上传照片");
                } else {
                    // Reads extras from the intent that started this screen. id goes into the
                    // update request, and phone is handed on to loginJPush after success.
                    Intent intent = getIntent();
                    String id = intent.getStringExtra("id");
                    String phone = intent.getStringExtra("phone");
                    String paswd = intent.getStringExtra("paswd");
                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("avatarUrl",src);
                    jsonObject.addProperty("mediaId",mediaId);
                    jsonObject.addProperty("id",id);

                    RetrofitHelper.getRetrofit().create(SecurityApi.class)
                            .updUser(jsonObject)
                            .enqueue(new BaseCallBack<HttpResult<User>>(){
                                @Override
                                public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                                    // Code 0 means the server accepted the update. Only then is
                                    // the returned user stored and the chat login started; any
                                    // other code just shows the server's message.
                                    if (response.body().getCode() == 0){
                                        UserConstants.getInstance().saveLogin(response.body().getUser());
                                        ToastUtils.showShort("成功");

                                        loginJPush(phone, phone);
                                    }else {
                                        ToastUtils.showShort(response.body().getMsg());
                                    }
                                }
                            });
                }
                break;
        }
    }


    /**
     * 极光登陆
     *
     * @param userName
     * @param password
     */
    private void loginJPush(final String userName, String password) {
        // responseCode 0 is success. Any other code is only logged, and the user stays on this
        // screen.
        JMessageClient.login(userName, password, new BasicCallback() {
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    Log.e("用户名", "login:" + userName + "----登录成功!!");
                    // The account name and app key come from the client's current user, not from
                    // the arguments. A UserEntry row is saved only when none exists for that pair,
                    // so repeated logins add no duplicates.
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    String userName = myInfo.getUserName();
                    String appKey = myInfo.getAppKey();
                    if (UserEntry.getUser(userName, appKey) == null) {
                        final UserEntry userEntry = new UserEntry(userName, appKey);
                        userEntry.save();
                    }
                    loginsuccess();
                } else {
                    Log.e("失败", "code:" + responseCode + "login:" + userName + "----登录失败");
                }
            }
        });
    }

    /**
     * 登录跳转
     */
    private void loginsuccess() {
        Intent intent = new Intent(this, NewMainActivity.class);
        startActivity(intent);
        // Removing this screen means Back from NewMainActivity does not return to the avatar step.
        finish();  //关闭当前activity
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode alone, so any RESULT_OK result is handled as a picture pick.
        // Other results do nothing.
        switch (resultCode) {
            case RESULT_OK:// 结果回调
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String imgPath;
                // Only the first selected item is used. A compressed pick uploads getCompressPath,
                // and an uncompressed one uploads the original getPath.
                if (selectList.get(0).isCompressed()) {
                    imgPath = selectList.get(0).getCompressPath();
                } else {
                    imgPath = selectList.get(0).getPath();
                }


                File file = new File(imgPath);
                //创建 RequestBody，用于封装构建RequestBody
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                List<MultipartBody.Part> parts = new ArrayList<>();
                // The single part is named file and carries the file's own name. upload takes a
                // list even though it holds one part here.
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));

                RetrofitHelper.getRetrofit().create(SecurityApi.class)
                        .upload(parts)
                        .enqueue(new BaseCallBack<HttpResult<Head>>() {
                            @Override
                            public void onSuccess(@NotNull Call<HttpResult<Head>> call, @NotNull Response<HttpResult<Head>> response) {
                                // On code 0 the camera and self placeholders are hidden and Glide
                                // loads src into the round head view. The src and mediaId kept
                                // here are what onClick sends later.
                                if(response.body().getCode() == 0){
                                    me.setVisibility(View.GONE);
                                    headurl.setVisibility(View.GONE);
                                    src = response.body().getSrc();
                                    mediaId = response.body().getEntity().getMediaId();
                                    Glide.with(HeadUrlActivity.this)
                                            .load(src)
                                            .into(head);
                                }else {
                                    ToastUtils.showShort(response.body().getMsg());
                                }
                            }
                        });
                break;
        }
    }
}
