/*
 * Runs two flows on one screen, selected by the bindwx intent extra. One resets a password from a
 * phone number, an SMS code and a repeated new password. The other attaches a phone number to the
 * account behind a token that the launching intent passes in. onClick reads and checks the inputs,
 * then calls getver to request a code or sure to submit. Both go through SecurityApi and show the
 * server's msg when the returned code is not 0. A VerificationCountDownTimer locks the get-code
 * button and counts down its seconds, and initCountDownTimer shortens the countdown using the
 * static curMillis when under a minute has passed.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.Util.VerificationCountDownTimer;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 忘记密码: 手机号 + 验证码 + 两次新密码; bindwx = 1 时为微信账号绑定手机号, 成功后返回 806
 */
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.getver)
    TextView getVer;
    @BindView(R.id.phone_re)
    TextView mphone;
    @BindView(R.id.ver)
    TextView mver;
    @BindView(R.id.pass)
    TextView mpassword;
    @BindView(R.id.pass_again)
    TextView mpassagain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.forget_paswd)
    ConstraintLayout forget_paswd;
    @BindView(R.id.forget_paswdagain)
    ConstraintLayout forget_paswdagain;

    private Unbinder mUnbinder;
    /**
     * True only when the bindwx extra is exactly 1; a missing extra defaults to 0 and selects the
     * forget-password flow. Decides the title, whether sure saves the passed token first, and
     * whether a result is returned.
     */
    private boolean bindwx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        mUnbinder = ButterKnife.bind(this);
        bindwx = getIntent().getIntExtra("bindwx", 0) == 1;
        title.setText(bindwx ? "绑定手机号" : "忘记密码");
    }

    @OnClick({R.id.back, R.id.getver, R.id.sure})
    public void onClick(View view) {
        // All four fields are read and trimmed on every click, even back, so surrounding spaces
        // never reach the server and a field of only spaces counts as empty.
        String phone = mphone.getText().toString().trim();
        String ver = mver.getText().toString().trim();
        String password = mpassword.getText().toString().trim();
        String passagain = mpassagain.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getver:
                if (phone.isEmpty()) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    getver(phone);
                }
                break;
            // Checks stop at the first failure in this order; the repeat is compared with equals,
            // so an empty repeat after a filled password shows the mismatch toast.
            case R.id.sure:
                if (phone.isEmpty()) {
                    ToastUtils.showShort("请输入手机号");
                } else if (ver.isEmpty()) {
                    ToastUtils.showShort("请输入验证码");
                } else if (password.isEmpty()) {
                    ToastUtils.showShort("请输入密码");
                } else if (!passagain.equals(password)) {
                    ToastUtils.showShort("两次密码输入不准确");
                } else {
                    sure(phone, ver, password);
                }
                break;
        }
    }

    private void getver(String phone) {
        // This runs before the request is enqueued, so the countdown does not wait for the
        // server's reply; initCountDownTimer then puts a newly built timer in the field.
        verificationCountDownTimer.timerStart(true);
        initCountDownTimer();
        RetrofitHelper.getRetrofit().create(SecurityApi.class).verification(phone).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                // Code 0 means the code was sent; any other code shows the server's msg text
                // instead.
                if (response.body().getCode() == 0) {
                    ToastUtils.showShort("发送验证码成功");
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    private void sure(String phone, String ver, String password) {
        // 绑定时以微信登录得到的 token 调用, 服务器把手机号绑到该账号
        if (bindwx) UserConstants.getInstance().saveToken(getIntent().getStringExtra("token"));
        // The same phone, code and password body goes to updPhone in both modes; only the token
        // saved beforehand differs.
        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        object.addProperty("code", ver);
        object.addProperty("password", password);
        RetrofitHelper.getRetrofit().create(SecurityApi.class).updPhone(object).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                if (response.body().getCode() == 0) {
                    ToastUtils.showShort(bindwx ? "绑定成功" : "修改成功");
                    // The result carries the im, token, id and expire extras from the launching
                    // intent plus the phone just bound, so the caller gets them back together with
                    // result code 806.
                    if (bindwx) {
                        Intent data = new Intent();
                        data.putExtra("im", getIntent().getStringExtra("im"));
                        data.putExtra("phone", phone);
                        data.putExtra("token", getIntent().getStringExtra("token"));
                        data.putExtra("id", getIntent().getStringExtra("id"));
                        data.putExtra("expire", getIntent().getStringExtra("expire"));
                        setResult(806, data);
                    }
                    finish();
                } else {
                    // On a failed bind, logout is called after the token was saved at the start of
                    // sure; in the forget-password flow nothing is undone.
                    if (bindwx) UserConstants.getInstance().logout();
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    /**
     * A 60 000 ms timer ticking every 1 000 ms; setCountDownTimer replaces this field, so this
     * instance is used only until the first replacement.
     */
    private VerificationCountDownTimer verificationCountDownTimer = new VerificationCountDownTimer(60000, 1000);

    public void initCountDownTimer() {
        // Example: if curMillis is 20 000 ms in the past, the remaining time is curMillis + 60000
        // - now = 40 000, so the button resumes at 40 seconds. On first entry, or once 60 000 ms
        // or more have passed, a full 60 000 ms timer is built instead.
        if (VerificationCountDownTimer.FLAG_FIRST_IN || VerificationCountDownTimer.curMillis + 60000 <= System.currentTimeMillis()) {
            setCountDownTimer(60000);
        } else {
            setCountDownTimer(VerificationCountDownTimer.curMillis + 60000 - System.currentTimeMillis());
            // timerStart(false) is called only on the shortened timer just built; the full-length
            // branch builds a timer without calling it here.
            verificationCountDownTimer.timerStart(false);
        }
    }

    /**
     * Builds a timer of the given length but does not start it; its ticks and finish update
     * getVer, and the caller decides when to start it.
     */
    public void setCountDownTimer(long countDownTimer) {
        verificationCountDownTimer = new VerificationCountDownTimer(countDownTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVer.setEnabled(false);
                // Integer division truncates, so 59 999 ms left shows as 59 seconds.
                getVer.setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                getVer.setEnabled(true);
                getVer.setText("获取验证码");
                // A shortened, resumed countdown rebuilds a full 60 000 ms timer when it ends, so
                // the next request counts a whole minute again.
                if (countDownTimer != 60000) {
                    setCountDownTimer(60000);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the view references that ButterKnife put in the
        // fields.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
