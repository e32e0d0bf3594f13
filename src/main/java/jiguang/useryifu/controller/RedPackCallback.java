/*
 * Handles the server's reply to a group red-packet grab started by RedPackRobThread, reading every
 * view, message and packet detail from that thread's fields. On code 0 it marks the chat message
 * as got and read, restyles its bubble, opens RedPackActivity with the amount, then sends and
 * lists an "rp_rob" custom message announcing the grab. Code 400 turns the open dialog into its
 * sold-out state, and any other code only shows the server's message.
 */
package jiguang.useryifu.controller;

import android.content.Intent;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.blankj.utilcode.util.ToastUtils;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.data.HttpRp;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.ui.RedPackActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class RedPackCallback extends BaseCallBack<HttpRp> {
    /**
     * The thread that sent the request; it supplies every value this callback uses.
     */
    final RedPackRobThread parent;

    RedPackCallback(RedPackRobThread parent) {
        this.parent = parent;

    }

    @Override
    public void onSuccess(@NotNull Call<HttpRp> call, @NotNull Response<HttpRp> response) {

        // Code 0 means this user got a share.
        if (response.body().getCode() == 0) {
            // Both extras are stored on the message in the conversation, so the row keeps its
            // claimed state when it is bound again.
            parent.controller.mConv.updateMessageExtra( parent.msg, "isGet", true);
            parent.controller.mConv.updateMessageExtra(parent.msg, "isRead", true);
            if (parent.msg.getDirect() == MessageDirect.send) {
                parent.holder.ll_businessCard.setBackgroundResource(R.drawable.send_msg1_press);
            } else {
                parent.holder.ll_businessCard.setBackgroundResource(R.drawable.receive_msg1_press);
            }
            Intent intent = new Intent(parent.controller.mContext, RedPackActivity.class);
            // Appending "" turns the amount into a String extra.
            intent.putExtra("money", response.body().getMoeny() + "");
            intent.putExtra("fromname", parent.fromName);
            intent.putExtra("rp_id", parent.rpId);
            intent.putExtra("remarks", parent.remarks);
            intent.putExtra("groupId", parent.controller.groupId);

            // CLEAR_TOP reuses an existing RedPackActivity in the task by clearing the activities
            // above it, so repeated grabs do not stack copies.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            parent.controller.mContext.startActivity(intent);
            // Zero resources turn off the open animation; this compiles only because mContext is
            // an Activity.
            parent.controller.mContext.overridePendingTransition(0, 0);
            //我领取了
            CustomContent content = new CustomContent();
            content.setStringValue("hb_msg_type", "rp_rob");
            // The first branch needs both getLast() == 0 and no atName, so an @ packet gives "at"
            // even when it was the last share. For example, last 0, time 45 and a null atName give
            // rob_type "end" and sec "45".
            if (response.body().getLast() == 0 && parent.atName == null) {
                content.setStringValue("rob_type", "end");
                content.setStringValue("sec", response.body().getTime() + "");
            } else if (parent.atName != null) {
                content.setStringValue("rob_type", "at");
            } else {
                content.setStringValue("rob_type", "user");
            }

            // The grabber is the logged-in user and the sender is copied from the packet, so
            // receivers can show who took from whose packet.
            content.setStringValue("rob_name", UserConstants.getInstance().name());
            content.setStringValue("rob_im", UserConstants.getInstance().im());
            content.setStringValue("from_im", parent.fromIm);
            content.setStringValue("from_name", parent.fromName);
            content.setStringValue("rp_id", parent.rpId);
            content.setStringValue("total_amount", parent.amount);
            content.setStringValue("max_count", parent.count);
            content.setStringValue("remark", parent.remarks);
            if (parent.atName != null) {
                content.setStringValue("rp_type", "at");
            } else {
                content.setStringValue("rp_type", "normal");
            }
            // The message is built from the same conversation as the red packet, so the
            // announcement goes to that chat.
            Message robMsg = parent.controller.mConv.createSendMessage(content);
            MessageSendingOptions options = new MessageSendingOptions();
            // Receivers get a read receipt but no system notification for the announcement.
            options.setNeedReadReceipt(true);
            options.setCustomNotificationEnabled(false);
            options.setShowNotification(false);
            JMessageClient.sendMessage(robMsg, options);
            //刷新消息列表
            parent.controller.mAdapter.addMsgToList(robMsg);
            // The sent message is added to the local list at once, so the sender sees it without
            // reloading the conversation.
            parent.controller.mAdapter.notifyDataSetChanged();
            parent.openDialog.dismiss();
        } else if (response.body().getCode() == 400) {
            // Code 400 hides the open button and its animation and shows that the packet is gone,
            // leaving the dialog open.
            parent.open.setVisibility(View.GONE);
            parent.openGold.setVisibility(View.GONE);
            parent.remark.setText("手慢了,红包派完了");
            parent.redInfo.setVisibility(View.VISIBLE);
        } else {
            // Any other code leaves the message and dialog unchanged.
            ToastUtils.showShort(response.body().getMsg());
        }

    }
}
