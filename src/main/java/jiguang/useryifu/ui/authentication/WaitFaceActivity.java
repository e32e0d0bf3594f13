/*
 * Shows the screen that comes before the face check, in a personal or an enterprise version picked
 * by the "flag" extra ("1" means enterprise). On creation it fills the application's shared
 * liveness-action list, initialises the face SDK and sets its tracker thresholds. Submit opens
 * DetectLoginActivity with request code 2016. When that screen answers with result code 2016, the
 * activity builds a JSON body from its own launch extras plus the returned image "url" and posts
 * it to the enterprise or person endpoint. A response code of 0 opens AuSuccessActivity and closes
 * this screen and the earlier steps still held in static fields.
 */
package jiguang.useryifu.ui.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.aip.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.facesdk.FaceTracker;
import com.blankj.utilcode.util.ToastUtils;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.StatusBarUtilfromChen;
import jiguang.useryifu.application.JGApplication;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.face.DetectLoginActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class WaitFaceActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.personal)
    LinearLayout personal;
    @BindView(R.id.company)
    LinearLayout company;
    private boolean mIsInitSuccess;
    private Context mContext;
    /**
     * "1" selects the enterprise flow and any other value the personal flow. The value is passed
     * on unchanged to the detection and success screens.
     */
    private String flag = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_face);
        // Binding has to follow setContentView so the annotated views exist, because initView
        // writes to title, personal and company right after.
        ButterKnife.bind(this);
        mContext = this;
        StatusBarUtilfromChen.setLightMode(this);
        // Runs before initLicense, so the liveness actions are already in place before the SDK is
        // set up or detection can start.
        addActionLive();
        initView();
        initLicense();
    }

    /**
     * 初始化活体检测动作
     */
    private void addActionLive() {
        // Clearing first keeps a recreated activity from adding the three actions twice to the
        // list, which lives on the application and is shared.
        JGApplication.livenessList.clear();
        JGApplication.livenessList.add(LivenessTypeEnum.Eye);
        JGApplication.livenessList.add(LivenessTypeEnum.Mouth);
        JGApplication.livenessList.add(LivenessTypeEnum.HeadRight);
    }

    private void initLicense() {
        // The SDK is initialised with a license id and a license file name, and only then does
        // setFaceConfig read the tracker from the same singleton manager.
        FaceSDKManager.getInstance().init(mContext, "YOUR_FACE_LICENSE_ID",
                "idl-license.face-android");
        setFaceConfig();
    }

    private void initView() {
        // The flag comes from the intent that launched this screen. Only the exact string "1"
        // turns on the enterprise layout.
        flag = getIntent().getStringExtra("flag");
        // Enterprise mode shows the company section and hides the personal one. Every other value
        // does the reverse.
        if (flag.equals("1")) {
            title.setText("企业认证");
            personal.setVisibility(View.GONE);
            company.setVisibility(View.VISIBLE);
        } else {
            title.setText("个人认证");
            personal.setVisibility(View.VISIBLE);
            company.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.submit, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                Intent intent = new Intent(this, DetectLoginActivity.class);
                intent.putExtra("flag", flag);
                // Request code 2016 is matched in onActivityResult, together with a result code
                // that must also be 2016.
                startActivityForResult(intent, 2016);
                break;
        }
    }

    private void setFaceConfig() {
        // The tracker is fetched after the SDK init in initLicense, and these thresholds limit
        // which captured faces count as usable.
        FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(this);
        // 设置模糊度阈值
        tracker.set_blur_thr(0.5f);
        // 设置光照阈值
        tracker.set_illum_thr(40f);
        // 设置裁剪人脸大小
        tracker.set_cropFaceSize(400);
        // 设置人脸姿态角阈值
        tracker.set_eulur_angle_thr(10, 10, 10);
        // 设置最小人脸尺寸
        tracker.set_min_face_size(200);
        // 设置 可检测的人脸阈值
        tracker.set_notFace_thr(0.6f);
        // 设置人脸遮挡阈值
        tracker.set_occlu_thr(0.5f);
        // Image quality checks are turned on, while the tracker's own live verification is turned
        // off.
        tracker.set_isCheckQuality(true);
        tracker.set_isVerifyLive(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 2016. A cancelled detection returns the platform's cancel code
        // (0), so it falls through and nothing is sent.
        if (requestCode == 2016 && resultCode == 2016) {
            // intent2 is created before the branch and captured by the network callback, which
            // adds the extras only after a successful response.
            Intent intent2 = new Intent(this, AuSuccessActivity.class);
            intent2.putExtra("flag", flag);
            if (flag.equals("1")) {
                JSONObject object = new JSONObject();
                // This is the image reference handed back by the detection screen. It is sent as
                // "image" in the body.
                String url = data.getStringExtra("url");
                object.put("businessLicense", getIntent().getStringExtra("businessLicense"));
                object.put("corporateSeal", getIntent().getStringExtra("corporateSeal"));
                object.put("enterprise", getIntent().getStringExtra("enterprise"));
                object.put("idCardBack", getIntent().getStringExtra("idCardBack"));
                object.put("idCardFront", getIntent().getStringExtra("idCardFront"));
                object.put("idCardNumber", getIntent().getStringExtra("idCardNumber"));
                object.put("name", getIntent().getStringExtra("name"));
                object.put("sex", getIntent().getStringExtra("sex"));
                // Type 2 marks an enterprise submission, and the personal branch sends type 1. The
                // enterprise body also carries businessLicense, corporateSeal and enterprise.
                object.put("type", 2);
                object.put("image", url);
                object.put("phone", getIntent().getStringExtra("phone"));
                object.put("verificationCode", getIntent().getStringExtra("verificationCode"));
                object.put("province", getIntent().getStringExtra("province"));
                object.put("city", getIntent().getStringExtra("city"));
                object.put("area", getIntent().getStringExtra("area"));
                // The request runs asynchronously, so the code below it returns at once. Only
                // onSuccess is overridden here, and BaseCallBack deals with every other outcome.
                RetrofitHelper.getRetrofit().create(SecurityApi.class).FaceApiEnterprise(object).enqueue(new BaseCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                        // A body code of 0 means success. Any other code shows the server's
                        // message in a toast, and the screen stays open.
                        if (response.body().getCode() == 0) {
                            intent2.putExtra("corporateSeal", getIntent().getStringExtra("corporateSeal"));
                            intent2.putExtra("enterprise", getIntent().getStringExtra("enterprise"));
                            intent2.putExtra("businessLicense", getIntent().getStringExtra("businessLicense"));
                            intent2.putExtra("idCardBack", getIntent().getStringExtra("idCardBack"));
                            intent2.putExtra("idCardFront", getIntent().getStringExtra("idCardFront"));
                            intent2.putExtra("idCardNumber", getIntent().getStringExtra("idCardNumber"));
                            intent2.putExtra("name", getIntent().getStringExtra("name"));
                            intent2.putExtra("phone", getIntent().getStringExtra("phone"));
                            startActivityForResult(intent2, 2016);
                            // After the success screen is launched, this activity and the earlier
                            // ID and company-info steps are closed, each one only if its static
                            // reference is still set.
                            finish();
                            if (IDActivity.idActivity != null) {
                                IDActivity.idActivity.finish();
                            }
                            if (CompanyInfoActivity.companyInfoActivity != null) {
                                CompanyInfoActivity.companyInfoActivity.finish();
                            }

                        } else {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                });


            } else {
                JSONObject object = new JSONObject();
                String url = data.getStringExtra("url");
                object.put("idCardBack", getIntent().getStringExtra("idCardBack"));
                object.put("idCardFront", getIntent().getStringExtra("idCardFront"));
                object.put("idCardNumber", getIntent().getStringExtra("idCardNumber"));
                object.put("name", getIntent().getStringExtra("name"));
                object.put("sex", getIntent().getStringExtra("sex"));
                // Personal submissions use type 1 and leave out the three company fields.
                object.put("type", 1);
                object.put("image", url);
                object.put("phone", getIntent().getStringExtra("phone"));
                object.put("verificationCode", getIntent().getStringExtra("verificationCode"));
                object.put("province", getIntent().getStringExtra("province"));
                object.put("city", getIntent().getStringExtra("city"));
                object.put("area", getIntent().getStringExtra("area"));
                RetrofitHelper.getRetrofit().create(SecurityApi.class).FaceApiPerson(object).enqueue(new BaseCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                        if (response.body().getCode() == 0) {
                            intent2.putExtra("idCardBack", getIntent().getStringExtra("idCardBack"));
                            intent2.putExtra("idCardFront", getIntent().getStringExtra("idCardFront"));
                            intent2.putExtra("idCardNumber", getIntent().getStringExtra("idCardNumber"));
                            intent2.putExtra("name", getIntent().getStringExtra("name"));
                            intent2.putExtra("phone", getIntent().getStringExtra("phone"));
                            startActivityForResult(intent2, 2016);
                            // The personal flow closes only the ID step, because no company-info
                            // screen belongs to it.
                            if (IDActivity.idActivity != null) {
                                IDActivity.idActivity.finish();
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
}
