/*
 * Builds a plain RecyclerView of the IM friend list in code, without a layout file. The list
 * starts empty, and ContactManager.getFriendList fills friends asynchronously before refreshing
 * the adapter. Tapping an item child opens PersonalActivity for that friend.
 */
package jiguang.useryifu.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;
import jiguang.useryifu.activity.PersonalActivity;
import jiguang.useryifu.data.Friends;
import jiguang.useryifu.ui.adapter.FriendsAdapter;

/**
 * 通讯录: 列出 IM 好友, 点一行打开他的详细资料
 */
public class ContactsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Shared by the adapter and the callback: the adapter shows this list and the callback
        // fills it in place.
        List<Friends> friends = new ArrayList<>();
        FriendsAdapter adapter = new FriendsAdapter(friends);
        list.setAdapter(adapter);
        // Reacts to item child clicks, not whole-row clicks.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Intent intent = new Intent(getActivity(), PersonalActivity.class);
            // Each Friends is built with the IM user name as its first argument, and getPhone is
            // sent as targetId.
            intent.putExtra("targetId", friends.get(position).getPhone());
            startActivity(intent);
        });
        ContactManager.getFriendList(new GetUserInfoListCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList) {
                // On failure the list stays empty and the SDK message is shown.
                if (responseCode != 0) {
                    ToastUtils.showShort(responseMessage);
                    return;
                }
                for (UserInfo user : userInfoList) {
                    friends.add(new Friends(user.getUserName(), user.getNickname(), user.getAvatar()));
                }
                // One refresh after all friends are added.
                adapter.notifyDataSetChanged();
            }
        });
        return list;
    }
}
