package jiguang.useryifu.ui;

import android.os.Bundle;

import jiguang.useryifu.R;

/**
 * 主页
 */
public class NewMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
    }
}
