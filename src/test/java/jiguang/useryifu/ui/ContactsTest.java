/*
 * Exercises the friend list, friend picker and profile screens against ImStandIn's users and
 * friendships. setUp creates three users and befriends only the first two, so each list is
 * expected to show exactly one row. The static helpers login, toast and rows are shared with
 * GroupTest. rows must run before any child is read, because a RecyclerView holds no child views
 * until it is measured and laid out.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.activity.PersonalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        ImStandIn.addUser("13800000001", "我", null);
        ImStandIn.addUser("13800000002", "Bob", null);
        ImStandIn.addUser("13800000003", "Carl", null);
        ImStandIn.makeFriends("13800000001", "13800000002");
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    static void login(String name) {
        // The callback ignores the result code, so a failed login is only visible through what the
        // screens show afterwards.
        JMessageClient.login(name, "pw", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
            }
        });
    }

    static String toast() {
        // Posted toasts appear only once the main looper runs, so it is idled before the latest
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return Host.toast();
    }

    /** The rows of a list after the main looper has run and the list is laid out. */
    static RecyclerView rows(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) list;
        // A fixed 480 by 800 exact size gives the list room to bind its rows; without this layout
        // getChildCount stays 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void contactsListFriendsAndOpenProfile() {
        login("13800000001");
        FriendsListActivity activity = Robolectric.setupActivity(FriendsListActivity.class);
        // The list is taken as the first child of the fragment container, since it is not looked
        // up by an id of its own.
        RecyclerView list = rows(((android.view.ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(0));
        // Only the friend is listed: the third user is not a friend, and the logged-in user does
        // not appear.
        assertEquals(1, list.getChildCount());
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());

        // The profile intent is replayed into a real activity to check that it carries the
        // friend's user name.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, profile).setup().get();
        assertEquals("Bob", ((TextView) personal.findViewById(R.id.nick_name)).getText().toString());
        // The account name is shown after the "账号: " prefix.
        assertEquals("账号: 13800000002", ((TextView) personal.findViewById(R.id.user_name)).getText().toString());

        activity.findViewById(R.id.return_btn).performClick();
        assertTrue(activity.isFinishing());

        // recreate() runs a configuration change; the container still holds one child, so the
        // fragment is not added a second time.
        FriendsListActivity turned = Robolectric.buildActivity(FriendsListActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.view.ViewGroup) turned.findViewById(R.id.fragment)).getChildCount());
    }

    @Test
    public void pickerOpensSingleConversationWithFriend() {
        login("13800000001");
        FriendsActivity activity = Robolectric.setupActivity(FriendsActivity.class);
        RecyclerView list = rows(activity.findViewById(R.id.recycler_view));
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.item).performClick();
        // Picking the friend creates exactly one conversation, aimed at that friend, and closes
        // the picker.
        assertEquals(1, ImStandIn.conversations("13800000001").size());
        assertEquals(ImStandIn.user("13800000002"), ImStandIn.conversations("13800000001").get(0).getTargetInfo());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imRefusalsAreShown() {
        // With no login, the picker shows the IM's refusal as a toast and lists nothing.
        FriendsActivity picker = Robolectric.setupActivity(FriendsActivity.class);
        assertEquals("not logged in", toast());
        assertEquals(0, rows(picker.findViewById(R.id.recycler_view)).getChildCount());

        login("13800000001");
        // An unknown targetId makes the profile screen toast the IM's error.
        Robolectric.buildActivity(PersonalActivity.class, new Intent().putExtra("targetId", "nobody")).setup();
        assertEquals("no such user: nobody", toast());
    }
}
