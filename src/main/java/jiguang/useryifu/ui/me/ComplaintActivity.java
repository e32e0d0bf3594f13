/*
 * Takes complaint text from one field and sends it through the same AddFeedback call used for
 * feedback, tagged with the user id. onClick handles both bound buttons: back closes the screen,
 * and submit validates the text and posts it. The screen closes only when the server answers with
 * code 0.
 */
package jiguang.useryifu.ui.me;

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
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.BaseActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 投诉：和意见反馈一样交给服务器，内容前加“投诉：”
 */
public class ComplaintActivity extends BaseActivity {

    @BindView(R.id.complaint_text)
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        InitTopView.INSTANCE.initTop(this, "投诉");
    }

    @OnClick({R.id.return_btn, R.id.complaint_submit})
    public void onClick(View view) {
        // Only return_btn and complaint_submit are bound to this handler, so any id that is not
        // return_btn is the submit button.
        if (view.getId() == R.id.return_btn) {
            finish();
            return;
        }
        // Trimming first means input made only of spaces counts as empty and sends nothing.
        String text = content.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showShort("请输入投诉内容");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // Typing 太吵了 sends the content 投诉：太吵了 together with the current user id.
        jsonObject.addProperty("content", "投诉：" + text);
        jsonObject.addProperty("id", UserConstants.getInstance().userid());
        RetrofitHelper.getRetrofit().create(SecurityApi.class).AddFeedback(jsonObject).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                // The server message is shown for every reply that reaches onSuccess. On a nonzero
                // code the screen stays open and keeps the text for another try.
                ToastUtils.showShort(response.body().getMsg());
                if (response.body().getCode() == 0) {
                    finish();
                }
            }
        });
    }
}
