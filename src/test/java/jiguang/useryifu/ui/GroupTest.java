/*
 * Tests the group settings, group card, keeper list and member picker screens against one group
 * that setUp builds in both ImStandIn and Backend. The IM side holds membership, keepers, mutes
 * and dissolution. Backend holds the group name and the scan, protect, qunGuan and stopWord flags
 * that the switches save. login() registers a Backend account and logs into the IM under the same
 * name, so each test picks the acting user before it opens a screen. Backend loads and saves are
 * awaited, while IM changes are asserted right after the click.
 */
package jiguang.useryifu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import backend.Backend;
import backend.Model;
import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.model.UserInfo;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.activity.ChooseAtMemberActivity;
import jiguang.useryifu.view.SlipButton;

import static jiguang.useryifu.ui.ContactsTest.rows;
import static jiguang.useryifu.ui.ContactsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * Four 11-digit user names; setUp turns the last digit of each into its nickname suffix.
     */
    private static final String OWNER = "13800000001", KEEPER = "13800000002", M1 = "13800000003", M2 = "13800000004";
    private long gid;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // substring(10) keeps only the last digit, so "13800000003" gets the nickname "U3".
        for (String name : Arrays.asList(OWNER, KEEPER, M1, M2)) ImStandIn.addUser(name, "U" + name.substring(10), null);
        // OWNER owns the group, M1 and M2 join as members, and KEEPER is its only keeper.
        gid = ImStandIn.createGroup(OWNER, Arrays.asList(M1, M2), Collections.singletonList(KEEPER)).getGroupID();
        Model.Group g = new Model.Group();
        g.gid = gid;
        g.gname = "测试群";
        // Only scan and protect start true; qunGuan and stopWord keep their defaults, which the
        // tests read as false.
        g.scan = true;
        g.protect = true;
        Backend.state().groups.put(gid, g);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounced clicks enable again
        Host.stop();
    }

    private void login(String name) {
        // The account uses the user name as both phone and nickname, so the Backend and IM
        // identities match.
        UserConstants.getInstance().saveToken(Backend.newToken(Backend.addAccount(name, "pw", name)));
        ContactsTest.login(name);
    }

    private GroupManageActivity settings(boolean owner) {
        // "isOnwer" is spelled as the activity's extra key; the flag decides whether owner-only
        // rows are shown.
        return Robolectric.buildActivity(GroupManageActivity.class, new Intent()
                .putExtra("groupID", gid).putExtra("isOnwer", owner)).setup().get();
    }

    /**
     * Clicks the positive button of the newest dialog, then idles the looper so the work posted by
     * the confirmed action runs.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupCardShowsQrCodeOrHint() throws Exception {
        login(OWNER);
        GroupJoinInfoActivity card = Robolectric.buildActivity(GroupJoinInfoActivity.class, new Intent().putExtra("groupID", gid)).setup().get();
        Host.await(() -> "测试群".equals(((TextView) card.findViewById(R.id.name)).getText().toString()));
        // With scan on, the hint is GONE and the QR code is shown.
        assertEquals(View.GONE, card.findViewById(R.id.tishi).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.qrcode).getVisibility());

        // Turning scan off in Backend before a second card opens shows the hint and makes the QR
        // code INVISIBLE rather than GONE.
        Backend.state().groups.get(gid).scan = false;
        GroupJoinInfoActivity closed = Robolectric.buildActivity(GroupJoinInfoActivity.class, new Intent().putExtra("groupID", gid)).setup().get();
        Host.await(() -> closed.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, closed.findViewById(R.id.qrcode).getVisibility());
    }

    @Test
    public void switchesLoadWithoutSavingThenSaveAllFlags() throws Exception {
        login(OWNER);
        GroupManageActivity a = settings(true);
        SlipButton saoma = a.findViewById(R.id.slip_saoma);
        // Switch states arrive with the group query, so the first switch is awaited before the
        // others are read.
        Host.await(() -> saoma.isChecked());
        assertTrue(((SlipButton) a.findViewById(R.id.slip_baohu)).isChecked());
        assertFalse(((SlipButton) a.findViewById(R.id.slip_host)).isChecked());
        // Loading the flags into the switches must not trigger a save, so no toast is expected
        // yet.
        assertNull(toast());

        // One toggle saves every flag: scan turns false, while protect and the name are sent back
        // unchanged.
        saoma.performClick();
        Host.await(() -> "设置成功".equals(toast()));
        Model.Group g = Backend.state().groups.get(gid);
        assertFalse(g.scan);
        assertTrue(g.protect);
        assertEquals("测试群", g.gname);
    }

    @Test
    public void switchBeforeTheGroupLoadsSavesNothing() throws Exception {
        login(OWNER);
        GroupManageActivity a;
        SlipButton host;
        synchronized (Backend.LOCK) { // the server answers the group query only after the toggle
            a = settings(true);
            host = a.findViewById(R.id.slip_host);
            host.performClick();
        }
        // Both the failure toast and the late load are awaited before the state is checked.
        Host.await(() -> toast() != null && ((SlipButton) a.findViewById(R.id.slip_saoma)).isChecked());
        assertEquals("设置失败", toast());
        // The refused save turns the switch back off and leaves Backend's flags and name
        // untouched.
        assertFalse(host.isChecked());
        Model.Group g = Backend.state().groups.get(gid);
        assertTrue(g.protect);
        assertFalse(g.qunGuan);
        assertEquals("测试群", g.gname);
    }

    @Test
    public void muteSilencesPlainMembersOnly() throws Exception {
        login(OWNER);
        GroupManageActivity a = settings(true);
        SlipButton jinyan = a.findViewById(R.id.slip_jinyan);
        // Mute is toggled only after the load, which avoids the early-toggle failure shown above.
        Host.await(() -> ((SlipButton) a.findViewById(R.id.slip_saoma)).isChecked());
        jinyan.performClick();
        // Only M1 and M2 are silenced; the owner and the keeper stay off the silence map. The IM
        // change is visible at once, while Backend's stopWord is awaited.
        assertEquals(new HashSet<>(Arrays.asList(M1, M2)), ImStandIn.silence(gid).keySet());
        Host.await(() -> Backend.state().groups.get(gid).stopWord);
        jinyan.performClick();
        // A second toggle clears every mute and then resets stopWord.
        assertTrue(ImStandIn.silence(gid).isEmpty());
        Host.await(() -> !Backend.state().groups.get(gid).stopWord);
    }

    @Test
    public void plainMemberSeesNoOwnerRowsAndMuteIsRefused() throws Exception {
        login(M1);
        GroupManageActivity a = settings(false);
        // A non-owner sees neither the transfer row nor the dissolve row.
        assertEquals(View.GONE, a.findViewById(R.id.host_change).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.chat_detail_del_group).getVisibility());
        SlipButton jinyan = a.findViewById(R.id.slip_jinyan);
        // The IM refuses the mute, so the toast reports failure, the switch goes back off and no
        // one is silenced.
        jinyan.performClick();
        assertEquals("设置失败", toast());
        assertFalse(jinyan.isChecked());
        assertTrue(ImStandIn.silence(gid).isEmpty());
    }

    @Test
    public void transferOwnershipThroughMemberPicker() {
        login(OWNER);
        GroupManageActivity a = settings(true);
        a.findViewById(R.id.host_change).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ChooseAtMemberActivity.class.getName(), pick.getComponent().getClassName());
        ChooseAtMemberActivity picker = Robolectric.buildActivity(ChooseAtMemberActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.member_list);
        // The picker shows three rows for the four-user group, and position 1 is expected to be
        // M1.
        assertEquals(3, list.getCount());
        list.performItemClick(null, 1, 1);
        // The picker returns result code 31 with the chosen name under targetId, and that result
        // is fed back into the settings screen.
        assertEquals(31, shadowOf(picker).getResultCode());
        assertEquals(M1, shadowOf(picker).getResultIntent().getStringExtra("targetId"));

        shadowOf(a).receiveResult(pick, 31, shadowOf(picker).getResultIntent());
        // After the transfer M1 heads the member list, a success toast shows and the screen
        // closes.
        assertEquals(M1, ImStandIn.groupMembers(gid).get(0).getUserInfo().getUserName());
        assertEquals("成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void managersScreenAndDissolve() {
        login(OWNER);
        GroupManageActivity a = settings(true);
        a.findViewById(R.id.shezhi_manage).performClick();
        Intent managers = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupManagerActivity.class.getName(), managers.getComponent().getClassName());
        assertEquals(gid, managers.getLongExtra("groupId", 0));
        // Idled so that the debounced click handler accepts the next click.
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.chat_detail_del_group).performClick();
        // Dissolving needs confirmation. After it, the group is gone from the IM and the main
        // screen is started.
        confirm();
        assertNull(ImStandIn.group(gid));
        assertEquals(NewMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void addAndRemoveKeeper() {
        login(OWNER);
        GroupManagerActivity a = Robolectric.buildActivity(GroupManagerActivity.class, new Intent().putExtra("groupId", gid)).setup().get();
        // The list starts with one row, for KEEPER.
        assertEquals(1, rows(a.findViewById(R.id.members_list_view)).getChildCount());
        a.findViewById(R.id.right_btn).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ChooseAtMemberActivity.class.getName(), pick.getComponent().getClassName());

        // An unknown name adds no keeper, so the keeper count stays at one.
        shadowOf(a).receiveResult(pick, 31, new Intent().putExtra("targetId", "nobody"));
        assertEquals(1, ImStandIn.group(gid).getGroupKeepers().size());
        shadowOf(a).receiveResult(pick, 31, new Intent().putExtra("targetId", M1));
        assertEquals("成功", toast());
        RecyclerView list = rows(a.findViewById(R.id.members_list_view));
        assertEquals(2, list.getChildCount());

        // Row 0 is KEEPER. Cancelling it and confirming leaves M1 as the only keeper, and the list
        // shrinks back to one row.
        list.getChildAt(0).findViewById(R.id.cancel).performClick();
        confirm();
        assertEquals("已取消管理员", toast());
        UserInfo left = ImStandIn.group(gid).getGroupKeepers().get(0);
        assertEquals(M1, left.getUserName());
        assertEquals(1, rows(a.findViewById(R.id.members_list_view)).getChildCount());
    }
}
