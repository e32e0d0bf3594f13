/*
 * ListView adapter over one conversation's messages. Each message is drawn as a red-packet bubble
 * or a centred notice line. The list comes from the conversation at construction and grows through
 * addMsgToList. getView splits on the custom hb_msg_type value: any type other than rp_rob is a
 * packet, rp_rob is a grab notice, and a missing type is unsupported. Clicks on packet bubbles go
 * to ChatItemController.
 */
package jiguang.useryifu.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import jiguang.useryifu.R;
import jiguang.useryifu.controller.ChatItemController;

/**
 * 聊天消息列表: 红包消息显示为红包气泡, 领取消息显示为一行提示
 */
public class ChattingListAdapter extends BaseAdapter {

    private final Activity mActivity;
    /**
     * Loaded once from conv.getAllMessage(). Later messages arrive only through addMsgToList, and
     * list order is display order.
     */
    private final List<Message> mMsgList;
    private final ChatItemController mController;

    public ChattingListAdapter(Activity activity, Conversation conv, long groupId) {
        mActivity = activity;
        mMsgList = conv.getAllMessage();
        mController = new ChatItemController(this, activity, conv, groupId);
    }

    /**
     * Appends to the end and redraws; like any adapter refresh it belongs on the UI thread.
     */
    public void addMsgToList(Message msg) {
        mMsgList.add(msg);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Message getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled and the holder caches their child views, so every branch below must
        // reset each view it changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_msg, parent, false);
            holder = new ViewHolder();
            holder.tv_notice = convertView.findViewById(R.id.tv_notice);
            holder.tv_from = convertView.findViewById(R.id.tv_from);
            holder.ll_businessCard = convertView.findViewById(R.id.ll_businessCard);
            holder.tv_userName = convertView.findViewById(R.id.tv_userName);
            holder.tv_rp_kind = convertView.findViewById(R.id.tv_rp_kind);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Message msg = mMsgList.get(position);
        CustomContent content = msg.getContent() instanceof CustomContent ? (CustomContent) msg.getContent() : null;
        String type = content == null ? null : content.getStringValue("hb_msg_type");
        // Packet means custom content with hb_msg_type set and not "rp_rob". "rp" gives a bubble,
        // "rp_rob" a grab notice, and no type the unsupported notice.
        boolean packet = type != null && !"rp_rob".equals(type);
        holder.tv_notice.setVisibility(packet ? View.GONE : View.VISIBLE);
        holder.tv_from.setVisibility(packet ? View.VISIBLE : View.GONE);
        holder.ll_businessCard.setVisibility(packet ? View.VISIBLE : View.GONE);
        // Notice rows are centred and drop any bubble click listener left from a recycled packet
        // row.
        if (!packet) {
            ((LinearLayout) convertView).setGravity(Gravity.CENTER_HORIZONTAL);
            holder.tv_notice.setText(type == null ? "[暂不支持的消息]" : robText(content));
            holder.ll_businessCard.setOnClickListener(null);
            return convertView;
        }
        boolean send = msg.getDirect() == MessageDirect.send;
        // isGet is a per-message extra: TRUE means opened, and null counts as not opened.
        boolean taken = Boolean.TRUE.equals(msg.getBooleanExtra("isGet"));
        ((LinearLayout) convertView).setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
        holder.tv_from.setText(msg.getFromName());
        String remark = content.getStringValue("remark");
        // An opened packet shows the taken text. Otherwise the row shows the remark, or the
        // default blessing when the remark is null or empty.
        holder.tv_userName.setText(taken ? "红包已领取" : remark == null || remark.isEmpty() ? "恭喜发财，大吉大利" : remark);
        holder.tv_rp_kind.setText("at".equals(content.getStringValue("rp_type")) ? "专属红包" : "红包");
        // Four backgrounds: direction picks send or receive, and taken picks the pressed variant.
        holder.ll_businessCard.setBackgroundResource(send ? (taken ? R.drawable.send_msg1_press : R.drawable.send_msg1)
                : (taken ? R.drawable.receive_msg1_press : R.drawable.receive_msg1));
        // The controller receives the holder and passes it on to RedPackRobThread.
        holder.ll_businessCard.setOnClickListener(v -> mController.handleRedPacket(msg, holder));
        return convertView;
    }

    private static String robText(CustomContent content) {
        // For example, rob_name A, from_name B, rob_type "end" and sec 12 give the text with the
        // "all taken, 12 seconds" suffix. A missing value prints as "null".
        String text = content.getStringValue("rob_name") + "领取了" + content.getStringValue("from_name") + "的红包";
        return "end".equals(content.getStringValue("rob_type"))
                ? text + "，红包已被领完，用时" + content.getStringValue("sec") + "秒" : text;
    }

    /**
     * Cached child views of one row, reused by recycling and handed to ChatItemController.
     */
    public static class ViewHolder {
        public TextView tv_notice;
        public TextView tv_from;
        public LinearLayout ll_businessCard;
        public TextView tv_userName;
        public TextView tv_rp_kind;
    }
}
