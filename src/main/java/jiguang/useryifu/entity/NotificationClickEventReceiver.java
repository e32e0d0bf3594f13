/*
 * Opens the main screen when a notification is tapped; the constructor registers this object so
 * that the IM client delivers click events to onEvent.
 */
package jiguang.useryifu.entity;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import jiguang.useryifu.ui.NewMainActivity;

/**
 * 点击通知栏消息时打开主页
 */
public class NotificationClickEventReceiver {

    private final Context mContext;

    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        Intent intent = new Intent(mContext, NewMainActivity.class);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP closes any screens
        // above an existing main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
}
