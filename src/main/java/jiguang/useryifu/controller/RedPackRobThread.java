/*
 * Runs one red-packet grab request off the caller's thread after a 600 ms wait. Its final fields
 * hold everything the reply needs (the controller, the chat message and its row holder, the dialog
 * and its views, and the packet details), and RedPackCallback and RedPackWechatCallback read them
 * through their parent reference. The request is enqueued, so run returns at once and the reply is
 * handled in whichever callback goes with the chosen endpoint.
 */
package jiguang.useryifu.controller;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonObject;

import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.adapter.ChattingListAdapter;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;

import pl.droidsonroids.gif.GifImageView;

class RedPackRobThread extends Thread {
    final ChatItemController controller;
    /**
     * Only "1" picks the single endpoint; any other value, null included, picks the group
     * endpoint.
     */
    final String single;
    final String rpId;
    final Message msg;
    final ChattingListAdapter.ViewHolder holder;
    final String fromName;
    final String remarks;
    final String fromIm;
    final String amount;
    final String count;
    final Dialog openDialog;
    /**
     * A non-null atName marks an @ packet, which changes the rob_type and rp_type the reply sends.
     */
    final String atName;
    final ImageView open;
    final GifImageView openGold;
    final TextView remark;
    final TextView redInfo;

    RedPackRobThread(ChatItemController controller, String single, String rpId, Message msg, ChattingListAdapter.ViewHolder holder, String fromName, String remarks, String fromIm, String amount, String count, Dialog openDialog, String atName, ImageView open, GifImageView openGold, TextView remark, TextView redInfo) {
        this.controller = controller;
        this.single = single;
        this.rpId = rpId;
        this.msg = msg;
        this.holder = holder;
        this.fromName = fromName;
        this.remarks = remarks;
        this.fromIm = fromIm;
        this.amount = amount;
        this.count = count;
        this.openDialog = openDialog;
        this.atName = atName;
        this.open = open;
        this.openGold = openGold;
        this.remark = remark;
        this.redInfo = redInfo;
    }

    @Override
    public void run() {
        super.run();
        try {
            // short delay before requesting the red packet
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; the request is still sent.
            e.printStackTrace();
        }
        // Putting the literal first means a null single falls through to the group branch.
        if ("1".equals(single)) {
            RetrofitHelper.getRetrofit().create(SecurityApi.class).UpdWechatToWechatRedPackAge(rpId, UserConstants.getInstance().im()).enqueue(new RedPackWechatCallback(this));
        } else {
            // The group endpoint takes a JSON body, while the single endpoint takes the packet id
            // and the user's im as two separate arguments.
            JsonObject object = new JsonObject();
            object.addProperty("redPackageId", rpId);
            object.addProperty("wechatId", UserConstants.getInstance().im());
            RetrofitHelper.getRetrofit().create(SecurityApi.class).robRedPack(object).enqueue(new RedPackCallback(this));
        }
    }
}
