/*
 * Lists the IM conversations as plain text rows and opens ChatActivity for the tapped one.
 * onCreateView builds the list and adapter once. onResume rebuilds two parallel lists,
 * conversations and titles, from JMessageClient each time the page shows, so ListView row i maps
 * to conversations.get(i). The friends and test buttons open other screens by class name.
 */
package jiguang.useryifu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import jiguang.useryifu.R;
import jiguang.useryifu.activity.ChatActivity;

/**
 * 消息页: IM 会话列表, 点一项进入聊天
 */
public class ChatViewFragment extends Fragment {

    /**
     * Kept index-aligned with titles. Both lists are cleared and refilled together in onResume.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Unbinder unbinder;
    private View empty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        empty = view.findViewById(R.id.conv_empty);
        ListView list = view.findViewById(R.id.conv_list);
        // ArrayAdapter keeps this titles list as its data. onResume therefore refreshes the rows
        // by editing the list and calling notifyDataSetChanged, with no new adapter.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            Object target = conversations.get(position).getTargetInfo();
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // Group conversations pass groupId. Every other target is cast to UserInfo and passes
            // targetId with its user name.
            if (target instanceof GroupInfo) {
                intent.putExtra("groupId", ((GroupInfo) target).getGroupID());
            } else {
                intent.putExtra("targetId", ((UserInfo) target).getUserName());
            }
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        conversations.clear();
        titles.clear();
        for (Conversation conv : JMessageClient.getConversationList()) {
            Object target = conv.getTargetInfo();
            conversations.add(conv);
            // Group rows read 群聊 plus the group ID, so ID 42 gives 群聊42. Single chats use the
            // nickname and fall back to the user name only when the nickname is null, so an empty
            // nickname gives an empty row.
            titles.add(target instanceof GroupInfo ? "群聊" + ((GroupInfo) target).getGroupID()
                    : ((UserInfo) target).getNickname() == null ? ((UserInfo) target).getUserName() : ((UserInfo) target).getNickname());
        }
        // The empty view shows only when no conversation came back.
        empty.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.friends, R.id.test})
    public void onClick(View view) {
        // 通讯录与发起聊天由好友页承担
        String screen = view.getId() == R.id.friends ? "FriendsListActivity" : "FriendsActivity";
        // The target class is built from a string; the friends button starts
        // jiguang.useryifu.ui.FriendsListActivity. A renamed or moved class is therefore not
        // caught at compile time.
        startActivity(new Intent().setClassName(getActivity(), "jiguang.useryifu.ui." + screen));
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife click bindings made in onCreateView before the view goes away.
        unbinder.unbind();
        super.onDestroyView();
    }
}
