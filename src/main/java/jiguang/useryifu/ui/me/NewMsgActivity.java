/*
 * Lets the user edit notification preferences held in the UserConstants singleton and send them to
 * the server. initView copies the stored flags into three Boolean fields and four switches, then
 * attaches listeners so each toggle rewrites one field. The do-not-disturb switch also calls
 * JMessageClient right away. Nothing else reaches the server until submit is tapped. submit then
 * posts the fields together with the stored user id and friend settings, saves the returned user
 * and closes the screen.
 */
package jiguang.useryifu.ui.me;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.utils.DialogCreator;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class NewMsgActivity extends AppCompatActivity {

    @BindView(R.id.tongzhi)
    SwitchCompat tongzhi;
    @BindView(R.id.voice)
    SwitchCompat voice;
    @BindView(R.id.zhendong)
    SwitchCompat zhendong;
    private Unbinder unbinder;
    /**
     * Working copies of the three preferences: switch listeners write them and submit reads them,
     * so edits are only saved through a successful submit.
     */
    Boolean messageType = false;
    Boolean soundType = false;
    Boolean shockType = false;

    /**
     * Bound by the view id R.id.miandarao, even though the field itself is spelled miandaorao.
     */
    @BindView(R.id.miandarao)
    SwitchCompat miandaorao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg);
        // Binding must come after setContentView so the views exist, and before initView, which
        // reads and writes the bound switches.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The fields are seeded from stored values first, so submitting without touching any
        // switch sends back the current settings.
        messageType = UserConstants.getInstance().messagetype();
        soundType = UserConstants.getInstance().soundtype();
        shockType = UserConstants.getInstance().shocktype();
        if (UserConstants.getInstance().messagetype())
            tongzhi.setChecked(true);
        else
            tongzhi.setChecked(false);

        // The do-not-disturb switch starts from the same stored messagetype flag as the
        // notification switch.
        if (UserConstants.getInstance().messagetype())
            miandaorao.setChecked(true);
        else
            miandaorao.setChecked(false);

        if (UserConstants.getInstance().soundtype())
            voice.setChecked(true);
        else
            voice.setChecked(false);

        if (UserConstants.getInstance().shocktype())
            zhendong.setChecked(true);
        else
            zhendong.setChecked(false);

        // Listeners are attached after the initial setChecked calls, so restoring the stored state
        // does not trigger the JMessage call below.
        miandaorao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // A loading dialog stays up until the JMessage callback dismisses it.
                final Dialog dialog = DialogCreator.createLoadingDialog(NewMsgActivity.this, getString(R.string.jmui_loading));
                dialog.show();
                //state:1表示开启免打扰,0表示关闭免打扰
                JMessageClient.setNoDisturbGlobal(b ? 0 : 1, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        dialog.dismiss();
                        // A non-zero result code means the change was rejected, so the switch is
                        // put back to its previous position and a short failure toast is shown.
                        if (i != 0) {
                            miandaorao.setChecked(!b);
                            ToastUtils.showShort("设置失败");
                        }
                    }
                });

                // messageType follows this switch as well, and is set right away without waiting
                // for the callback result.
                if (b) {
                    messageType = true;
                } else
                    messageType = false;
            }
        });


        // The remaining three listeners only record the new state and make no network call.
        tongzhi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    messageType = true;
                else
                    messageType = false;
            }
        });


        voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    soundType = true;
                else
                    soundType = false;
            }
        });


        zhendong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    shockType = true;
                else
                    shockType = false;
            }
        });


    }


    /**
     * Handles both the back and submit views; the binder routes clicks from both here.
     */
    @OnClick({R.id.back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * Builds the update body from the edited fields plus the stored id, addfriend and addphone
     * values, so those two settings are sent back unchanged.
     */
    private void submit() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", UserConstants.getInstance().userid());
        jsonObject.addProperty("messageType", messageType);
        jsonObject.addProperty("soundType", soundType);
        jsonObject.addProperty("shockType", shockType);
        jsonObject.addProperty("addFriend", UserConstants.getInstance().addfriend());
        jsonObject.addProperty("addPhone", UserConstants.getInstance().addphone());
        // enqueue runs the request asynchronously, and onSuccess receives the server reply.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).updUser(jsonObject).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                // Code 0 means the update was accepted: the returned user replaces the saved login
                // so UserConstants holds the new flags, then the screen closes. Any other code
                // shows the server's message and keeps the screen open for another try.
                if (response.body().getCode() == 0) {
                    UserConstants.getInstance().saveLogin(response.body().getUser());//保存当前用户信息
                    ToastUtils.showShort("成功");
                    finish();
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

}
