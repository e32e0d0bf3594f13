/*
 * Shows a screen where the user types the SMS code sent to their stored mobile number. The code is
 * checked with the server before PayCodeActivity opens. `getver` asks the server to send a code
 * and drives a countdown on the "get code" button. `initCountDownTimer` reads static state on
 * `VerificationCountDownTimer`, so a countdown started earlier can resume with its remaining time
 * instead of restarting. On a successful check, `submit` forwards the incoming `type` extra to
 * PayCodeActivity and closes this screen.
 */
package jiguang.useryifu.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.Util.VerificationCountDownTimer;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.BaseActivity;
import jiguang.useryifu.ui.PayCodeActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPayActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView mphone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.getver)
    TextView getVer;
    private String code;
    private Unbinder unbinder;
    private String phone;
    private String type;
    /**
     * Default timer of 60 s with 1 s ticks; `setCountDownTimer` cancels and replaces it, so this
     * field always refers to the current timer.
     */
    private VerificationCountDownTimer verificationCountDownTimer = new VerificationCountDownTimer(60 * 1000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay);
        unbinder = ButterKnife.bind(this);
        phone = UserConstants.getInstance().mobile();
        // The mask keeps characters 0–2 and 7 onward, so an 11-character number shows its first 3
        // and last 4 digits. The number needs at least 7 characters, otherwise `substring` throws.
        String phone1 = phone.substring(0, 3);
        String phone2 = phone.substring(7, phone.length());
        // Read once here and passed on unchanged by `submit`.
        type = getIntent().getStringExtra("type");
        mphone.setText("请输入手机" + phone1 + "****" + phone2 + "收到的短信验证码");
    }

    @OnClick({R.id.back, R.id.submit,R.id.getver})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // A blank or whitespace-only entry sends no request and only shows the "enter
                // code" toast.
                if (!("").equals(mCode.getText().toString().trim())) {
                    RetrofitHelper.getRetrofit().create(SecurityApi.class).codevoid(mCode.getText().toString().trim(), UserConstants.getInstance().mobile())
                            .enqueue(new BaseCallBack<HttpResult>() {
                                @Override
                                public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                                    // Code 0 means the server accepted the SMS code; any other
                                    // code shows the server's message and keeps the user on this
                                    // screen.
                                    if (response.body().getCode()==0) {
                                        submit();
                                        ToastUtils.showShort("验证成功");
                                    } else {
                                        ToastUtils.showShort(response.body().getMsg());
                                    }
                                }
                            });

                } else {
                    ToastUtils.showShort("请输入验证码");
                }
                break;
            case R.id.getver:
                getver(phone);
                break;
        }
    }

    private void getver(String phone) {
        // The existing timer is told to start before `initCountDownTimer` runs, which may cancel
        // it and build a replacement.
        verificationCountDownTimer.timerStart(true);
        initCountDownTimer();
        RetrofitHelper.getRetrofit().create(SecurityApi.class).verification(phone).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                // Code 0 means the code was sent; any other code is a failure.
                if (response.body().getCode()!=0) {
                    ToastUtils.showShort("发送验证码失败");
                } else {
                    ToastUtils.showShort("发送验证码成功 ");
                }
            }
        });
    }

    private void submit() {
        Intent intent = new Intent(ForgetPayActivity.this, PayCodeActivity.class);
        // Only an exact "3" passes through; any other value, including a missing extra, becomes
        // "4".
        if ("3".equals(type)) {
            intent.putExtra("type", "3");
        } else {
            intent.putExtra("type", "4");
        }
        startActivity(intent);
        // Finishing removes this screen, so going back from PayCodeActivity skips the code entry.
        finish();
    }
    //下面的操作是为了保存倒计时的请求时间, 保证页面跳转后请求时间不会重置
    public void initCountDownTimer() {

        // `FLAG_FIRST_IN` and `curMillis` are static, so they persist across instances of this
        // screen. For example, if `curMillis` was 20 s ago, the remaining 40000 ms is used and the
        // timer starts. Otherwise a full 60 s timer is built.
        if (!VerificationCountDownTimer.FLAG_FIRST_IN && (VerificationCountDownTimer.curMillis + 60 * 1000 > System.currentTimeMillis())) {
            setCountDownTimer(VerificationCountDownTimer.curMillis + 60 * 1000
                    - System.currentTimeMillis());
            verificationCountDownTimer.timerStart(false);
        } else {
            setCountDownTimer(60 * 1000);
        }

    }

    /**
     * Stops the old timer and builds but does not start the new one; the caller starts it. Each
     * tick disables the button and shows whole seconds left.
     */
    public void setCountDownTimer(final long countDownTimer) {

        verificationCountDownTimer.cancel();
        verificationCountDownTimer = new VerificationCountDownTimer(countDownTimer, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getVer.setEnabled(false);
                getVer.setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                getVer.setEnabled(true);
                getVer.setText("获取验证码");
                // A timer that resumed with a shortened duration is rebuilt at the full 60 s, so
                // the next request gets a full countdown.
                if (countDownTimer != 60 * 1000){
                    setCountDownTimer(60 * 1000);
                }
            }

        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the screen is destroyed.
        verificationCountDownTimer.cancel();
    }
}
