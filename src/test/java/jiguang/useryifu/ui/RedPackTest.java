/*
 * Tests sending, grabbing and auto-grabbing red packets through ChatActivity, HongBaoActivity and
 * RedPackActivity. setUp gives the first Backend account a balance of 100 and pay password 123456.
 * It makes both users IM users named "yf" plus their account id, in one group owned by the first.
 * login() switches the saved token, id, IM name and nickname together and logs into the IM, so the
 * acting user can change within a test. groupPacket creates a packet on the server as the sender,
 * then delivers its message as the viewer, the way ChatActivity sends one.
 */
package jiguang.useryifu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.activity.ChatActivity;
import jiguang.useryifu.activity.PersonalActivity;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedPackTest {
    /**
     * Backend account ids; the matching IM names are "yf" + id.
     */
    private String a, b;
    private long gid;

    @Before
    public void setUp() throws Exception {
        Host.start();
        a = Backend.addAccount("13800000001", "pw", "Alice");
        b = Backend.addAccount("13800000002", "pw", "Bob");
        Backend.setBalance(a, "100");
        // The pay password that the dialog's input is checked against.
        Backend.account(a).paypassword = "123456";
        ImStandIn.addUser("yf" + a, "Alice", null);
        ImStandIn.addUser("yf" + b, "Bob", null);
        gid = ImStandIn.createGroup("yf" + a, Arrays.asList("yf" + b), null).getGroupID();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private void login(String id, String name) {
        UserConstants u = UserConstants.getInstance();
        u.saveToken(Backend.newToken(id));
        u.saveUserID(id);
        u.saveIm("yf" + id);
        u.saveName(name);
        // The IM login uses an empty password and ignores the result.
        JMessageClient.login("yf" + id, "", new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
    }

    private static void idle(int ms) throws InterruptedException {
        // Lets real time pass while Host.await keeps running; tests use it where they need a delay
        // between steps.
        long end = System.currentTimeMillis() + ms;
        Host.await(() -> System.currentTimeMillis() > end);
    }

    /** A sends a group packet through the server, then the viewer logs in and it arrives as ChatActivity sends it. */
    private void groupPacket(String money, int share, String viewer, String name) throws Exception {
        login(a, "Alice");
        JsonObject o = new JsonObject();
        o.addProperty("gid", gid);
        o.addProperty("mold", 1);
        o.addProperty("money", money);
        o.addProperty("share", share);
        o.addProperty("wechatId", "yf" + a);
        // Created as the logged-in sender through the app's own Retrofit API, so Backend records
        // the packet and charges the balance; the returned id goes into the message.
        String id = RetrofitHelper.getRetrofit().create(SecurityApi.class).sendRedPack(o).execute().body().getRedPackageEntity().getId();
        CustomContent c = new CustomContent();
        // The keys and values the chat screen uses for an ordinary packet message.
        c.setStringValue("hb_msg_type", "rp");
        c.setStringValue("rp_type", "normal");
        c.setStringValue("rp_id", id);
        c.setStringValue("total_amount", money);
        c.setStringValue("max_count", share + "");
        // The viewer logs in before delivery so the message lands in the viewer's conversation.
        login(viewer, name);
        ImStandIn.deliverToGroup("yf" + a, gid, c);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private HongBaoActivity hongBao(Intent intent) throws Exception {
        HongBaoActivity hb = Robolectric.buildActivity(HongBaoActivity.class, intent).setup().get();
        // The screen counts as ready once its private field code is non-null; reflection reads it
        // because it has no accessor.
        java.lang.reflect.Field code = HongBaoActivity.class.getDeclaredField("code");
        code.setAccessible(true);
        Host.await(() -> { try { return code.get(hb) != null; } catch (Exception e) { return false; } });
        return hb;
    }

    private List<Message> groupMessages(String im) {
        // Each user belongs to only this one group, so the first conversation is that group's.
        return ImStandIn.messages(ImStandIn.conversations(im).get(0));
    }

    @Test
    public void sendGroupPacketFromChat() throws Exception {
        login(a, "Alice");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("groupId", gid)).setup().get();
        chat.findViewById(R.id.red_packet).performClick();
        Intent start = started();
        // people carries the group's member count, 2.
        assertEquals("2", start.getStringExtra("people"));
        HongBaoActivity hb = hongBao(start);
        ((EditText) hb.findViewById(R.id.et_money)).setText("5");
        ((EditText) hb.findViewById(R.id.et_num)).setText("2");
        hb.findViewById(R.id.send).performClick();
        // The six digits are checked as soon as they are typed. A wrong entry toasts an error at
        // once and leaves the dialog open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pay_input)).setText("654321");
        assertEquals("密码错误", Host.toast());
        ((EditText) dialog.findViewById(R.id.pay_input)).setText("123456");
        Host.await(hb::isFinishing);
        // On success the screen returns result code 10086, and passing that result to the chat
        // sends the packet message.
        assertEquals(10086, shadowOf(hb).getResultCode());
        shadowOf(chat).receiveResult(start, 10086, shadowOf(hb).getResultIntent());
        CustomContent sent = (CustomContent) groupMessages("yf" + b).get(0).getContent();
        assertEquals("normal", sent.getStringValue("rp_type"));
        assertEquals("2", sent.getStringValue("max_count"));
        // 100 - 5 = 95 is left on the sender's balance.
        assertEquals(0, Backend.account(a).balance.compareTo(new java.math.BigDecimal("95")));
        // The sent packet shows as a single row in the chat.
        assertEquals(1, ((ListView) chat.findViewById(R.id.chat_list)).getAdapter().getCount());
    }

    @Test
    public void sendRulesAndSinglePacket() throws Exception {
        login(a, "Alice");
        HongBaoActivity hb = hongBao(new Intent().putExtra("targetId", "yf" + b));
        hb.findViewById(R.id.send).performClick();
        // Sending with no amount only shows a toast.
        assertEquals("请输入金额", Host.toast());
        EditText money = hb.findViewById(R.id.et_money);
        // More than two decimals is rejected and the field emptied; 1500 is capped at 1000.
        money.setText("1.234");
        assertEquals("", money.getText().toString());
        money.setText("1500");
        assertEquals("1000", money.getText().toString());
        idle(50);
        money.setText("8");
        // The preview shows the amount with two decimals, so 8 reads "8.00".
        assertEquals("8.00", ((TextView) hb.findViewById(R.id.hongbao_money)).getText().toString());
        hb.findViewById(R.id.send).performClick();
        // pay_forget in the pay dialog opens ForgetPayActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_forget).performClick();
        assertEquals(jiguang.useryifu.ui.me.ForgetPayActivity.class.getName(), started().getComponent().getClassName());
        idle(50);
        hb.findViewById(R.id.send).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pay_input)).setText("123456");
        Host.await(hb::isFinishing);
        // A single packet returns the amount as typed, "8", and the balance drops from 100 to 92.
        assertEquals("8", shadowOf(hb).getResultIntent().getStringExtra("amount"));
        assertEquals(0, Backend.account(a).balance.compareTo(new java.math.BigDecimal("92")));

        // With no pay password set, sending opens PayCodeActivity instead of the pay dialog.
        Backend.account(a).paypassword = null;
        HongBaoActivity none = Robolectric.buildActivity(HongBaoActivity.class, new Intent().putExtra("targetId", "yf" + b)).setup().get();
        idle(300);
        ((EditText) none.findViewById(R.id.et_money)).setText("1");
        none.findViewById(R.id.send).performClick();
        assertEquals(PayCodeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void grabThenDetailsThenUsedUp() throws Exception {
        groupPacket("5", 1, b, "Bob");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("groupId", gid)).setup().get();
        // The receiver taps the packet card in row 0 and opens it in the dialog; the details
        // screen then starts with the grabbed amount.
        row(chat, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent details = started();
        assertEquals("5.00", details.getStringExtra("money"));
        // setUp set a balance only for the first account, and the receiver's balance is expected
        // to be exactly 5 after the grab.
        assertEquals(0, Backend.account(b).balance.compareTo(new java.math.BigDecimal("5")));
        // The grabbed message is marked isGet for the grabber. The sender's conversation gets a
        // second message with rob_type "end", since the only share is gone.
        assertEquals(Boolean.TRUE, groupMessages("yf" + b).get(0).getBooleanExtra("isGet"));
        assertEquals("end", ((CustomContent) groupMessages("yf" + a).get(1).getContent()).getStringValue("rob_type"));

        RedPackActivity rp = Robolectric.buildActivity(RedPackActivity.class, details).setup().get();
        TextView info = rp.findViewById(R.id.info);
        // Once the details load, the header reads 1 of 1 packets and 5.00 of 5.00 taken.
        Host.await(() -> info.getText().toString().equals("已领取1/1个红包，共5.00/5.00元"));
        RecyclerView rows = rp.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // The only grabber carries the rp_best mark.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.rp_best).getVisibility());
        // After switching to the sender, tapping a grabber row opens that user's profile.
        login(a, "Alice");
        rows.getChildAt(0).performClick();
        assertEquals(PersonalActivity.class.getName(), started().getComponent().getClassName());

        // A second packet of 1 is viewed by the sender, who grabs it through the API before the
        // other member opens it.
        groupPacket("1", 1, a, "Alice");
        JsonObject rob = new JsonObject();
        rob.addProperty("redPackageId", ((CustomContent) groupMessages("yf" + a).get(2).getContent()).getStringValue("rp_id"));
        rob.addProperty("wechatId", "yf" + a);
        RetrofitHelper.getRetrofit().create(SecurityApi.class).robRedPack(rob).execute();
        login(b, "Bob");
        ChatActivity late = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("groupId", gid)).setup().get();
        // Row 2 is expected to hold the new packet; opening it shows the too-late remark.
        row(late, 2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.open).performClick();
        TextView remark = dialog.findViewById(R.id.remark);
        Host.await(() -> "手慢了,红包派完了".equals(remark.getText().toString()));
    }

    private static View row(ChatActivity chat, int position) {
        ListView list = chat.findViewById(R.id.chat_list);
        // A 2000-pixel tall list leaves room for the rows the tests read, since only laid-out rows
        // exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Returns the card view that takes the click, not the whole row.
        return list.getChildAt(position).findViewById(R.id.ll_businessCard);
    }

    private RedPackActivity autoGrabScreen(boolean random, String chaoshi, int count) {
        login(b, "Bob");
        UserConstants u = UserConstants.getInstance();
        // Auto-grab settings are saved for the second user before RedPackActivity opens on this
        // group; rp_id "x" names no packet.
        u.saveZiDong(true);
        u.saveChaoshi(chaoshi);
        u.saveJianGe("1");
        u.saveRpnum(count);
        u.saveMoneyMax(100);
        u.saveType(random);
        u.saveStartnum("2");
        u.saveEndnum("2");
        return Robolectric.buildActivity(RedPackActivity.class, new Intent().putExtra("groupId", gid).putExtra("rp_id", "x")).setup().get();
    }

    @Test
    public void autoGrabSpeaksTheAmount() throws Exception {
        autoGrabScreen(true, "10", 1);
        groupPacket("3", 1, b, "Bob");
        // A packet arriving in the group is grabbed with no tap and its amount is spoken. The
        // sender's conversation receives an rp_rob message.
        Host.await(() -> SpeechSynthesizer.spoken().contains("自动抢到3.00元"));
        assertEquals("rp_rob", ((CustomContent) groupMessages("yf" + a).get(1).getContent()).getStringValue("hb_msg_type"));
    }

    @Test
    public void autoGrabPollingStopsAtTimeout() throws Exception {
        autoGrabScreen(false, "1", 3);
        // Only speech after this point counts, so phrases spoken earlier cannot satisfy the wait.
        int before = SpeechSynthesizer.spoken().size();
        groupPacket("3", 3, b, "Bob");
        // The wait passes only once the failure phrase is spoken after this three-share packet
        // arrives.
        Host.await(() -> SpeechSynthesizer.spoken().subList(before, SpeechSynthesizer.spoken().size()).contains("本次抢包失败"));
    }
}
