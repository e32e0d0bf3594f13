/*
 * Shows the wallet balance held by the server and links to resetting the pay password. The balance
 * is fetched in onResume rather than onCreate, so it is read again each time the screen comes
 * back, for example after returning from the password reset screen.
 */
package jiguang.useryifu.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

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
 * 我的钱包：服务器记的余额；忘记支付密码
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.balance)
    TextView balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        InitTopView.INSTANCE.initTop(this, "我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looks up the user whose id is stored in UserConstants. A code of 0 means success and
        // shows the user's balance; any other code shows the server's message as a short toast.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).userByID(UserConstants.getInstance().userid())
                .enqueue(new BaseCallBack<HttpResult<User>>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                        if (response.body().getCode() == 0) {
                            balance.setText(response.body().getUser().getBalance());
                        } else {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.return_btn, R.id.forget_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.forget_pay:
                // The type extra is put as the string "4", not an int, so the receiving screen has
                // to read it as a string.
                startActivity(new Intent(this, ForgetPayActivity.class).putExtra("type", "4"));
                break;
        }
    }
}
