/*
 * Sets a six-digit payment password that must be typed twice, then sends it with the stored user
 * id through SecurityApi.updUser. The type extra picks the title. On success only type "1" also
 * opens WalletActivity, and every type then closes the page.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import jiguang.useryifu.ui.me.WalletActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置支付密码（6位数字，输两遍）。type "1" 从钱包来，设好后进钱包；"3"、"4" 验证短信后重设。
 */
public class PayCodeActivity extends BaseActivity {

    @BindView(R.id.pay_code)
    EditText code;
    @BindView(R.id.pay_code_again)
    EditText again;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code);
        ButterKnife.bind(this);
        // May be null when the extra is absent; the "1".equals checks treat null like any type
        // other than "1".
        type = getIntent().getStringExtra("type");
        InitTopView.INSTANCE.initTop(this, "1".equals(type) ? "设置支付密码" : "重置支付密码");
    }

    @OnClick({R.id.return_btn, R.id.pay_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.return_btn) {
            finish();
            return;
        }
        String payPassword = code.getText().toString().trim();
        // matches requires the whole string to be exactly six digits, so "12345" and "12345a" are
        // both refused.
        if (!payPassword.matches("\\d{6}")) {
            ToastUtils.showShort("请输入6位数字支付密码");
        } else if (!payPassword.equals(again.getText().toString().trim())) {
            ToastUtils.showShort("两次密码输入不相同");
        } else {
            // The body holds only id and paypassword.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", UserConstants.getInstance().userid());
            jsonObject.addProperty("paypassword", payPassword);
            RetrofitHelper.getRetrofit().create(SecurityApi.class).updUser(jsonObject).enqueue(new BaseCallBack<HttpResult<User>>() {
                @Override
                public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                    // Code 0 counts as success; any other code shows the server's msg and leaves
                    // the page open for another try.
                    if (response.body().getCode() == 0) {
                        ToastUtils.showShort("支付密码设置成功");
                        if ("1".equals(type)) {
                            startActivity(new Intent(PayCodeActivity.this, WalletActivity.class));
                        }
                        finish();
                    } else {
                        ToastUtils.showShort(response.body().getMsg());
                    }
                }
            });
        }
    }
}
