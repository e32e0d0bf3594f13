/*
 * Handles taps on red-packet bubbles for one conversation. handleRedPacket either opens the
 * RedPackActivity details page or shows an open-packet dialog. The open button passes the message,
 * the dialog views and the row holder to RedPackRobThread, which does the grab. showDetails puts
 * the packet info into extras for RedPackActivity.
 */
package jiguang.useryifu.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.adapter.ChattingListAdapter;
import jiguang.useryifu.ui.RedPackActivity;
import pl.droidsonroids.gif.GifImageView;

/**
 * 聊天气泡的点击: 点红包弹出拆红包框, 拆开由 RedPackRobThread 去抢
 */
public class ChatItemController {

    final ChattingListAdapter mAdapter;
    final Activity mContext;
    final Conversation mConv;
    /**
     * Group id from ChatActivity, 0 in single chats. It is only forwarded to RedPackActivity.
     */
    final long groupId;

    public ChatItemController(ChattingListAdapter adapter, Activity context, Conversation conv, long groupId) {
        mAdapter = adapter;
        mContext = context;
        mConv = conv;
        this.groupId = groupId;
    }

    /** 已领过的红包和自己发出的单聊红包直接看详情, 其余弹出拆红包框 */
    public void handleRedPacket(Message msg, ChattingListAdapter.ViewHolder holder) {
        CustomContent content = (CustomContent) msg.getContent();
        // single is "1" in a single chat and null in a group, and is passed as a string flag to
        // showDetails and RedPackRobThread.
        String single = mConv.getType() == ConversationType.single ? "1" : null;
        String rpId = content.getStringValue("rp_id");
        String remarks = content.getStringValue("remark");
        String atName = content.getStringValue("at_user");
        // Goes straight to details when the message is marked opened, or when it is your own
        // packet in a single chat. For example, your own unopened packet in a group still gets the
        // dialog.
        if (Boolean.TRUE.equals(msg.getBooleanExtra("isGet")) || ("1".equals(single) && msg.getDirect() == MessageDirect.send)) {
            showDetails(single, rpId, msg.getFromName(), remarks);
            return;
        }
        Dialog dialog = new Dialog(mContext, R.style.jmui_default_dialog_style);
        dialog.setContentView(R.layout.dialog_open_red_pack);
        ImageView open = dialog.findViewById(R.id.open);
        GifImageView openGold = dialog.findViewById(R.id.open_gold);
        TextView remark = dialog.findViewById(R.id.remark);
        TextView redInfo = dialog.findViewById(R.id.red_info);
        ((TextView) dialog.findViewById(R.id.rp_from)).setText(msg.getFromName() + "的红包");
        remark.setText(remarks == null || remarks.isEmpty() ? "恭喜发财，大吉大利" : remarks);
        dialog.findViewById(R.id.rp_close).setOnClickListener(v -> dialog.dismiss());
        redInfo.setOnClickListener(v -> {
            dialog.dismiss();
            showDetails(single, rpId, msg.getFromName(), remarks);
        });
        // An @ packet for someone else hides open, shows a remark that only the mentioned user can
        // take it, and shows the details link. When at_user is absent or equals your im, open
        // stays.
        if (atName != null && !atName.equals(UserConstants.getInstance().im())) {
            open.setVisibility(View.GONE);
            remark.setText("专属红包，仅被@的人可领取");
            redInfo.setVisibility(View.VISIBLE);
        }
        // Tapping open swaps the button for the gold animation and starts the grab thread.
        open.setOnClickListener(v -> {
            open.setVisibility(View.GONE);
            openGold.setVisibility(View.VISIBLE);
            // Besides the message and dialog views, the thread gets the total amount and count
            // read from the packet content.
            new RedPackRobThread(this, single, rpId, msg, holder, msg.getFromName(), remarks, msg.getFromID(),
                    content.getStringValue("total_amount"), content.getStringValue("max_count"), dialog, atName,
                    open, openGold, remark, redInfo).start();
        });
        dialog.show();
    }

    /**
     * Opens RedPackActivity with the packet id, sender name, remark, single flag and group id as
     * extras.
     */
    private void showDetails(String single, String rpId, String fromName, String remarks) {
        Intent intent = new Intent(mContext, RedPackActivity.class);
        intent.putExtra("fromname", fromName);
        intent.putExtra("rp_id", rpId);
        intent.putExtra("remarks", remarks);
        intent.putExtra("single", single);
        intent.putExtra("groupId", groupId);
        mContext.startActivity(intent);
    }
}
