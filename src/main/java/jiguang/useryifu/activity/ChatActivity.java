/*
 * Shows one IM conversation, single or group, as a message list and lets the user send red
 * packets. onCreate chooses the conversation from the groupId or targetId extra, sets the title,
 * wires the buttons and registers for IM events. onEvent then appends incoming messages for this
 * conversation, and onDestroy unregisters. Sending goes through HongBaoActivity: its result extras
 * become a CustomContent message, which is sent and appended locally. In groups, the member count
 * is fetched asynchronously into people and passed to HongBaoActivity.
 */
package jiguang.useryifu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.InitTopView;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.adapter.ChattingListAdapter;
import jiguang.useryifu.ui.BaseActivity;
import jiguang.useryifu.ui.HongBaoActivity;

/**
 * 聊天: 单聊 (extra targetId) 或群聊 (extra groupId) 的消息列表, 可发红包
 */
public class ChatActivity extends BaseActivity {

    /**
     * Request code for HongBaoActivity, checked again in onActivityResult.
     */
    private static final int REQUEST_RED_PACKET = 10;

    private Conversation mConv;
    private ChattingListAdapter mAdapter;
    /**
     * 0 means a single chat. Any other value is the group id and switches every branch in this
     * class to group behaviour.
     */
    private long groupId;
    private String targetId;
    /**
     * Group member count as text, set by the async callback. It stays null in single chats, on
     * failure, or until the callback returns.
     */
    private String people;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        groupId = getIntent().getLongExtra("groupId", 0);
        targetId = getIntent().getStringExtra("targetId");
        // A group conversation is looked up and may be null. A single conversation is created for
        // targetId.
        mConv = groupId != 0 ? JMessageClient.getGroupConversation(groupId) : Conversation.createSingleConversation(targetId);
        if (mConv == null) {
            ToastUtils.showShort("会话不存在");
            finish();
            return;
        }
        if (groupId != 0) {
            InitTopView.INSTANCE.initTop(this, "群聊" + groupId);
            JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
                @Override
                public void gotResult(int status, String desc, List<GroupMemberInfo> members) {
                    // If a red packet is started before this callback runs, HongBaoActivity
                    // receives people as null.
                    people = status == 0 ? String.valueOf(members.size()) : null;
                }
            });
        } else {
            // In a single chat the target info is a UserInfo. The title is the nickname when set,
            // otherwise the user name.
            UserInfo user = (UserInfo) mConv.getTargetInfo();
            InitTopView.INSTANCE.initTop(this, user.getNickname() == null ? user.getUserName() : user.getNickname());
            // The @ packet button is hidden in single chats, so @ packets can only start from
            // groups.
            findViewById(R.id.at_red_packet).setVisibility(View.GONE);
        }
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        findViewById(R.id.red_packet).setOnClickListener(v -> sendRedPacket(null));
        // at "1" marks an @ packet request; the plain packet button passes null.
        findViewById(R.id.at_red_packet).setOnClickListener(v -> sendRedPacket("1"));
        mAdapter = new ChattingListAdapter(this, mConv, groupId);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(mAdapter);
        // Registration makes JMessageClient deliver MessageEvent to onEvent until onDestroy
        // unregisters.
        JMessageClient.registerEventReceiver(this);
    }

    /**
     * Passes both conversation ids, the member count and the @ flag to HongBaoActivity, then waits
     * for its result.
     */
    private void sendRedPacket(String at) {
        Intent intent = new Intent(this, HongBaoActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("people", people);
        intent.putExtra("at", at);
        startActivityForResult(intent, REQUEST_RED_PACKET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 builds a normal packet and 10087 an @ packet. Any other result code, including a
        // cancel, sends nothing.
        if (requestCode != REQUEST_RED_PACKET || (resultCode != 10086 && resultCode != 10087)) {
            return;
        }
        // Packs the result extras into a custom payload. hb_msg_type "rp" makes
        // ChattingListAdapter draw it as a packet bubble.
        CustomContent content = new CustomContent();
        content.setStringValue("hb_msg_type", "rp");
        content.setStringValue("rp_type", resultCode == 10087 ? "at" : "normal");
        content.setStringValue("rp_id", data.getStringExtra("rp_id"));
        content.setStringValue("total_amount", data.getStringExtra("amount"));
        content.setStringValue("max_count", data.getStringExtra("count"));
        content.setStringValue("remark", data.getStringExtra("remark"));
        if (resultCode == 10087) {
            // Only @ packets carry at_user. ChatItemController compares it with the current user's
            // im to decide who may open the packet.
            content.setStringValue("at_user", data.getStringExtra("at_user"));
        }
        content.setStringValue("from_name", UserConstants.getInstance().name());
        content.setStringValue("from_im", UserConstants.getInstance().im());
        // Builds the message from the payload, sends it, and appends it to the list at once,
        // without waiting for a send result.
        Message msg = mConv.createSendMessage(content);
        JMessageClient.sendMessage(msg, new MessageSendingOptions());
        mAdapter.addMsgToList(msg);
    }

    /** 收到本会话的消息就加到列表 */
    public void onEvent(MessageEvent event) {
        Message msg = event.getMessage();
        Object target = msg.getTargetInfo();
        // Group mode keeps messages whose target is this group. Single mode keeps messages with a
        // user target sent by targetId; for example, with targetId "u1" only messages from "u1"
        // are kept.
        if (groupId != 0 ? target instanceof GroupInfo && ((GroupInfo) target).getGroupID() == groupId
                : target instanceof UserInfo && msg.getFromID().equals(targetId)) {
            mAdapter.addMsgToList(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, so no more events reach the finishing activity.
        JMessageClient.unregisterEventReceiver(this);
        super.onDestroy();
    }
}
