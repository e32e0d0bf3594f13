/*
 * Lets the user change their nickname. submit checks that the trimmed text isn't blank and sends
 * it with the user id through updUser. On code 0 it stores the returned user in UserConstants,
 * returns result code 4 with the name under "nick_name_key", and closes. MineActivity opens this
 * screen with startActivity and shows the new name from UserConstants in its onResume.
 */
package jiguang.useryifu.ui.me;

import android.content.Intent;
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
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.BaseActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class NameActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.submit,R.id.back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Trimming first means input of only spaces counts as empty and gets the prompt
                // instead of a request.
                if(name.getText().toString().trim().isEmpty()){
                    ToastUtils.showShort("请输入昵称");
                }else{
                    submit();
                }
                break;
        }
    }
    private void submit(){
        JsonObject jsonObject = new JsonObject();
        // Sends the trimmed text, so "  Ann " is saved as "Ann".
        jsonObject.addProperty("nickName",name.getText().toString().trim());
        jsonObject.addProperty("id",UserConstants.getInstance().userid());
        SecurityApi api= RetrofitHelper.getRetrofit().create(SecurityApi.class);
        api.updUser(jsonObject).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                // On any other code the server's message is shown and the screen stays open for
                // another try.
                if(response.body().getCode()==0){
                   UserConstants.getInstance().saveLogin(response.body().getUser());
                   ToastUtils.showShort("成功");
                    Intent intent = new Intent();
                    intent.putExtra("nick_name_key",name.getText().toString().trim());
                    // Result code 4 with the name extra reaches a caller only if it started this
                    // screen for a result.
                    setResult(4,intent);
                    finish();
                }else{
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }
}
