/*
 * Robolectric tests drive the registration screens (forgotten password, register, profile info,
 * gender and birth date, avatar) by typing into fields and clicking views, then check what Backend
 * stored and which activities each screen started. Every test is bracketed by Host.start and
 * Host.stop. loggedIn seeds an account and stores its token and id in UserConstants before screens
 * that need a session. pickPicture writes a file into the public pictures folder, builds the
 * picker the screen launched, clicks the entry by file name and hands the result back. smsCode
 * requests a code and types the one Backend recorded.
 */
package jiguang.useryifu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import javax.imageio.ImageIO;

import backend.Backend;
import cn.jpush.im.android.api.JMessageClient;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;

import static jiguang.useryifu.ui.LoginTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Shared by loggedIn, smsCode and the account lookups, so Backend.smsCode and
     * Backend.account(PHONE) find the account each test creates.
     */
    private static final String PHONE = "13800000002";

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Sets the text directly on the view; throws ClassCastException if the id is not a TextView.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        // Pending main-looper tasks run first, so results posted by earlier steps are applied
        // before the click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /**
     * Creates the account, saves a fresh token and the account id in UserConstants, and returns
     * the id so the test can pass it as the "id" extra.
     */
    private static String loggedIn() {
        String id = Backend.addAccount(PHONE, "secret", "Bob");
        UserConstants.getInstance().saveToken(Backend.newToken(id));
        UserConstants.getInstance().saveUserID(id);
        return id;
    }

    /** Answers the pictures folder's me.png through the picker the screen opened. */
    private static void pickPicture(Activity screen) throws Exception {
        pickPicture(screen, "me.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }

    /** Answers the pictures folder's file of that name through the picker the screen opened. */
    private static File pickPicture(Activity screen, String name, byte[] bytes) throws Exception {
        // The file is written before the picker is built, so the entry that clickText later looks
        // for by name can exist among the picker's views.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        }
        // Takes the intent the screen started for a result; if it started none, asked is null and
        // the next line throws.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Built from that same intent, so whatever options the screen put on it are in effect in
        // the picker.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, asked.intent).setup().get();
        // The return value is ignored; if no entry is clicked, the RESULT_OK assertion below fails
        // instead.
        clickText(picker.getWindow().getDecorView(), name);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result intent to the screen's onActivityResult, matched by the intent
        // the screen originally sent.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return new File(dir, name);
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the given text exactly.
     * If that click returns false, the parent loop keeps searching the remaining siblings. A view
     * that is neither a match nor a ViewGroup gives false.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Clicks the get-code button, waits until Backend has recorded a code for PHONE, then types
     * that code into the given field, whose id differs per screen.
     */
    private static void smsCode(Activity screen, int field) throws Exception {
        click(screen, R.id.getver);
        Host.await(() -> Backend.smsCode(PHONE) != null);
        type(screen, field, Backend.smsCode(PHONE));
    }

    @Test
    public void forgetResetsPassword() throws Exception {
        // The account is created without loggedIn, so no token is saved and the reset flow runs
        // without a session.
        String id = Backend.addAccount(PHONE, "secret", "Bob");
        ForgetActivity forget = Robolectric.setupActivity(ForgetActivity.class);
        type(forget, R.id.phone_re, PHONE);
        // "0" is a deliberately wrong code, so the first submit must be refused with the error
        // toast. The real code is then typed into the same field.
        type(forget, R.id.ver, "0");
        type(forget, R.id.pass, "newpass");
        type(forget, R.id.pass_again, "newpass");
        click(forget, R.id.sure);
        Host.await(() -> "验证码错误".equals(toast()));
        smsCode(forget, R.id.ver);
        click(forget, R.id.sure);
        // Finishing means the submit was accepted, and the stored password is checked afterwards.
        Host.await(forget::isFinishing);
        assertEquals("newpass", Backend.account(id).password);
    }

    @Test
    public void registerThenBackToLogin() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.phone_re, PHONE);
        type(register, R.id.pass, "secret");
        type(register, R.id.pass_again, "secret");
        click(register, R.id.register);
        // Asserted without waiting, so the agreement check happens in the click handler itself,
        // before any request is sent.
        assertEquals("请先同意用户协议", toast());
        register.findViewById(R.id.agree_register).performClick();
        smsCode(register, R.id.ver);
        click(register, R.id.register);
        Host.await(register::isFinishing);
        // After registration the screen starts LoginMasterActivity, and the account is found by
        // phone with the typed password.
        assertEquals(LoginMasterActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("secret", Backend.account(PHONE).password);

        // Each getNextStartedActivity consumes one started intent in order, so every click is
        // followed immediately by its own check of the "url" extra.
        click(register, R.id.gotolog);
        assertEquals("https://app.company.example/docs/PrivacyM.html", shadowOf(register).getNextStartedActivity().getStringExtra("url"));
        click(register, R.id.yinsi);
        assertEquals("https://app.company.example/docs/PrivacyC.html", shadowOf(register).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void profileAfterRegistration() throws Exception {
        String id = loggedIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoActivity.class).putExtra("id", id);
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, start).setup().get();
        // Submitting with an empty nickname is refused by a toast, checked synchronously.
        click(info, R.id.btn_sure);
        assertEquals("请输入昵称", toast());
        click(info, R.id.icon);
        pickPicture(info);
        // Backend state is read under Backend.LOCK because it is changed off the test thread.
        Host.await(() -> {
            synchronized (Backend.LOCK) {
                return !Backend.state().uploads.isEmpty();
            }
        });
        // A short pause and a drained main looper let anything posted after the upload be handled
        // before the nickname is typed and submitted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        type(info, R.id.et_name, "Robert");
        click(info, R.id.btn_sure);
        Host.await(info::isFinishing);
        assertEquals("Robert", Backend.account(id).nickName);
        // The "media/" prefix shows the id of the uploaded picture was saved on the account.
        assertTrue(Backend.account(id).mediaId.startsWith("media/"));
    }

    /** A picked .jpeg is converted for the upload; the user's own file stays, and one that can't be decoded leaves the screen running. */
    @Test
    public void pickedJpegStaysOnTheDevice() throws Exception {
        String id = loggedIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoActivity.class).putExtra("id", id);
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, start).setup().get();
        // With invalid image data disallowed, decoding the three bytes {1, 2, 3} fails, so the
        // first pick exercises the decode-failure path.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        click(info, R.id.icon);
        // The user's file must still exist, and the icon click that follows must open the picker
        // again. That shows the screen kept running.
        assertTrue(pickPicture(info, "bad.jpeg", new byte[]{1, 2, 3}).exists());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 4x4 RGB JPEG written by ImageIO, so this second pick decodes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        click(info, R.id.icon);
        File photo = pickPicture(info, "photo.jpeg", jpeg.toByteArray());
        Host.await(() -> {
            synchronized (Backend.LOCK) {
                return !Backend.state().uploads.isEmpty();
            }
        });
        // The original .jpeg is still on disk after the converted upload.
        assertTrue(photo.exists());
    }

    @Test
    public void genderBirthDateAndAvatarOpenHome() throws Exception {
        String id = loggedIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GenderActivity.class)
                .putExtra("id", id).putExtra("phone", PHONE).putExtra("paswd", "secret");
        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class, start).setup().get();
        // girl2 is the choice that the assertion below expects to store as gender 2.
        gender.findViewById(R.id.girl2).performClick();
        // the year wheel dragged up one row, slowly: its middle row is two years back
        View year = ((ViewGroup) gender.findViewById(R.id.pickDate)).getChildAt(0);
        // All three events share downTime t. The move and up come two and four seconds later after
        // an 80-pixel rise, so the low speed lets the drag alone decide the row.
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 20, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 10, 20, 0));
        click(gender, R.id.next);
        Host.await(gender::isFinishing);
        assertEquals(2, Backend.account(id).gender);
        // If the current year is Y, the stored value must be Y-2 followed by "-02-02".
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 2) + "-02-02", Backend.account(id).dateOfBirth);
        Intent next = shadowOf(gender).getNextStartedActivity();
        assertEquals(HeadUrlActivity.class.getName(), next.getComponent().getClassName());

        // Built from the very intent GenderActivity started, so whatever extras it passed reach
        // HeadUrlActivity.
        HeadUrlActivity head = Robolectric.buildActivity(HeadUrlActivity.class, next).setup().get();
        click(head, R.id.next);
        // Next without a photo is refused synchronously.
        assertEquals("请上传照片", toast());
        click(head, R.id.img_back);
        pickPicture(head);
        // The placeholder image is hidden once the picked picture has been applied.
        Host.await(() -> head.findViewById(R.id.img_me).getVisibility() == View.GONE);
        click(head, R.id.next);
        Host.await(head::isFinishing);
        assertTrue(Backend.account(id).mediaId.startsWith("media/"));
        // The IM client's own user name equals the phone, so the IM login happened before home was
        // opened.
        assertEquals(PHONE, JMessageClient.getMyInfo().getUserName());
        Intent home = shadowOf(head).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        // Only requires that the home screen sets up from that intent without throwing.
        Robolectric.buildActivity(NewMainActivity.class, home).setup();
    }
}
