/*
 * Feedback screen: the user types a message into one text field and submits it with their stored
 * user id. onClick sends back to finish and submit to submit. submit rejects blank input locally
 * and otherwise posts the trimmed text. The screen closes only when the server returns code 0.
 */
package jiguang.useryifu.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.BaseActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class OpinionActivity extends BaseActivity {


    private Unbinder unbinder;

    @BindView(R.id.et)
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        // Binding after setContentView fills content before any click can reach submit.
        unbinder = ButterKnife.bind(this);
    }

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
    private void submit() {
        // Whitespace-only text counts as empty: three spaces trim to an empty string, so only the
        // prompt toast appears.
        if (content.getText().toString().trim().isEmpty()){
            ToastUtils.showShort("请输入您的意见");
        }else{
            JsonObject jsonObject = new JsonObject();
            // The text is trimmed again here, so the content sent has no leading or trailing
            // spaces.
            jsonObject.addProperty("content",content.getText().toString().trim());
            jsonObject.addProperty("id", UserConstants.getInstance().userid());
            RetrofitHelper.getRetrofit().create(SecurityApi.class).AddFeedback(jsonObject).enqueue(new BaseCallBack<HttpResult>() {
                @Override
                public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                    // Code 0 shows the server's message and closes the screen; any other code
                    // shows the message and leaves the typed text in place for a retry.
                    if (response.body().getCode() == 0) {
                        ToastUtils.showShort(response.body().getMsg());
                        finish();
                    }else{
                        ToastUtils.showShort(response.body().getMsg());
                    }
                }
            });

        }

    }

}
