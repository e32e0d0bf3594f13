/*
 * Hosts two tabs, a chat fragment and a fragment from MeFragment.newInstance(0), and swaps them in
 * the main_content container when a bottom tab view is clicked. Index i in mTabs matches index i
 * in mTabViews, and the chat tab is shown first.
 */
package jiguang.useryifu.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import jiguang.useryifu.R;
import jiguang.useryifu.ui.fragment.ChatViewFragment;
import jiguang.useryifu.ui.fragment.MeFragment;

/**
 * 主页：底部两个页签，聊天和我。
 */
public class NewMainActivity extends BaseActivity {

    /** 页签：0 聊天，1 我 */
    private final Fragment[] mTabs = new Fragment[2];
    private TextView[] mTabViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        mTabs[0] = new ChatViewFragment();
        mTabs[1] = MeFragment.newInstance(0);
        mTabViews = new TextView[]{findViewById(R.id.tab_chat), findViewById(R.id.tab_me)};
        // index is copied into a final local for each pass so each lambda keeps its own tab
        // number.
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabViews[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        // Both fragments are created once in onCreate, so replace puts the same instance back each
        // time. The loop marks only the chosen tab view as selected.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, mTabs[index]).commit();
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i == index);
        }
    }
}
