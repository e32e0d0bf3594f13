/*
 * Drives one run of the app from system properties, in this order: reset the host, seed backend
 * accounts and default preferences, start the chosen activity, type inputs, then perform clicks.
 * Each activity the app starts becomes current, so later find calls and the final screenshot use
 * the newest screen, and a dialog that is showing is searched first. settle is the only place that
 * advances time and follows navigation; it runs after the launch and after each click.
 */
package jiguang.useryifu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in its host (Robolectric) with the backend stand-in.
 * <pre>
 * mvn -q test -Dtest=StartApp [-Dstart.activity=ui.LoginMasterActivity] [-Dstart.extras=s:url=...,i:flag=1,l:groupID=1,b:x=true]
 *     [-Dstart.prefs=token=abc,email=1] [-Dstart.accounts=phone/password/nick;...]
 *     [-Dstart.input=phone=138...,password=...] [-Dstart.click=yes,login]
 * </pre>
 * It starts what the app starts, runs the main looper, writes target/start.png (and
 * target/start-dialog.png while a dialog shows) and prints the texts on screen and the toasts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private Activity current;

    @Test
    public void run() throws Exception {
        Host.start();
        for (String a : list("start.accounts", ";")) {
            // An entry such as "138/pw" has no nickname, so the phone number is used as the
            // nickname.
            String[] p = a.split("/");
            Backend.addAccount(p[0], p[1], p.length > 2 ? p[2] : p[0]);
        }
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Every value is stored as a string and passes through value, so "token=session:138"
        // stores a fresh token for that account rather than the literal text. Neither keys nor
        // values may contain commas, because the list is split on them.
        for (String kv : list("start.prefs", ",")) prefs.putString(kv.substring(0, kv.indexOf('=')), value(kv.substring(kv.indexOf('=') + 1)));
        prefs.commit();

        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "jiguang.useryifu." + System.getProperty("start.activity", "ui.LoginMasterActivity"));
        for (String e : list("start.extras", ",")) {
            String[] p = e.split(":", 2);
            String key = p[1].substring(0, p[1].indexOf('=')), v = p[1].substring(p[1].indexOf('=') + 1);
            if (p[0].equals("i")) intent.putExtra(key, Integer.parseInt(v));
            else if (p[0].equals("l")) intent.putExtra(key, Long.parseLong(v));
            else if (p[0].equals("b")) intent.putExtra(key, Boolean.parseBoolean(v));
            else intent.putExtra(key, v);
        }
        open(intent);
        // Inputs are set as literal text, without value substitution, before any click.
        for (String kv : list("start.input", ",")) {
            ((TextView) find(kv.substring(0, kv.indexOf('=')))).setText(kv.substring(kv.indexOf('=') + 1));
        }
        for (String id : list("start.click", ",")) {
            // These values do go through value, so "code=sms:138" types the code the backend has
            // just sent to that number.
            if (id.contains("=")) { // typed between clicks
                ((TextView) find(id.substring(0, id.indexOf('=')))).setText(value(id.substring(id.indexOf('=') + 1)));
                continue;
            }
            System.out.println("click: " + id);
            find(id).performClick();
            settle();
        }
        System.out.println("screen: " + current.getClass().getName());
        print(current.getWindow().getDecorView(), new File("target/start.png"));
        // Only the latest dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), new File("target/start-dialog.png"));
        }
        Host.stop();
    }

    /** "sms:<phone>": the code the backend last sent there; "session:<phone>": a login token of that account. */
    private static String value(String v) {
        if (v.startsWith("sms:")) return Backend.smsCode(v.substring(4));
        return v.startsWith("session:") ? Backend.newToken(Backend.account(v.substring(8)).id) : v;
    }

    private void open(Intent intent) throws Exception {
        System.out.println("start: " + intent.getComponent().getClassName() + " " + intent.getExtras());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the screen is live before
        // settle runs.
        current = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
    }

    /** Runs the main looper for a while, opening each activity the app starts. */
    private void settle() throws Exception {
        // Sixty rounds of idling with 25 ms sleeps give network replies about 1.5 seconds to
        // arrive. A newly started activity opens recursively, so a chain of screens is followed.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            // Intents without an explicit component, such as a gallery or camera request, are not
            // opened.
            if (next != null && next.getComponent() != null) open(next);
        }
        // The latest toast is printed after every settle, so the same toast can be printed again
        // after a later step.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        android.widget.Toast shown = ShadowToast.getLatestToast();
        if (toast == null && shown != null) toast = ((TextView) shown.getView().findViewById(android.R.id.message)).getText(); // ToastUtils' own view
        if (toast != null) System.out.println("toast: " + toast);
    }

    private View find(String idName) {
        // An unknown name gives id 0, which matches no view and leads to the exception below.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "jiguang.useryifu");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (v == null) v = current.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " (" + id + ") dialog " + dialog);
        return v;
    }

    private static void print(View root, File png) throws Exception {
        texts(root);
        // A view that was never laid out has width 0 and cannot back a bitmap, so only its texts
        // are printed.
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static void texts(View v) {
        // Invisible and gone subtrees are skipped, so only texts a user could see are printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
        }
    }

    private static String[] list(String property, String separator) {
        String v = System.getProperty(property, "");
        // An unset or empty property yields no entries, rather than one empty string.
        return v.isEmpty() ? new String[0] : v.split(separator);
    }
}
