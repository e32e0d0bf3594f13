/*
 * Shows the face-recognition screen. On create it binds the views, sets a light status bar and the
 * title, and fills the tip from the state of the face SDK singleton. Only the back button is
 * handled, and it just closes the screen.
 */
package jiguang.useryifu.ui.face;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.aip.FaceSDKManager;
import com.blankj.utilcode.util.ToastUtils;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.StatusBarUtilfromChen;
import jiguang.useryifu.application.JGApplication;

/**
 * 活体人脸采集：按 JGApplication.livenessList 的动作采集人脸，上传后以 resultCode 2016 和 extra "url"
 * （人脸图片地址）返回。采集要百度人脸 SDK 的授权；授权未通过时说明原因，不返回任何结果。
 */
public class DetectLoginActivity extends AppCompatActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tips)
    TextView tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_login);
        ButterKnife.bind(this);
        StatusBarUtilfromChen.setLightMode(this);
        title.setText("人脸识别");
        // When the SDK initialised, the tip asks for as many actions as livenessList holds; three
        // entries give 按提示完成3个动作. Otherwise the SDK's own init message is shown both in the tip
        // and as a toast.
        if (FaceSDKManager.getInstance().isInitSuccess()) {
            tips.setText("请正对手机，按提示完成" + JGApplication.livenessList.size() + "个动作");
        } else {
            String msg = FaceSDKManager.getInstance().getInitMessage() + "，无法进行人脸识别";
            tips.setText(msg);
            ToastUtils.showShort(msg);
        }
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }
}
