/*
 * Stand-in for androidx.core's NotificationManagerCompat, the one androidx class that
 * utilcode's ToastUtils needs before each toast. The served androidx.core AAR cannot join this
 * build: its resources redefine support-compat's attributes (fontStyle, ...) with other formats,
 * which aapt refuses.
 */
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {

    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /** Whether the app may show notifications (and so system toasts). */
    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }
}
