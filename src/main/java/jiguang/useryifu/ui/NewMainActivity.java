package jiguang.useryifu.ui;

import android.os.Bundle;

import jiguang.useryifu.R;
import jiguang.useryifu.ui.fragment.ChatViewFragment;

/**
 * 主页
 */
public class NewMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new ChatViewFragment()).commit();
        }
    }
}
