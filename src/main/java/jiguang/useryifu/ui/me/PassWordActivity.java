/*
 * Changes the account password using a phone verification code. onClick reads and trims all four
 * inputs on every click. It then closes the screen, validates and calls submit, or requests a code
 * through getver. getver calls timerStart and then initCountDownTimer before sending the request.
 * The replacement timer's onTick and onFinish disable and re-enable the get-code button, and
 * onDestroy cancels whichever timer is current.
 */
package jiguang.useryifu.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.VerificationCountDownTimer;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.BaseActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class PassWordActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.phone_re)
    TextView mphone;
    @BindView(R.id.ver)
    TextView mver;
    @BindView(R.id.pass)
    TextView mpassword;
    @BindView(R.id.pass_again)
    TextView mpassagain;
    @BindView(R.id.getver)
    TextView getVer;

    /**
     * The default timer runs 60 seconds with one-second ticks; setCountDownTimer swaps it for one
     * whose ticks update getVer.
     */
    private VerificationCountDownTimer verificationCountDownTimer = new VerificationCountDownTimer(60 * 1000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_word);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.submit, R.id.getver})
    public void onClick(View view) {
        // Inputs are read and trimmed before the branch, so entries of only spaces count as empty
        // in the checks below.
        final String phone = mphone.getText().toString().trim();
        final String code = mver.getText().toString().trim();
        final String password = mpassword.getText().toString().trim();
        final String passwordAgain = mpassagain.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // The checks run in order and stop at the first failure, so only one toast shows;
                // with both phone and code empty, only the phone prompt appears.
                if (phone.isEmpty()) {
                    ToastUtils.showShort("请输入手机号");
                } else if (code.isEmpty()) {
                    ToastUtils.showShort("请输入验证码");
                } else if (password.isEmpty()) {
                    ToastUtils.showShort("请输入密码");
                } else if (passwordAgain.isEmpty()) {
                    ToastUtils.showShort("请再次输入密码");
                } else if (!passwordAgain.equals(password)) {
                    ToastUtils.showShort("两次密码输入不相同");
                } else {
                    submit(phone, code, password, passwordAgain);
                }
                break;
            case R.id.getver:
                // A code can be requested with only the phone filled in; the other fields are not
                // checked here.
                if (phone.isEmpty())
                    ToastUtils.showShort("请输入手机号");
                else
                    getver(phone);
                break;
        }
    }

    private void submit(String phone, String code, String password, String passwordAgain) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("password", password);
        // passwordAgain is passed in but not put into the request, since it was already matched
        // against password.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).updPhone(jsonObject).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                // Code 0 means the password was changed and closes the screen; otherwise the
                // server's message is shown.
                if (response.body().getCode() == 0) {
                    ToastUtils.showShort("修改成功");
                    finish();
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }


    public void initCountDownTimer() {
        // When FLAG_FIRST_IN is false and curMillis is less than 60 s before now, the rest of that
        // minute is resumed and started with timerStart(false). For example, curMillis 20 s ago
        // leaves 40,000 ms. Otherwise a full one-minute timer is built but not started here.
        if (!VerificationCountDownTimer.FLAG_FIRST_IN && VerificationCountDownTimer.curMillis + 60 * 1000 > System.currentTimeMillis()) {
            setCountDownTimer(VerificationCountDownTimer.curMillis + 60 * 1000 - System.currentTimeMillis());
            verificationCountDownTimer.timerStart(false);
        } else {

            setCountDownTimer(60 * 1000);
        }
    }

    public void setCountDownTimer(final long countDownTimer) {

        // Stops and replaces the current timer object. The caller decides when to start it.
        verificationCountDownTimer.cancel();
        verificationCountDownTimer = new VerificationCountDownTimer(countDownTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick disables the button and shows whole seconds left; integer division
                // makes 59,500 ms show as 59.
                getVer.setEnabled(false);
                getVer.setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                getVer.setEnabled(true);
                getVer.setText("获取验证码");
                // After a shortened, resumed countdown ends, a fresh 60-second timer is prepared
                // so the next request gets a full minute; a full-length timer is not rebuilt.
                if (countDownTimer != 60 * 1000)
                    setCountDownTimer(60 * 1000);
            }
        };
    }


    private void getver(final String phone) {
        //启动倒计时
        verificationCountDownTimer.timerStart(true);
        //根据上次发送时间恢复一分钟内剩余的倒计时
        initCountDownTimer();
        RetrofitHelper.getRetrofit().create(SecurityApi.class).verification(
                phone
        ).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                // Code 0 means the code was sent; any other code is a failure.
                if (response.body().getCode() != 0) {
                    ToastUtils.showShort("发送验证码失败");
                } else {
                    ToastUtils.showShort("发送验证码成功 ");

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick no longer touches getVer after the activity is
        // destroyed.
        verificationCountDownTimer.cancel();
    }
}
