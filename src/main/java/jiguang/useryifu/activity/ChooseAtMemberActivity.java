/*
 * Lists a group's members, leaving out the current user, and returns the tapped one to the caller.
 * The list loads asynchronously for the groupId extra. members and names are filled in step, so
 * one row position indexes both. A tap sets result code 31, with the user name as targetId and the
 * shown name as name, then finishes.
 */
package jiguang.useryifu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.InitTopView;
import jiguang.useryifu.ui.BaseActivity;

/**
 * 选择群成员: 点一名成员后以 31 返回 targetId 与 name
 */
public class ChooseAtMemberActivity extends BaseActivity {

    /**
     * Kept parallel to names: members.get(i) is the user shown in row i.
     */
    private final List<UserInfo> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_member);
        InitTopView.INSTANCE.initTop(this, "选择成员");
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.member_list);
        List<String> names = new ArrayList<>();
        // The adapter wraps names directly, so adding to names and then calling
        // notifyDataSetChanged updates the rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("targetId", members.get(position).getUserName());
            data.putExtra("name", names.get(position));
            setResult(31, data);
            finish();
        });
        // me is null when no user is logged in. equals(null) is then false, so nobody is skipped.
        String me = JMessageClient.getMyInfo() == null ? null : JMessageClient.getMyInfo().getUserName();
        JMessageClient.getGroupMembers(getIntent().getLongExtra("groupId", 0), new RequestCallback<List<GroupMemberInfo>>() {
            @Override
            public void gotResult(int status, String desc, List<GroupMemberInfo> infos) {
                if (status != 0) {
                    ToastUtils.showShort(desc);
                    return;
                }
                for (GroupMemberInfo info : infos) {
                    UserInfo user = info.getUserInfo();
                    // Skips the current user, so the list never offers yourself.
                    if (user.getUserName().equals(me)) continue;
                    members.add(user);
                    // Shows the nickname when it is non-empty, otherwise the user name.
                    names.add(TextUtils.isEmpty(user.getNickname()) ? user.getUserName() : user.getNickname());
                }
                // One refresh after the whole member list is added.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
