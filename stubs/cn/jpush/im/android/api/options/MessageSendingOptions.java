/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.options;

/** Sending options; recorded only (the stand-in shows no notifications and sends no receipts). */
public class MessageSendingOptions {
    private boolean needReadReceipt;
    private boolean customNotificationEnabled;
    private boolean showNotification = true;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public void setCustomNotificationEnabled(boolean customNotificationEnabled) {
        this.customNotificationEnabled = customNotificationEnabled;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }
}
