package jiguang.useryifu;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.jpush.im.android.api.ImStandIn;
import org.greenrobot.eventbus.EventBus;
import butterknife.internal.DebouncingOnClickListener;
import jiguang.useryifu.Util.UserConstants;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's part that a device gives the app: its server and its native library folder. */
public class Host {

    public static void start() throws Exception {
        // the stored-user singleton keeps the preferences of the previous test's application
        Field instance = UserConstants.class.getDeclaredField("mUserConstant");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife's click guard is static and stays shut when a test ends between a click and its re-enable
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // a new process each start: no subscriber of an earlier test's screens is left on the bus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ImStandIn.reset();
        Backend.reset();
        Backend.start(0);
        System.setProperty("app.baseUrl", Backend.baseUrl());
        File lib = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lib");
        lib.mkdirs();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();
    }

    public static void stop() {
        Backend.stop();
    }

    /** The latest toast's text (ToastUtils shows its text in a view of its own). */
    public static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        Toast t = ShadowToast.getLatestToast();
        if (text == null && t != null) text = ((TextView) t.getView().findViewById(android.R.id.message)).getText();
        return text == null ? null : text.toString();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
