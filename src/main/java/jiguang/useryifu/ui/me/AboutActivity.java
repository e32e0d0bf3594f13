/*
 * Shows the app name and the installed version name in one text view. The back button closes the
 * screen.
 */
package jiguang.useryifu.ui.me;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.InitTopView;
import jiguang.useryifu.ui.BaseActivity;

/**
 * 关于我们：应用名和版本号
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.about_name)
    TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        InitTopView.INSTANCE.initTop(this, "关于我们");
        // Starts empty, so if the package lookup throws, the text still reads the app name, a
        // newline and 版本 with nothing after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        name.setText(getString(R.string.app_name) + "\n版本 " + version);
    }

    @OnClick(R.id.return_btn)
    public void onClick(View view) {
        finish();
    }
}
