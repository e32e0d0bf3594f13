package jiguang.useryifu.ui;

/**
 * 设置支付密码 (placeholder so HongBaoActivity and ForgetPayActivity compile; the Me-tab issue writes the real one)
 */
public class PayCodeActivity extends BaseActivity {
}
