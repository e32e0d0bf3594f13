/*
 * Checks the app's first screen in two starting states, with Host.start and Host.stop around each
 * test. With nothing stored, a consent dialog appears; refusing it stores nothing and leaves that
 * activity off the default EventBus. Accepting it on a second launch stores "1" through
 * UserConstants, registers the activity and shows the login view. With an email and a token
 * already saved, the screen instead opens WebActivity on a fixed URL and finishes itself, and that
 * page's WebView loads the same URL.
 */
package jiguang.useryifu.ui;

import android.app.Dialog;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.web.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void firstStartAsksConsentThenShowsLogin() {
        // The first launch is refused, so this activity is kept only to check later that it never
        // joined the EventBus.
        LoginMasterActivity refused = Robolectric.setupActivity(LoginMasterActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dismiss button must close the dialog without saving anything, which is why email()
        // stays null.
        dialog.findViewById(R.id.dissmiss).performClick();
        assertFalse(dialog.isShowing());
        assertNull(UserConstants.getInstance().email());
        assertFalse(EventBus.getDefault().isRegistered(refused));

        // A second launch shows the consent dialog again because the refusal saved nothing; the
        // latest dialog is now this activity's.
        LoginMasterActivity login = Robolectric.setupActivity(LoginMasterActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Accepting consent is recorded as the email value "1", the same value the next test saves
        // to count as consented.
        assertEquals("1", UserConstants.getInstance().email());
        assertTrue(EventBus.getDefault().isRegistered(login));
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login).isShown());
    }

    @Test
    public void storedTokenOpensHomePage() {
        // Both the consent marker and a token are needed; with these the activity skips the login
        // view and forwards at once.
        UserConstants.getInstance().saveEmail("1");
        UserConstants.getInstance().saveToken("t1");
        LoginMasterActivity login = Robolectric.setupActivity(LoginMasterActivity.class);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.example/app//mentor.html", next.getStringExtra("url"));
        assertTrue(login.isFinishing());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // The WebView is the first child added to web_fl, so the URL the activity passed on is
        // checked as the page actually loaded.
        assertEquals("https://app.example/app//mentor.html", shadowOf((android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.web_fl)).getChildAt(0)).getLastLoadedUrl());
    }
}
