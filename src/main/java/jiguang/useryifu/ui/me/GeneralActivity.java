/*
 * Shows a general-settings screen. On creation it takes a snapshot of the chat conversation list
 * and asks the server for the current user. The "qiangbao" row is shown or hidden based on the
 * user's flag. The clear option asks for confirmation, then deletes every conversation in that
 * snapshot through JMessageClient. The other rows open the back, agreement (VideoActivity) or grab
 * (GrabActivity) screens.
 */
package jiguang.useryifu.ui.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.BaseActivity;
import jiguang.useryifu.ui.VideoActivity;
import jiguang.useryifu.utils.DialogCreator;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class GeneralActivity extends BaseActivity {
    @BindView(R.id.qiangbao)
    ConstraintLayout qbcl;
    private Unbinder unbinder;
    /**
     * Replaced in `onCreate` by the client's list, so conversations created after this screen
     * opened are not cleared.
     */
    private List<Conversation> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        unbinder = ButterKnife.bind(this);
        mDatas = JMessageClient.getConversationList();
        RetrofitHelper.getRetrofit().create(SecurityApi.class).userByID(UserConstants.getInstance().userid()).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                // Code 0 means the lookup succeeded; any other code shows the server message and
                // leaves the row's visibility as laid out.
                if (response.body().getCode()==0) {
                    // The row is shown only when the user's `getQiangbao` flag is true.
                    if (response.body().getUser().getQiangbao()) {
                        qbcl.setVisibility(View.VISIBLE);
                    } else {
                        qbcl.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }

        });
    }

    @OnClick({R.id.back, R.id.qingkong, R.id.yonghuxieyi,R.id.qiangbao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.qingkong:
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("确认删除记录").setIcon(R.mipmap.logo)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Shown and dismissed within the same click handler on the UI
                                // thread.
                                Dialog dialog = DialogCreator.createLoadingDialog(GeneralActivity.this,
                                        "正在处理");
                                dialog.show();
                                // Each pass deletes the conversation at index `j` and removes it
                                // from the list, so `j` stays at 0. For example, a list of 3
                                // entries is drained in 3 passes.
                                for (int j = 0; j < mDatas.size(); j++) {
                                    // Group conversations are deleted by group id; all others are
                                    // cast to `UserInfo` and deleted by user name.
                                    if (mDatas.get(j).getType() == ConversationType.group) {
                                        JMessageClient.deleteGroupConversation(((GroupInfo) mDatas.get(j).getTargetInfo()).getGroupID());
                                    } else {
                                        JMessageClient.deleteSingleConversation(((UserInfo) mDatas.get(j).getTargetInfo()).getUserName());
                                    }
                                    mDatas.remove(j);
                                    // the next conversation has moved into index j
                                    j--;
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).create().show();
                break;
            case R.id.yonghuxieyi:
                startActivity(new Intent(GeneralActivity.this, VideoActivity.class));
                break;
            case R.id.qiangbao:
                // Opened from the same row whose visibility the server response controls.
                startActivity(new Intent(this,GrabActivity.class));
                break;
        }
    }
}
