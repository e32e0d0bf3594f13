/*
 * Runs the sign-up screen. One click handler reads the phone, code and two password fields, then
 * closes the screen, requests a verification code, submits the registration or opens a web page.
 * All input checks run before any network call, so an empty or badly formed phone number never
 * reaches the server. Requesting a code sets up a 60-second countdown that disables the request
 * button and relabels it each second. That countdown reads the static state of
 * VerificationCountDownTimer, so a request made less than 60 s earlier resumes with only the
 * remaining time. A successful registration opens the login screen and closes this one.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.VerificationCountDownTimer;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.web.WebActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    /**
     * Kept so onDestroy can release the view bindings made in onCreate.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.phone_re)
    EditText mphone;
    @BindView(R.id.ver)
    EditText mver;
    @BindView(R.id.pass)
    EditText mpassword;
    @BindView(R.id.pass_again)
    EditText mpassagain;
    @BindView(R.id.getver)
    TextView getVer;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.agree_register)
    AppCompatCheckBox agree;
    /**
     * 验证码计时器
     */
    private VerificationCountDownTimer verificationCountDownTimer = new VerificationCountDownTimer(60000, 1000);




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // Must follow setContentView, because the bindings look up views in the layout just set.
        mUnbinder = ButterKnife.bind(this);



    }

    @OnClick({R.id.back, R.id.register, R.id.getver, R.id.xieyi, R.id.gotolog, R.id.yinsi})
    public void onClick(View view) {
        // All four fields are read and trimmed on every click, even for buttons that ignore them.
        // Surrounding spaces never count, so a field holding only spaces is treated as empty.
        String phone = mphone.getText().toString().trim();
        String ver = mver.getText().toString().trim();
        String password = mpassword.getText().toString().trim();
        String passagain = mpassagain.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getver:
                //1.先校验手机号
                if (phone.isEmpty()) {
                    ToastUtils.showShort("请输入手机号");
                } else if (!isPhoneNumberValid(phone)) {
                    ToastUtils.showShort("请输入正确手机号");
                } else {
                    //通过后拿验证码
                    getver(phone);
                }
                break;
            case R.id.register:
                // Checks run in a fixed order and stop at the first failure, so only one message
                // shows: agreement box, phone present, phone format, code, password, repeated
                // password, then the match.
                if (!agree.isChecked()) {
                    ToastUtils.showShort("请先同意用户协议");
                } else {
                    if (phone.isEmpty()) {
                        ToastUtils.showShort("请输入手机号");
                    } else if (!isPhoneNumberValid(phone)) {
                        ToastUtils.showShort("请输入正确手机号");
                    } else if (ver.isEmpty()) {
                        ToastUtils.showShort("请输入验证码");
                    } else if (password.isEmpty()) {
                        ToastUtils.showShort("请输入密码");
                    } else if (passagain.isEmpty()) {
                        ToastUtils.showShort("请再次输入密码");
                    } else if (!passagain.equals(password)) {
                        ToastUtils.showShort("两次密码输入不准确");
                    } else {
                        register(phone, ver, password, passagain);
                    }
                }
                break;
            case R.id.gotolog:
                Intent i = new Intent(this, WebActivity.class);
                i.putExtra("url", "https://app.company.example/docs/PrivacyM.html");
                startActivity(i);
                break;
            case R.id.yinsi:
                Intent j = new Intent(this, WebActivity.class);
                j.putExtra("url", "https://app.company.example/docs/PrivacyC.html");
                startActivity(j);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getver(String phone) {
        //倒计时
        verificationCountDownTimer.timerStart(true);
        initCountDownTimer();

        // The countdown is already set up when the request is sent, so the button stays locked
        // while the request is in flight or if it fails.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).verification(phone).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                // Code 0 means the server accepted the request; any other code shows the server's
                // own message.
                if (response.body().getCode() == 0) {
                    ToastUtils.showShort("发送验证码成功");
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    /**
     * The JSON body carries the phone, code and password; the repeated password is only compared
     * locally and is not sent.
     */
    private void register(String phone, String ver, String password, String passagain) {
        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        object.addProperty("code", ver);
        object.addProperty("password", password);
        RetrofitHelper.getRetrofit().create(SecurityApi.class).registered(object).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                if (response.body().getCode() == 0) {
                    ToastUtils.showShort("注册成功");
                    Intent intent = new Intent(RegisterActivity.this, LoginMasterActivity.class);
                    startActivity(intent);
                    // Finishing after starting the login screen keeps back navigation from
                    // returning to the filled-in form.
                    finish();
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });


    }




    /**
     * 初始化倒计时器
     */
    public void initCountDownTimer() {

        // A full 60 s run is used on first entry or when the last recorded request is 60 s or more
        // old. Otherwise only the remainder is used: a request 20 000 ms ago gives 60000 - 20000 =
        // 40000 ms.
        if (VerificationCountDownTimer.FLAG_FIRST_IN || VerificationCountDownTimer.curMillis + 60000 <= System.currentTimeMillis()) {
            setCountDownTimer(60000);

        } else {//获取验证码60秒内
            long countDownTimer = VerificationCountDownTimer.curMillis + 60000 - System.currentTimeMillis();
            setCountDownTimer(countDownTimer);
            //重新开始计时
            verificationCountDownTimer.timerStart(false);

        }
    }

    public void setCountDownTimer(long countDownTimer) {
        // Replaces the field with a new timer, so onDestroy's cancel reaches only the timer stored
        // most recently.
        verificationCountDownTimer = new VerificationCountDownTimer(countDownTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


                getVer.setEnabled(false);
                // Integer division drops the fraction, so 59 999 ms left shows as 59.
                getVer.setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {


                getVer.setEnabled(true);
                getVer.setText("获取验证码");
                // After a shortened run ends, a full 60 s timer is stored so that a later request
                // counts down from 60 again. It is only created here, not started.
                if (countDownTimer != 60000) {
                    setCountDownTimer(60000);
                }
            }
        };
    }

    /**
     * 校验手机号
     *
     * @return 是否匹配
     */
    public static boolean isPhoneNumberValid(String num) {
        // Both patterns need exactly 11 digits, optionally with the first three in parentheses and
        // the groups split by a dash or space. The first splits 3-3-5 and the second 3-4-4, so
        // "138 1234 5678" passes by the second, "(138)123-45678" passes by the first, and the
        // 10-digit "1381234567" fails both.
        Pattern p0 = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$");
        Matcher m0 = null;
        m0 = p0.matcher(num);
        Pattern p1 = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$");
        Matcher m1 = null;
        m1 = p1.matcher(num);
        // matches() must consume the whole string, so trailing text after a valid number fails.
        return (m0.matches() || (m1.matches()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown before the bindings are released keeps a late tick from using
        // getVer after unbind sets it to null.
        verificationCountDownTimer.cancel();
        mUnbinder.unbind();
    }

}
