/*
 * Shows a group's keepers and lets the user add or remove them through the messaging SDK. The list
 * comes from the local GroupInfo of the group conversation. Removal starts with a tap on a row's
 * child view and a confirmation dialog. Addition starts with a member picked in
 * ChooseAtMemberActivity, whose id is resolved to a UserInfo before it is added. After each
 * successful change, initView runs again to reload the keepers and rebuild the list.
 */
package jiguang.useryifu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.activity.ChooseAtMemberActivity;
import jiguang.useryifu.ui.adapter.ManagerAdapter;

/**
 * 群管理员界面
 * GroupInfo#addGroupKeeper() 添加管理员
 * GroupInfo#removeGroupKeeper() 取消管理员
 * <p>
 * 这两个方法的参数都是 List<UserInfo>, 通过 JMessageClient.getUserInfo(targetId, result); 来获取
 */
public class GroupManagerActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.members_list_view)
    RecyclerView mListView;
    private ManagerAdapter mAdapter;
    /**
     * The adapter's backing list; it is refilled from mGroupKeepersList, so row positions equal
     * indexes in that list.
     */
    private List<UserInfo> mMemberInfoList = new ArrayList<UserInfo>();

    private List<UserInfo> mGroupKeepersList = new ArrayList<UserInfo>();
    private List<GroupMemberInfo> mGroupKeeperMemberInfosList = new ArrayList<GroupMemberInfo>();

    private long mGroupId;
    private Conversation conv;
    private GroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
        unbinder = ButterKnife.bind(this);
        // The id must arrive under the key groupId; a missing extra leaves 0.
        mGroupId = getIntent().getLongExtra("groupId", 0);
        conv = JMessageClient.getGroupConversation(mGroupId);
        initView();
    }

    /**
     * Runs on create and again after every successful add or remove. Each run re-reads the
     * keepers, builds a fresh adapter and listener, and puts them on the RecyclerView in place of
     * the old ones.
     */
    private void initView() {
        groupInfo = (GroupInfo) conv.getTargetInfo();
        mGroupKeepersList = groupInfo.getGroupKeepers();
        mGroupKeeperMemberInfosList = groupInfo.getGroupKeeperMemberInfos();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ManagerAdapter(mMemberInfoList);
        mListView.setAdapter(mAdapter);
        // Clearing before addAll keeps the adapter list an exact copy of the keepers; for example,
        // three keepers give rows 0 to 2 at the same indexes.
        mMemberInfoList.clear();
        mMemberInfoList.addAll(mGroupKeepersList);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both SDK keeper methods take a list, so the tapped keeper goes into a
                // one-element list. The position indexes mGroupKeepersList, which works because
                // the adapter rows mirror that list.
                final List<UserInfo> userInfoList=new ArrayList<>();
                userInfoList.add(mGroupKeepersList.get(position));
                new AlertDialog.Builder(GroupManagerActivity.this).setTitle("提示").setMessage("确认取消管理员")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                groupInfo.removeGroupKeeper(userInfoList, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        // Only success refreshes the list; on failure it stays as
                                        // it was and no message is shown.
                                        if(i==0){
                                            ToastUtils.showShort("已取消管理员");
                                            initView();
                                        }
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
        });
    }

    @OnClick({R.id.right_btn,R.id.return_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.right_btn:
                // at = 3 and manager = true set the chooser's mode; request code 2019 routes its
                // answer to onActivityResult.
                Intent intent = new Intent(GroupManagerActivity.this, ChooseAtMemberActivity.class);
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("at", "3");
                intent.putExtra("manager", true);
                startActivityForResult(intent, 2019);
                break;
            case R.id.return_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {

            case 2019:
                // Result 31 carries the picked member; any other result, such as a cancel, adds
                // nobody.
                if (resultCode == 31) {
                    String targetId = data.getStringExtra("targetId");
                    // addGroupKeeper needs a UserInfo, so the id is first resolved through the
                    // SDK; a failed lookup ends here without a message.
                    JMessageClient.getUserInfo(targetId, new GetUserInfoCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                            if(responseCode==0){
                                final List<UserInfo> userInfoList = new ArrayList<UserInfo>();
                                userInfoList.add(userInfo);
                                groupInfo.addGroupKeeper(userInfoList, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if(i==0){
                                            ToastUtils.showShort("成功");
                                            initView();
                                        }
                                    }
                                });
                            }
                        }
                    });

                }
                break;
            default:
                break;
        }
        // Every result is still passed on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
