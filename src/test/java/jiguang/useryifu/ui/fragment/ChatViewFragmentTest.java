/*
 * Opens the main screen's conversation list against ImStandIn, reset before each test and logged
 * in as yf1 with users yf1 and yf2. A message delivered from yf2 to yf1 gives yf1 one
 * conversation, listed under the sender's display name. Clicking it opens ChatActivity aimed at
 * yf2. The two other buttons open the friend screens, named by class string.
 */
package jiguang.useryifu.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.api.BasicCallback;
import jiguang.useryifu.R;
import jiguang.useryifu.activity.ChatActivity;
import jiguang.useryifu.ui.NewMainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatViewFragmentTest {

    @Before
    public void setUp() {
        ImStandIn.reset();
        ImStandIn.addUser("yf1", "Alice", null);
        ImStandIn.addUser("yf2", "Bob", null);
        // The login result is ignored; the test only needs yf1 to be the current user before the
        // main screen loads.
        JMessageClient.login("yf1", "", new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
    }

    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads from the application rather than an activity, because the fragment inside the main
        // activity starts these screens; idling first runs the posted click.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsConversationsAndOpensChatAndFriends() {
        // Without a delivered message the list would have no row to check or click.
        ImStandIn.deliver("yf2", "yf1", new CustomContent());
        NewMainActivity main = Robolectric.setupActivity(NewMainActivity.class);
        ListView list = main.findViewById(R.id.conv_list);
        // The row shows the other user's display name, not the id "yf2".
        assertEquals("Bob", list.getAdapter().getItem(0));
        // Position 0 is the only conversation; the view argument is unused for this click.
        list.performItemClick(null, 0, 0);
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("yf2", chat.getStringExtra("targetId"));
        main.findViewById(R.id.friends).performClick();
        // The friend screens are named as strings, so the check matches the class name the
        // activity starts.
        assertEquals("jiguang.useryifu.ui.FriendsListActivity", started().getComponent().getClassName());
        main.findViewById(R.id.test).performClick();
        assertEquals("jiguang.useryifu.ui.FriendsActivity", started().getComponent().getClassName());
    }
}
