/*
 * Handles the server's reply to a single-chat red-packet grab started by RedPackRobThread. On code
 * 0 it marks the chat message as got and read, relabels and restyles its row, opens
 * RedPackActivity, then sends and lists an "rp_rob" custom message. Here the amount comes from the
 * wrapped RedPack entity, the single flag is also passed to the activity, and the announcement
 * always has rob_type "user" and rp_type "normal". Any nonzero code only shows the server's
 * message.
 */
package jiguang.useryifu.controller;

import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.blankj.utilcode.util.ToastUtils;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.data.RedPack;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.RedPackActivity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class RedPackWechatCallback extends BaseCallBack<HttpResult<RedPack>> {
    final RedPackRobThread parent;

    RedPackWechatCallback(RedPackRobThread parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(@NotNull Call<HttpResult<RedPack>> call, @NotNull Response<HttpResult<RedPack>> response) {
        // Unlike the group reply, there is no special sold-out code here.
        if (response.body().getCode() == 0) {
            parent.controller.mConv.updateMessageExtra(parent.msg, "isGet", true);
            parent.controller.mConv.updateMessageExtra(parent.msg, "isRead", true);
            if (parent.msg.getDirect() == MessageDirect.send) {
                // Both bubble directions get the same claimed label; they differ only in
                // background.
                parent.holder.tv_userName.setText("红包已领取");
                parent.holder.ll_businessCard.setBackgroundResource(R.drawable.send_msg1_press);
            } else {
                parent.holder.tv_userName.setText("红包已领取");
                parent.holder.ll_businessCard.setBackgroundResource(R.drawable.receive_msg1_press);
            }
            Intent intent = new Intent(parent.controller.mContext, RedPackActivity.class);
            // The amount is read from the result's entity, so it depends on getEntity() being
            // filled whenever the code is 0.
            intent.putExtra("money", response.body().getEntity().getMoney() + "");
            intent.putExtra("fromname", parent.fromName);
            intent.putExtra("rp_id", parent.rpId);
            intent.putExtra("remarks", parent.remarks);
            // Passing single lets RedPackActivity tell this path from the group path, whose intent
            // lacks this extra.
            intent.putExtra("single", parent.single);
            intent.putExtra("groupId", parent.controller.groupId);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            parent.controller.mContext.startActivity(intent);
            parent.controller.mContext.overridePendingTransition(0, 0);
            //我领取了
            CustomContent content = new CustomContent();
            content.setStringValue("hb_msg_type", "rp_rob");
            // A single-chat packet has no end or @ case, so these two types are fixed.
            content.setStringValue("rob_type", "user");
            content.setStringValue("rob_name", UserConstants.getInstance().name());
            content.setStringValue("rob_im", UserConstants.getInstance().im());
            content.setStringValue("from_im", parent.fromIm);
            content.setStringValue("from_name", parent.fromName);
            content.setStringValue("rp_id", parent.rpId);
            content.setStringValue("total_amount", parent.amount);
            content.setStringValue("max_count", parent.count);
            content.setStringValue("remark", parent.remarks);
            content.setStringValue("rp_type", "normal");
            // The announcement goes to the conversation that holds the red packet.
            Message robMsg = parent.controller.mConv.createSendMessage(content);
            MessageSendingOptions options = new MessageSendingOptions();
            // Receivers get a read receipt but no system notification for it.
            options.setNeedReadReceipt(true);
            options.setCustomNotificationEnabled(false);
            options.setShowNotification(false);
            JMessageClient.sendMessage(robMsg, options);
            //刷新消息列表
            parent.controller.mAdapter.addMsgToList(robMsg);
            // The sent message is added to the list right away, and the dialog is closed last,
            // after the activity has started.
            parent.controller.mAdapter.notifyDataSetChanged();
            parent.openDialog.dismiss();
        } else {
            // A failed grab leaves the message extras, the row and the dialog unchanged.
            ToastUtils.showShort(response.body().getMsg());
        }
    }
}
