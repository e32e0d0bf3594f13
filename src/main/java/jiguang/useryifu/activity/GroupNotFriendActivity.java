package jiguang.useryifu.activity;

import jiguang.useryifu.ui.BaseActivity;

/**
 * 用户资料 (placeholder so RedPackActivity compiles; the contacts issue writes the real one)
 */
public class GroupNotFriendActivity extends BaseActivity {
}
