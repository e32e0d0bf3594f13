/*
 * Robolectric tests drive the short-video feed screens (DouActivity and DouLikeActivity) and the
 * comment and share sheets they open. setUp starts Host, creates two accounts and two videos by
 * author, and saves a token for me. Each test then starts a feed with "flag" and "index" extras,
 * reads pages bound into rv_page2 and clicks their controls. The checks cover both the page's
 * views and the Backend state. Backend state is read or edited directly under Backend.LOCK where
 * writes happen.
 */
package jiguang.useryifu.ui.ShortVideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;

import backend.Backend;
import backend.Model;
import cn.jzvd.Jzvd;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.weight.MyVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    /**
     * Ids that Backend hands out, recreated for every test by setUp.
     */
    private String me, author, v1, v2;

    @Before
    public void setUp() throws Exception {
        Host.start();
        me = Backend.addAccount("13800000001", "pw", "小明");
        author = Backend.addAccount("13800000002", "pw", "阿华");
        // v1 is added before v2, and the all-videos feed shows v1's caption on its first page.
        v1 = Backend.addVideo(author, "http://v/1.mp4", "http://v/1.png", "海边");
        v2 = Backend.addVideo(author, "http://v/2.mp4", "http://v/2.png", "山里");
        UserConstants.getInstance().saveToken(Backend.newToken(me));
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Passes flag and index (index may be null), sets the activity up, and waits until the feed
     * has at least one bound page.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> cls, int flag, String index) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent().putExtra("flag", flag).putExtra("index", index)).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_page2);
        Host.await(() -> rv.getChildCount() > 0);
        return c;
    }

    /**
     * Returns child 0, the first attached page, which need not be adapter position 0 when index
     * scrolls the feed.
     */
    private View open(Class<? extends Activity> cls, int flag, String index) throws Exception {
        return ((RecyclerView) start(cls, flag, index).get().findViewById(R.id.rv_page2)).getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
    }

    /** The page at that position once the feed has bound its pages again (as after scrolling away and back). */
    private static View rebind(View page, int position) {
        RecyclerView rv = (RecyclerView) page.getParent();
        rv.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Appends count comments by author with texts "评论0", "评论1" and so on, straight into Backend
     * under LOCK, without going through the UI.
     */
    private void comments(String video, int count) {
        synchronized (Backend.LOCK) {
            for (int i = 0; i < count; i++) {
                Model.Comment c = new Model.Comment();
                c.userId = author;
                c.text = "评论" + i;
                Backend.state().videos.get(video).comments.add(c);
            }
        }
    }

    /** Opens the page's comment sheet, waits for its list, posts a comment with the keyboard up; answers the list. */
    private static RecyclerView postInSheet(View page, int shown) throws Exception {
        click(page, R.id.ping);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.recyclerView);
        Host.await(() -> list.getAdapter().getItemCount() == shown);
        TextView edit = d.findViewById(R.id.editText);
        // Focus and showSoftInput come first, so the final assertion proves that posting hid a
        // visible keyboard.
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, 0);
        edit.setText("新评论");
        click(d.getWindow().getDecorView(), R.id.sure);
        Host.await(() -> list.getAdapter().getItemCount() == shown + 1);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        return list;
    }

    @Test
    public void allVideosFeedPlaysTheFirstUntilPaused() throws Exception {
        ActivityController<DouActivity> c = start(DouActivity.class, 1, null);
        View page = ((RecyclerView) c.get().findViewById(R.id.rv_page2)).getChildAt(0);
        assertEquals(2, ((RecyclerView) c.get().findViewById(R.id.rv_page2)).getAdapter().getItemCount());
        assertEquals("阿华", text(page, R.id.username));
        assertEquals("海边", text(page, R.id.copywriting));
        // num is the comment count; it reads "1" after one comment is posted in a later test.
        assertEquals("0", text(page, R.id.num));
        MyVideoPlayer player = page.findViewById(R.id.mp_video);
        assertEquals("http://v/1.mp4", player.jzDataSource.getCurrentUrl());
        // The first page's player is the current one and preparing, so playback started. Pausing
        // the activity clears Jzvd.CURRENT_JZVD.
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        c.pause();
        assertNull(Jzvd.CURRENT_JZVD);
    }

    @Test
    public void myVideosFeedOpensAtIndexAndRefusesFollowingMyself() throws Exception {
        // With flag 2 and index "1", only me's two videos are listed, and position 1 is the first
        // visible page and the one playing.
        Backend.addVideo(me, "http://v/3.mp4", "http://v/3.png", "我的一");
        Backend.addVideo(me, "http://v/4.mp4", "http://v/4.png", "我的二");
        RecyclerView rv = start(DouActivity.class, 2, "1").get().findViewById(R.id.rv_page2);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        View page = rv.getLayoutManager().findViewByPosition(1);
        assertEquals("我的二", text(page, R.id.copywriting));
        assertSame(page.findViewById(R.id.mp_video), Jzvd.CURRENT_JZVD);
        // Following yourself is refused by a toast, and the follow button stays visible.
        click(page, R.id.follow);
        Host.await(() -> "不能关注自己".equals(Host.toast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.follow).getVisibility());
    }

    @Test
    public void likeUnlikeAndFollowReachTheServer() throws Exception {
        View page = open(DouActivity.class, 1, null);
        click(page, R.id.zan);
        Host.await(() -> page.findViewById(R.id.zan_or).getVisibility() == View.VISIBLE);
        assertTrue(Backend.state().likes.get(me).contains(v1));
        // Rebinding from adapter data must keep the liked state, not only the view toggled by the
        // click.
        assertEquals(View.VISIBLE, rebind(page, 0).findViewById(R.id.zan_or).getVisibility());
        click(page, R.id.zan_or);
        Host.await(() -> page.findViewById(R.id.zan).getVisibility() == View.VISIBLE);
        assertFalse(Backend.state().likes.get(me).contains(v1));
        click(page, R.id.follow);
        // The button is hidden at once, before the server answers; the success toast and the
        // stored follow come afterwards.
        assertEquals(View.GONE, page.findViewById(R.id.follow).getVisibility());
        Host.await(() -> "关注成功".equals(Host.toast()));
        assertTrue(Backend.state().follows.get(me).contains(author));
    }

    @Test
    public void commentsRefuseEmptyTextAndPostCountsUp() throws Exception {
        View page = open(DouActivity.class, 1, null);
        click(page, R.id.ping);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.editText)).setText("   ");
        click(d.getWindow().getDecorView(), R.id.sure);
        assertEquals("评论内容不能为空", Host.toast());
        ((TextView) d.findViewById(R.id.editText)).setText("好看！");
        click(d.getWindow().getDecorView(), R.id.sure);
        RecyclerView list = d.findViewById(R.id.recyclerView);
        Host.await(() -> list.getChildCount() == 1);
        assertEquals("1", text(page, R.id.num));
        assertEquals("好看！", text(list.getChildAt(0), R.id.comment_text));
        assertEquals("小明", text(list.getChildAt(0), R.id.comment_name));
        assertEquals("好看！", Backend.state().videos.get(v1).comments.get(0).text);

        // The comment is added on the backend only, so the sheet lists it only after a refresh.
        comments(v1, 1);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // calls onRefresh without a swipe gesture.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(d.findViewById(R.id.swipe_refresh))).onRefresh();
        // Advances the main looper a full second, so delayed work from the refresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.await(() -> list.getChildCount() == 2);
        // After refreshing, the backend-added comment is listed first, ahead of the one posted
        // through the sheet.
        assertEquals("评论0", text(list.getChildAt(0), R.id.comment_text));

        // the sheet opened again on the same video (twice: the first reopen pages forward) lists its two comments once
        for (int i = 0; i < 2; i++) {
            d.dismiss();
            click(page, R.id.ping);
            d = ShadowDialog.getLatestDialog();
            for (int j = 0; j < 100; j++) { // its answers and a load-more's two seconds
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(5);
            }
            // Exactly two items, so reopening neither drops nor duplicates comments.
            assertEquals(2, ((RecyclerView) d.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }

    @Test
    public void postingKeepsEveryCommentAndHidesTheKeyboard() throws Exception {
        // Eleven seeded comments must all be listed before posting, and twelve after.
        comments(v1, 11);
        View page = open(DouActivity.class, 1, null);
        postInSheet(page, 11);
        assertEquals("12", text(page, R.id.num));
    }

    @Test
    public void shareCallsWeChatThenRecordsTheShare() throws Exception {
        View page = open(DouActivity.class, 1, null);
        click(page, R.id.fen);
        Dialog d = ShadowDialog.getLatestDialog();
        // Choosing the circle option closes the dialog; the share is then stored with mold "2",
        // and the share SDK's sendReq log line appears.
        click(d.getWindow().getDecorView(), R.id.circle);
        assertFalse(d.isShowing());
        Host.await(() -> Backend.state().videos.get(v1).shares.size() == 1);
        assertEquals("2", Backend.state().videos.get(v1).shares.get(0).mold);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("MicroMsg") && l.msg.startsWith("sendReq")));
    }

    @Test
    public void likedFeedPlaysTheTappedVideoAndKeepsItsLike() throws Exception {
        synchronized (Backend.LOCK) {
            // Both videos are liked by me; with flag 3 and index "1", position 1 shows v1's author
            // and caption and plays.
            Backend.state().likes.computeIfAbsent(me, k -> new LinkedHashSet<>()).addAll(Arrays.asList(v1, v2));
        }
        RecyclerView rv = start(DouLikeActivity.class, 3, "1").get().findViewById(R.id.rv_page2);
        View page = rv.getLayoutManager().findViewByPosition(1);
        assertEquals("阿华", text(page, R.id.username));
        assertEquals("海边", text(page, R.id.copywriting));
        assertSame(page.findViewById(R.id.mp_video), Jzvd.CURRENT_JZVD);
        assertEquals(View.VISIBLE, page.findViewById(R.id.zan_or).getVisibility());
        click(page, R.id.zan_or);
        Host.await(() -> page.findViewById(R.id.zan).getVisibility() == View.VISIBLE);
        assertFalse(Backend.state().likes.get(me).contains(v1));
        // After the unlike, a rebind must show the unliked state; liking again and rebinding must
        // show the liked state.
        View again = rebind(page, 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.zan).getVisibility());
        click(again, R.id.zan);
        Host.await(() -> again.findViewById(R.id.zan_or).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rebind(again, 1).findViewById(R.id.zan_or).getVisibility());
    }

    @Test
    public void likedFeedCommentKeepsEveryCommentAndHidesTheKeyboard() throws Exception {
        // Only v2 is liked, so index "0" opens v2 with its eleven comments.
        comments(v2, 11);
        synchronized (Backend.LOCK) {
            Backend.state().likes.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(v2);
        }
        View page = open(DouLikeActivity.class, 3, "0");
        postInSheet(page, 11);
        assertEquals("12", text(page, R.id.num));
    }
}
