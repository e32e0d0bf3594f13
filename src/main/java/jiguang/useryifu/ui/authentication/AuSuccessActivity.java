/*
 * Shows the result screen after an identity check. onCreate inflates the layout and binds the
 * views. initView then reads the "flag" extra and switches the title, panels, icon and message
 * between the company variant (flag "1") and the personal variant (any other value). The flag is
 * kept in a field so the gotosee click can pass it on to IDCardActivity before this screen closes.
 */
package jiguang.useryifu.ui.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.StatusBarUtilfromChen;

public class AuSuccessActivity extends AppCompatActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.successface)
    ImageView successface;
    @BindView(R.id.successcom)
    ImageView successcom;
    @BindView(R.id.personal)
    LinearLayout personal;
    @BindView(R.id.company)
    LinearLayout company;
    @BindView(R.id.su_info)
    TextView su_info;
    private String flag ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_au_success);
        // Binding has to happen before initView, which writes to the bound views; until bind runs
        // those fields are still null.
        ButterKnife.bind(this);
        initView();
        StatusBarUtilfromChen.setLightMode(this);
    }

    private void initView() {
        // Only the exact string "1" selects the company branch; any other value falls through to
        // the personal branch below.
        flag =  getIntent().getStringExtra("flag");
        if (flag.equals("1")){
            title.setText("企业认证");
            personal.setVisibility(View.GONE);
            company.setVisibility(View.VISIBLE);
            successface.setVisibility(View.GONE);
            successcom.setVisibility(View.VISIBLE);
            su_info.setText("已完成企业认证，请等待管理员审核");
        }else {
            title.setText("个人认证");
            personal.setVisibility(View.VISIBLE);
            company.setVisibility(View.GONE);
            successface.setVisibility(View.VISIBLE);
            successcom.setVisibility(View.GONE);
            su_info.setText("已完成身份认证！");
        }


    }
    /**
     * Both back and gotosee finish this screen. gotosee first forwards the same flag, so
     * IDCardActivity receives the variant this screen displayed.
     */
    @OnClick({R.id.back,R.id.gotosee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.gotosee:
                Intent intent =new Intent(this,IDCardActivity.class);
                intent.putExtra("flag",flag);
                startActivity(intent);
                finish();
                break;
        }
    }
}
