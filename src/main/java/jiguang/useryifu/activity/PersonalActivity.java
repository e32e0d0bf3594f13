/*
 * Shows a user's profile. It fetches the user for the targetId extra from JMessageClient and fills
 * in nickname, account and avatar in the callback. On a non-zero response code only a toast
 * appears and the views keep their layout defaults.
 */
package jiguang.useryifu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.InitTopView;
import jiguang.useryifu.ui.BaseActivity;

/**
 * 详细资料: 显示 extra targetId 用户的昵称、账号和头像(自己、好友和群里的非好友都用这一页)
 */
public class PersonalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        InitTopView.INSTANCE.initTop(this, "详细资料");
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        JMessageClient.getUserInfo(getIntent().getStringExtra("targetId"), new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                // 0 is success; any other code shows responseMessage as the error.
                if (responseCode != 0) {
                    ToastUtils.showShort(responseMessage);
                    return;
                }
                ((TextView) findViewById(R.id.nick_name)).setText(TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUserName() : userInfo.getNickname());
                ((TextView) findViewById(R.id.user_name)).setText("账号: " + userInfo.getUserName());
                // Glide centre-crops the avatar, falls back to ic_headg when loading fails, and
                // follows this activity's lifecycle.
                Glide.with(PersonalActivity.this).load(userInfo.getAvatar()).apply(new RequestOptions().centerCrop().error(R.drawable.ic_headg))
                        .into((ImageView) findViewById(R.id.head));
            }
        });
    }
}
