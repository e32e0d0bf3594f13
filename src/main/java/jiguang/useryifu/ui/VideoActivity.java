/*
 * Shows the activity_video layout and closes on back; onClick is bound to one id only, so it
 * finishes without checking which view was clicked.
 */
package jiguang.useryifu.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jiguang.useryifu.R;

/**
 * 用户协议
 */
public class VideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }
}
