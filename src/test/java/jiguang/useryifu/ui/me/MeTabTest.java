/*
 * Covers the Me tab and its screens against a Backend account that start() creates, logs in with a
 * token and mirrors into UserConstants and the IM client. The helpers type into a field, run the
 * main looper, and turn a click into the class name of the started activity. Tests walk the tab's
 * entries, change the avatar through the camera and the gallery, rename the user, set message
 * options, and reset the pay password after an SMS check. Server-side results are checked through
 * Backend.account fields, and local ones through UserConstants.
 */
package jiguang.useryifu.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.activity.CommonScanActivity;
import jiguang.useryifu.ui.LoginMasterActivity;
import jiguang.useryifu.ui.NewMainActivity;
import jiguang.useryifu.ui.PayCodeActivity;
import jiguang.useryifu.utils.photovideo.takevideo.CameraActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's Me tab, the profile, message settings and the pay password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    /**
     * The Backend id of the account start() created; tests read its stored fields to confirm what
     * the screens sent.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        id = start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** Starts the host and logs Alice (13800000001) in to the server and the IM; answers her id. */
    static String start() throws Exception {
        // Each test starts the host freshly and tearDown stops it, so accounts and saved values do
        // not carry between tests.
        Host.start();
        // a click's debounce is lifted by a post that the previous test's looper dropped
        String id = Backend.addAccount("13800000001", "secret", "Alice");
        String im = Backend.account(id).im;
        UserConstants u = UserConstants.getInstance();
        u.saveToken(Backend.newToken(id));
        // Saving id, name, mobile and IM name locally lets the screens show the user without a
        // login step.
        u.saveUserID(id);
        u.saveName("Alice");
        u.saveMobile("13800000001");
        u.saveIm(im);
        JMessageClient.login(im, im, new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
        return id;
    }

    static void type(Activity a, int viewId, String text) {
        ((TextView) a.findViewById(viewId)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Returns null when the click started nothing, so a caller can assert on "no screen opened" as
     * well as on a class name.
     */
    static String click(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void meTabOpensEntriesDecidesWalletAndLogsOut() throws Exception {
        NewMainActivity main = Robolectric.setupActivity(NewMainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        idle();
        assertEquals("Alice", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // Each row pairs a view id on the Me tab with the activity its click must open, and the
        // loop checks them in turn.
        Object[][] entries = {{R.id.mine, MineActivity.class}, {R.id.anquan, PrivacyActivity.class},
                {R.id.myTongyong, GeneralActivity.class}, {R.id.myabout, AboutActivity.class},
                {R.id.xinxiaoxi, NewMsgActivity.class}, {R.id.yijian, OpinionActivity.class},
                {R.id.myjubao, ComplaintActivity.class}, {R.id.saoyisao, CommonScanActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), click(main, (Integer) e[0]));
        }
        // With no pay password set, the wallet entry sends the user to set one first.
        assertEquals(PayCodeActivity.class.getName(), click(main, R.id.wodeqianbao));

        Backend.account(id).paypassword = "123456";
        // A fresh main activity is needed after the password is set; the wallet click is retried
        // through Host.await until it opens WalletActivity.
        NewMainActivity again = Robolectric.setupActivity(NewMainActivity.class);
        again.findViewById(R.id.tab_me).performClick();
        idle();
        Host.await(() -> WalletActivity.class.getName().equals(click(again, R.id.wodeqianbao)));

        // Logging out clears the saved user id and the IM session, opens the login screen and
        // closes the main one.
        assertEquals(LoginMasterActivity.class.getName(), click(again, R.id.logout));
        assertNull(UserConstants.getInstance().userid());
        assertNull(JMessageClient.getMyInfo());
        assertTrue(again.isFinishing());
    }

    @Test
    public void avatarByCameraAndPickerAndNickname() throws Exception {
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        mine.findViewById(R.id.head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.random).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(99, camera.requestCode);
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        // A 40x40 filled bitmap returned as "data" stands for a camera thumbnail.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(cam.isFinishing());
        // CameraActivity's own result is handed on to MineActivity unchanged.
        shadowOf(mine).receiveResult(camera.intent, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        Host.await(() -> Backend.account(id).avatarUrl != null);
        String first = Backend.account(id).avatarUrl;
        // Waits until the URL the Backend stored is also saved as the local head image.
        Host.await(() -> first.equals(UserConstants.getInstance().headImgUrl()));

        mine.findViewById(R.id.head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customize).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(123, picker.requestCode);
        SendImageActivity send = Robolectric.buildActivity(SendImageActivity.class, picker.intent).setup().get();
        File png = new File(send.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        // The gallery answers with a file URI, which SendImageActivity turns into its own result.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(mine).receiveResult(picker.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        // The second avatar must differ from the first and match the Backend's new value, which
        // shows the upload replaced it.
        Host.await(() -> !first.equals(UserConstants.getInstance().headImgUrl())
                && Backend.account(id).avatarUrl.equals(UserConstants.getInstance().headImgUrl()));

        assertEquals(NameActivity.class.getName(), click(mine, R.id.nicheng));
        NameActivity name = Robolectric.setupActivity(NameActivity.class);
        name.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("请输入昵称", Host.toast());
        // The padded " Bob " is stored trimmed, both locally and on the Backend.
        type(name, R.id.name, " Bob ");
        name.findViewById(R.id.submit).performClick();
        Host.await(() -> "Bob".equals(UserConstants.getInstance().name()) && name.isFinishing());
        assertEquals("Bob", Backend.account(id).nickName);
    }

    @Test
    public void refusedAvatarUploadClosesTheLoadingDialog() throws Exception {
        // An expired token makes the upload fail, which is what this test needs.
        UserConstants.getInstance().saveToken("expired");
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        mine.findViewById(R.id.head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customize).performClick();
        Intent picker = shadowOf(mine).getNextStartedActivityForResult().intent;
        File jpg = new File(mine.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Result code 88 with a "path" extra is the answer MineActivity accepts from its picker.
        shadowOf(mine).receiveResult(picker, 88, new Intent().putExtra("path", jpg.getPath()));
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Host.await(() -> "请先登录".equals(Host.toast()));
        // The loading dialog has to close even though the upload was refused.
        assertTrue(!loading.isShowing());
    }

    @Test
    public void messageSettingsSetDoNotDisturbAndAreSent() throws Exception {
        UserConstants u = UserConstants.getInstance();
        // All three settings start on, so any that end off were turned off by the clicks.
        u.saveMessageType(true);
        u.saveSoundType(true);
        u.saveShockType(true);
        NewMsgActivity msg = Robolectric.setupActivity(NewMsgActivity.class);
        msg.findViewById(R.id.voice).performClick();
        msg.findViewById(R.id.miandarao).performClick();
        // Switching on do-not-disturb sets the IM client's global no-disturb flag to 1 for this
        // user's IM name.
        assertEquals(Integer.valueOf(1), ImStandIn.noDisturbGlobal(u.im()));
        msg.findViewById(R.id.submit).performClick();
        Host.await(msg::isFinishing);
        // After submit, sound and message are off and shake is on, both in the Backend and in the
        // local settings.
        assertTrue(!Backend.account(id).soundType && !Backend.account(id).messageType && Backend.account(id).shockType);
        assertTrue(!u.soundtype() && !u.messagetype() && u.shocktype());
    }

    @Test
    public void forgotPayPasswordChecksSmsCodeThenSetsNewOne() throws Exception {
        ForgetPayActivity forget = Robolectric.buildActivity(ForgetPayActivity.class,
                new Intent().putExtra("type", "3")).setup().get();
        // The phone is masked to its first three and last four digits: 13800000001 shows as
        // 138****0001.
        assertEquals("请输入手机138****0001收到的短信验证码", ((TextView) forget.findViewById(R.id.phone)).getText().toString());
        forget.findViewById(R.id.getver).performClick();
        Host.await(() -> Backend.smsCode("13800000001") != null);
        type(forget, R.id.code, "x1");
        // A code that is wrong is reported by toast and the screen stays open; the real code then
        // goes through.
        forget.findViewById(R.id.submit).performClick();
        Host.await(() -> "验证码错误".equals(Host.toast()));
        type(forget, R.id.code, Backend.smsCode("13800000001"));
        forget.findViewById(R.id.submit).performClick();
        Host.await(forget::isFinishing);
        Intent next = shadowOf(forget).getNextStartedActivity();
        // The "type" extra is passed on to the pay password screen.
        assertEquals("3", next.getStringExtra("type"));

        PayCodeActivity pay = Robolectric.buildActivity(PayCodeActivity.class, next).setup().get();
        type(pay, R.id.pay_code, "123456");
        // The two entries differ only in their last two digits, which is enough to fail the match
        // check.
        type(pay, R.id.pay_code_again, "123465");
        pay.findViewById(R.id.pay_sure).performClick();
        idle();
        assertEquals("两次密码输入不相同", Host.toast());
        // Five digits fail the length rule once the two entries no longer match; only six digits
        // entered twice get saved.
        type(pay, R.id.pay_code, "12345");
        pay.findViewById(R.id.pay_sure).performClick();
        idle();
        assertEquals("请输入6位数字支付密码", Host.toast());
        type(pay, R.id.pay_code, "123465");
        pay.findViewById(R.id.pay_sure).performClick();
        Host.await(pay::isFinishing);
        // The new password reaches the Backend account only when both entries agree.
        assertEquals("123465", Backend.account(id).paypassword);
    }
}
