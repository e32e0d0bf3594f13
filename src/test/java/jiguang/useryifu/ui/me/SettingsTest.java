/*
 * Robolectric tests that drive the Me tab's settings screens through their views, then check the
 * outcome in Backend, in ImStandIn's conversations, in UserConstants, in a toast or in the screen
 * a row opens. MeTabTest.start() runs before each test, and the account id it returns is kept for
 * Backend lookups; Host.stop() runs after each test. Work that reaches the server is waited for
 * with Host.await before anything is asserted on it.
 */
package jiguang.useryifu.ui.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.Backend;
import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.activity.CommonScanActivity;
import jiguang.useryifu.ui.VideoActivity;

import static jiguang.useryifu.ui.me.MeTabTest.click;
import static jiguang.useryifu.ui.me.MeTabTest.idle;
import static jiguang.useryifu.ui.me.MeTabTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's settings screens: security, general, auto-grab, feedback and the leaf screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Account id from MeTabTest.start(); Backend.account and Backend.setBalance take it.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        id = MeTabTest.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void privacySavesSwitchesAndChangesPasswordBySms() throws Exception {
        // Both flags start true, so the click is expected to turn addfriend off. The wait needs
        // both the server and UserConstants to show false, and addPhone staying true on the server
        // shows the other switch kept its value.
        UserConstants.getInstance().saveAddFriend(true);
        UserConstants.getInstance().saveAddPhone(true);
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        privacy.findViewById(R.id.addfriend).performClick();
        Host.await(() -> !Backend.account(id).addFriend && !UserConstants.getInstance().addfriend());
        assertTrue(Backend.account(id).addPhone);
        // click(), from MeTabTest, gives a class name that is compared with the screen the row
        // should open.
        assertEquals(PassWordActivity.class.getName(), click(privacy, R.id.xiugaimima));

        PassWordActivity pw = Robolectric.setupActivity(PassWordActivity.class);
        type(pw, R.id.phone_re, "13800000001");
        pw.findViewById(R.id.getver).performClick();
        // The code can't be known in advance, so the test waits until Backend.smsCode has one for
        // the number and then types that value.
        Host.await(() -> Backend.smsCode("13800000001") != null);
        idle();
        type(pw, R.id.ver, Backend.smsCode("13800000001"));
        type(pw, R.id.pass, "newpass1");
        // The repeat differs from the password, so the first submit must be refused with the "the
        // two passwords differ" toast; the retry below matches.
        type(pw, R.id.pass_again, "newpass2");
        pw.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("两次密码输入不相同", Host.toast());
        type(pw, R.id.pass_again, "newpass1");
        pw.findViewById(R.id.submit).performClick();
        Host.await(pw::isFinishing);
        assertEquals("newpass1", Backend.account(id).password);
    }

    @Test
    public void generalClearsChatsOpensAgreementAndGrabSettings() throws Exception {
        // One single and one group conversation with bob, so the list holds 2 before clearing and
        // must hold 0 after.
        String me = UserConstants.getInstance().im();
        ImStandIn.addUser("bob", "Bob", null);
        ImStandIn.singleConversation(me, "bob");
        JMessageClient.getGroupConversation(ImStandIn.createGroup(me, Arrays.asList(me, "bob"), Collections.emptyList()).getGroupID());
        assertEquals(2, JMessageClient.getConversationList().size());
        // Set on the server before the screen starts; the wait expects the qiangbao row to show
        // once the screen has read this flag.
        Backend.account(id).qiangbao = true;
        GeneralActivity general = Robolectric.setupActivity(GeneralActivity.class);
        Host.await(() -> general.findViewById(R.id.qiangbao).isShown());
        general.findViewById(R.id.qingkong).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, JMessageClient.getConversationList().size());
        assertEquals(VideoActivity.class.getName(), click(general, R.id.yonghuxieyi));
        assertEquals(GrabActivity.class.getName(), click(general, R.id.qiangbao));

        GrabActivity grab = Robolectric.setupActivity(GrabActivity.class);
        grab.findViewById(R.id.zidong).performClick();
        // ids and values pair by index. Start 2 is below end 5, but min 8 is above max 1, so the
        // first save must be refused with the toast for that rule.
        int[] ids = {R.id.startnum, R.id.endnum, R.id.chaoshi, R.id.jiange, R.id.rpnum, R.id.moneymin, R.id.moneymax};
        String[] values = {"2", "5", "30", "3", "5", "8", "1"};
        for (int i = 0; i < ids.length; i++) type(grab, ids[i], values[i]);
        grab.findViewById(R.id.grab_save).performClick();
        idle();
        assertEquals("开始不能大于结束，最小金额不能大于最大金额", Host.toast());
        type(grab, R.id.moneymax, "20");
        grab.findViewById(R.id.grab_save).performClick();
        UserConstants u = UserConstants.getInstance();
        // No wait follows this save, so the screen must finish and write every value to
        // UserConstants at once.
        assertTrue(grab.isFinishing() && u.zidong());
        assertEquals("2 5 30 3 5 8 20", u.startnum() + " " + u.endnum() + " " + u.chaoshitime() + " " + u.jiange()
                + " " + u.rpnum() + " " + u.moneymin() + " " + u.moneymax());
    }

    @Test
    public void feedbackAndComplaintReachTheServer() throws Exception {
        OpinionActivity opinion = Robolectric.setupActivity(OpinionActivity.class);
        opinion.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("请输入您的意见", Host.toast());
        type(opinion, R.id.et, "很好用");
        opinion.findViewById(R.id.submit).performClick();
        Host.await(opinion::isFinishing);

        ComplaintActivity complaint = Robolectric.setupActivity(ComplaintActivity.class);
        type(complaint, R.id.complaint_text, "有人发广告");
        complaint.findViewById(R.id.complaint_submit).performClick();
        Host.await(complaint::isFinishing);
        // Both texts reach Backend's feedback list in submit order, and the complaint text is
        // prefixed with "投诉：".
        assertEquals("很好用", Backend.state().feedback.get(0).content);
        assertEquals("投诉：有人发广告", Backend.state().feedback.get(1).content);
    }

    @Test
    public void aboutWalletAndQrCodeReadByScan() throws Exception {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("亿辅帮\n版本 1.0", ((TextView) about.findViewById(R.id.about_name)).getText().toString());

        // The server holds "12.5"; the wallet must show it with two decimals once loaded.
        Backend.setBalance(id, "12.5");
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        Host.await(() -> "12.50".equals(((TextView) wallet.findViewById(R.id.balance)).getText().toString()));
        assertEquals(ForgetPayActivity.class.getName(), click(wallet, R.id.forget_pay));

        // The bitmap this screen shows is fed to the scanner, which must read back the current IM
        // id.
        QrCodeActivity qr = Robolectric.setupActivity(QrCodeActivity.class);
        BitmapDrawable code = (BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_image)).getDrawable();
        CommonScanActivity scan = Robolectric.buildActivity(CommonScanActivity.class,
                new Intent().putExtra("ScanMode", 512)).setup().get();
        // CommonScanActivity starts a screen for a result; the test answers that request with
        // RESULT_OK and the bitmap under "data".
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", code.getBitmap()));
        assertEquals(UserConstants.getInstance().im(), ((TextView) scan.findViewById(R.id.scan_result)).getText().toString());
    }
}
