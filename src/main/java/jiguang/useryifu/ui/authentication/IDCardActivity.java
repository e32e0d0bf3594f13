/*
 * Shows the result of either a personal or a company identity check, chosen by the "flag" intent
 * extra. onCreate inflates the layout and binds the views, then initView picks one of two panels.
 * It requests the details from SecurityApi.FaceApiDetail, passing 2 for company or 1 for personal,
 * and fills that panel's text and image views when the response code is 0. Any other code closes
 * the screen and shows the response message. The back view also closes it.
 */
package jiguang.useryifu.ui.authentication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.StatusBarUtilfromChen;
import jiguang.useryifu.data.RenzhengResult;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IDCardActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate. The personal_ fields are filled only when flag is not
     * "1", the company_ fields only when it is.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.personal)
    LinearLayout personal;
    @BindView(R.id.company)
    LinearLayout company;
    @BindView(R.id.personal_name)
    TextView personal_name;
    @BindView(R.id.personal_phone)
    TextView personal_phone;
    @BindView(R.id.personal_idcardnum)
    TextView personal_idcardnum;
    @BindView(R.id.personal_idcardzheng)
    ImageView personal_idcardzheng;
    @BindView(R.id.personal_idcardfan)
    ImageView personal_idcardfan;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_faren)
    TextView company_faren;
    @BindView(R.id.company_phone)
    TextView company_phone;
    @BindView(R.id.company_idcardnum)
    TextView company_idcardnum;
    @BindView(R.id.company_yingye)
    ImageView company_yingye;
    @BindView(R.id.company_cardzheng)
    ImageView company_cardzheng;
    @BindView(R.id.company_cardfan)
    ImageView company_cardfan;
    @BindView(R.id.company_yingzhang)
    ImageView company_yingzhang;
    @BindView(R.id.com_sup)
    LinearLayout comsup;
    /**
     * Holds the "flag" extra read in initView. Only the exact string "1" selects the company view;
     * any other value selects the personal one.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        // Must follow setContentView, since binding searches the inflated layout, and must precede
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        StatusBarUtilfromChen.setLightMode(this);

    }

    private void initView() {
        flag = getIntent().getStringExtra("flag");
        // Company branch: shows the company panel and the com_sup section, hides the personal
        // panel, and requests details with argument 2.
        if (flag.equals("1")) {
            title.setText("企业认证");
            personal.setVisibility(View.GONE);
            company.setVisibility(View.VISIBLE);
            comsup.setVisibility(View.VISIBLE);
            // A new SecurityApi proxy is built on each initView call from the Retrofit returned by
            // RetrofitHelper.
            Retrofit retrofit = RetrofitHelper.getRetrofit();
            SecurityApi securityApi = retrofit.create(SecurityApi.class);
            // enqueue runs asynchronously, so the views keep their layout defaults until onSuccess
            // fills them.
            securityApi.FaceApiDetail(2).enqueue(new BaseCallBack<HttpResult<RenzhengResult>>() {
                @Override
                public void onSuccess(@NotNull Call<HttpResult<RenzhengResult>> call, @NotNull Response<HttpResult<RenzhengResult>> response) {
                    // A code of 0 is the only success case. Glide loads the four images named in
                    // the result into the four company image views.
                    if (response.body().getCode() == 0) {
                        company_name.setText(response.body().getData().getEnterprise());
                        company_faren.setText(response.body().getData().getName());
                        company_phone.setText(response.body().getData().getPhone());
                        company_idcardnum.setText(response.body().getData().getIdCardNumber());
                        Glide.with(IDCardActivity.this).load(response.body().getData().getBusinessLicense()).into(company_yingye);
                        Glide.with(IDCardActivity.this).load(response.body().getData().getIdCardFront()).into(company_cardzheng);
                        Glide.with(IDCardActivity.this).load(response.body().getData().getIdCardBack()).into(company_cardfan);
                        Glide.with(IDCardActivity.this).load(response.body().getData().getCorporateSeal()).into(company_yingzhang);
                    } else {
                        // On any non-zero code the screen closes and the message from the response
                        // is shown as a short toast.
                        finish();
                        ToastUtils.showShort(response.body().getMsg());
                    }
                }
            });
        } else {
            // Personal branch mirrors the company one with argument 1. It fills three text views
            // and the front and back card images, and com_sup stays hidden.
            title.setText("个人认证");
            personal.setVisibility(View.VISIBLE);
            company.setVisibility(View.GONE);
            comsup.setVisibility(View.GONE);
            Retrofit retrofit = RetrofitHelper.getRetrofit();
            SecurityApi securityApi = retrofit.create(SecurityApi.class);
            securityApi.FaceApiDetail(1).enqueue(new BaseCallBack<HttpResult<RenzhengResult>>() {
                @Override
                public void onSuccess(@NotNull Call<HttpResult<RenzhengResult>> call, @NotNull Response<HttpResult<RenzhengResult>> response) {
                    if (response.body().getCode() == 0) {
                        personal_name.setText(response.body().getData().getName());
                        personal_phone.setText(response.body().getData().getPhone());
                        personal_idcardnum.setText(response.body().getData().getIdCardNumber());
                        Glide.with(IDCardActivity.this).load(response.body().getData().getIdCardFront()).into(personal_idcardzheng);
                        Glide.with(IDCardActivity.this).load(response.body().getData().getIdCardBack()).into(personal_idcardfan);
                    } else {
                        finish();
                        ToastUtils.showShort(response.body().getMsg());
                    }
                }
            });
        }


    }

    /**
     * Only R.id.back is bound to this method; the id check limits closing the screen to that view.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
