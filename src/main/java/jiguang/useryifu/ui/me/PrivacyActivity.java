/*
 * Shows two privacy switches read from UserConstants and pushes both to the server through updUser
 * whenever either one changes. A successful reply replaces the stored login user with the one
 * returned. The password row opens PassWordActivity.
 */
package jiguang.useryifu.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.InitTopView;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.BaseActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 账号与安全：加好友、手机号查找两个开关（改动即保存），修改登录密码
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.addfriend)
    SwitchCompat addfriend;
    @BindView(R.id.addphone)
    SwitchCompat addphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        InitTopView.INSTANCE.initTop(this, "账号与安全");
        addfriend.setChecked(UserConstants.getInstance().addfriend());
        addphone.setChecked(UserConstants.getInstance().addphone());
        // The listeners are attached only after setChecked restores the stored values, so opening
        // the screen does not send a save request.
        addfriend.setOnCheckedChangeListener((button, checked) -> save());
        addphone.setOnCheckedChangeListener((button, checked) -> save());
    }

    /**
     * Sends both current switch states in every call. Turning on addphone while addfriend is off
     * posts addFriend false and addPhone true, along with the user id.
     */
    private void save() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", UserConstants.getInstance().userid());
        jsonObject.addProperty("addFriend", addfriend.isChecked());
        jsonObject.addProperty("addPhone", addphone.isChecked());
        RetrofitHelper.getRetrofit().create(SecurityApi.class).updUser(jsonObject).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                if (response.body().getCode() == 0) {
                    // On code 0 the returned user is saved, so later reads of addfriend and
                    // addphone reflect the server. Other codes show the server message and leave
                    // the switches as the user set them.
                    UserConstants.getInstance().saveLogin(response.body().getUser());
                    ToastUtils.showShort("已保存");
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    @OnClick({R.id.return_btn, R.id.xiugaimima})
    public void onClick(View view) {
        // Only return_btn and xiugaimima are bound to this handler, so these two cases cover every
        // call.
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.xiugaimima:
                startActivity(new Intent(this, PassWordActivity.class));
                break;
        }
    }
}
