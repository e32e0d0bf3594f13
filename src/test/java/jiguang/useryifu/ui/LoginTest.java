/*
 * Covers LoginMasterActivity's password, SMS-code and WeChat logins and its document links,
 * against Backend accounts and the IM client. setUp saves "1" through saveEmail and grants storage
 * permission before the screen is built, so no permission prompt gets in the way. assertLoggedIn
 * checks every successful path: the screen finishes, opens the web home page, and leaves the same
 * user saved locally, in Backend and in the IM. Clicks go through click() because ButterKnife
 * drops a click until the main looper has run after the previous one.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.database.UserEntry;
import jiguang.useryifu.web.WebActivity;
import jiguang.useryifu.wxapi.WXEntryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000001";
    /**
     * Kept so that the WeChat test can build a second login screen after logging out.
     */
    private ActivityController<LoginMasterActivity> controller;
    private LoginMasterActivity login;

    @Before
    public void setUp() throws Exception {
        Host.start();
        UserConstants.getInstance().saveEmail("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(LoginMasterActivity.class).setup();
        login = controller.get();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return Host.toast();
    }

    /**
     * Sets the field's text directly; no key events are sent.
     */
    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /** ButterKnife drops a click until the main looper has run after the one before. */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(id).performClick();
    }

    /** Whether the loading prompt shows over the window. */
    private boolean loading() {
        // Only the decor view's direct children are searched, so a prompt nested deeper would not
        // be found.
        ViewGroup decor = (ViewGroup) login.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TextView && "正在登录".contentEquals(((TextView) decor.getChildAt(i)).getText())) return true;
        }
        return false;
    }

    private static void settle() throws InterruptedException {
        // The sleep gives background requests time to answer before the looper delivers their
        // results; tests use it where there is nothing to await.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * im is the IM user name the login should end with. It must match the saved im, the IM's own
     * user, and a local UserEntry stored under that name and the IM app key.
     */
    private void assertLoggedIn(String im) {
        assertTrue(login.isFinishing());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("https://app.example/app//mentor.html", home.getStringExtra("url"));
        assertEquals(im, UserConstants.getInstance().im());
        // The saved user id must name an existing Backend account.
        assertNotNull(Backend.account(UserConstants.getInstance().userid()));
        assertEquals(im, JMessageClient.getMyInfo().getUserName());
        assertNotNull(UserEntry.getUser(im, JMessageClient.getMyInfo().getAppKey()));
    }

    @Test
    public void passwordLogin() throws Exception {
        String id = Backend.addAccount(PHONE, "secret", "Alice");
        type(R.id.phone, PHONE);
        type(R.id.password, "wrong");
        click(R.id.login);
        // A wrong password shows the server's error as a toast and keeps the screen open.
        Host.await(() -> "手机号或密码错误".equals(toast()));

        type(R.id.password, "secret");
        click(R.id.login);
        Host.await(login::isFinishing);
        assertLoggedIn(Backend.account(id).im);
        assertEquals(PHONE, UserConstants.getInstance().mobile());
        // Logging in uploads the device's JPush registration ID to the account.
        assertEquals(JPushInterface.getRegistrationID(login), Backend.account(id).registrationId);

        // a message from another user arrives; tapping its notification opens the main screen
        String me = JMessageClient.getMyInfo().getUserName();
        ImStandIn.addUser("yf2", "Bob", null);
        ImStandIn.deliver("yf2", me, new CustomContent());
        shadowOf(Looper.getMainLooper()).idle();
        // An arriving message starts no activity by itself; only tapping its notification opens
        // NewMainActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(ImStandIn.tapNotification(ImStandIn.messages(ImStandIn.singleConversation(me, "yf2")).get(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsSendNothing() throws Exception {
        Backend.addAccount(PHONE, "secret", "Alice");
        // With both fields empty the phone prompt comes first and no loading prompt shows, so no
        // request went out.
        click(R.id.login);
        settle();
        assertEquals("请输入手机号", toast());
        assertFalse(loading());
        type(R.id.phone, PHONE);
        click(R.id.login);
        settle();
        assertEquals("请输入密码", toast());
        assertFalse(loading());
        // changepass switches to code mode, where an empty code is refused in the same way.
        click(R.id.changepass);
        click(R.id.login);
        settle();
        assertEquals("请输入验证码", toast());
        assertFalse(loading());
        // With the phone cleared, asking for a code keeps the button enabled with its original
        // label, and Backend issues no code for the number.
        type(R.id.phone, "");
        click(R.id.getver);
        settle();
        assertEquals("请输入手机号", toast());
        assertTrue(login.findViewById(R.id.getver).isEnabled());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.getver)).getText().toString());
        assertNull(Backend.smsCode(PHONE));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        String id = Backend.addAccount(PHONE, "secret", "Alice");
        click(R.id.changepass);
        // Code mode shows the con_yanzheng row.
        assertEquals(View.VISIBLE, login.findViewById(R.id.con_yanzheng).getVisibility());
        type(R.id.phone, PHONE);
        click(R.id.getver);
        // Once a code has been sent, the getver button is disabled.
        Host.await(() -> Backend.smsCode(PHONE) != null && "发送验证码成功".equals(toast()));
        assertFalse(login.findViewById(R.id.getver).isEnabled());
        // "0" is not the issued code, so the server refuses it.
        type(R.id.verification, "0");
        click(R.id.login);
        Host.await(() -> "验证码错误".equals(toast()));

        // Backend.smsCode gives the code that was issued, so this attempt logs in.
        type(R.id.verification, Backend.smsCode(PHONE));
        click(R.id.login);
        Host.await(login::isFinishing);
        assertLoggedIn(Backend.account(id).im);
    }

    /** The WeChat SDK's auth answer, as the WeChat app hands it to WXEntryActivity. */
    private static void wechatAnswers(String code) {
        // toBundle writes the response fields into the bundle that WXEntryActivity reads.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The extras hold the token key, message content, SDK version, app package, and a checksum
        // computed by the SDK's own method over content, version and package. The activity is
        // expected to finish at once after handing the answer on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void wechatLoginBindsPhoneThenLogsIn() throws Exception {
        click(R.id.loginbywx);
        // WeChat is not installed here, so the button only shows a toast.
        assertEquals("您还未安装微信!", toast());

        // On the first answer the account has no phone yet, so the login screen starts
        // ForgetActivity for a result with bindwx set to 1.
        wechatAnswers("wx-code-1");
        Host.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ForgetActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("bindwx", 0));
        // The binding form takes the phone, an SMS code and the new password twice.
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, bind).setup().get();
        ((TextView) forget.findViewById(R.id.phone_re)).setText(PHONE);
        forget.findViewById(R.id.getver).performClick();
        Host.await(() -> Backend.smsCode(PHONE) != null);
        ((TextView) forget.findViewById(R.id.ver)).setText(Backend.smsCode(PHONE));
        ((TextView) forget.findViewById(R.id.pass)).setText("wxpass");
        ((TextView) forget.findViewById(R.id.pass_again)).setText("wxpass");
        forget.findViewById(R.id.sure).performClick();
        Host.await(forget::isFinishing);
        // Binding finishes with result code 806 and stores the phone on the account.
        assertEquals(806, shadowOf(forget).getResultCode());
        assertEquals(PHONE, Backend.account(PHONE).phone);

        // Feeding that result back logs in as the IM user that the bind intent carries.
        shadowOf(login).receiveResult(bind, 806, shadowOf(forget).getResultIntent());
        Host.await(login::isFinishing);
        assertLoggedIn(bind.getStringExtra("im"));
        assertEquals(PHONE, UserConstants.getInstance().mobile());

        // the account now has a phone: the next WeChat login goes straight in
        org.greenrobot.eventbus.EventBus.getDefault().unregister(login);
        // The first screen is only finishing, not destroyed, so it is unregistered first. Logout
        // clears saved values, so the email setting is saved again before the new screen is built.
        UserConstants.getInstance().logout();
        UserConstants.getInstance().saveEmail("1");
        controller = Robolectric.buildActivity(LoginMasterActivity.class).setup();
        login = controller.get();
        // The same code again: the bound account now logs in directly, with no binding step.
        wechatAnswers("wx-code-1");
        Host.await(login::isFinishing);
        assertLoggedIn(bind.getStringExtra("im"));
        assertEquals(PHONE, UserConstants.getInstance().mobile());
    }

    @Test
    public void documentLinksOpenTheirPages() {
        click(R.id.gotolog);
        // Each document link opens the web screen with its own page address in "url".
        assertEquals("https://app.example/app/PrivacyU.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        click(R.id.yinsi);
        assertEquals("https://app.example/app/PrivacyM.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }
}
