/*
 * Shows the signed-in user's IM friend list in a vertical RecyclerView. When a child view in a row
 * is tapped, it creates a single conversation with that friend and closes. onCreate binds the
 * views, builds the adapter over the shared mDatas list, and then requests the friends. The
 * asynchronous callback appends to that same list and refreshes the adapter.
 */
package jiguang.useryifu.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.data.Friends;
import jiguang.useryifu.ui.adapter.FriendsAdapter;

public class FriendsActivity extends BaseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  private Unbinder unbinder;

  private ArrayList<Friends> mDatas = new ArrayList<>();
  private FriendsAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friends);
    unbinder = ButterKnife.bind(this);
    initView();
    // initView must run first, because both the callback and the listener below use mAdapter.
    initData();
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mDatas, the list the adapter was built over, so the tapped row and its
        // data stay aligned.
        Conversation.createSingleConversation(mDatas.get(position).getPhone());
        finish();
      }
    });
  }

  private void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new FriendsAdapter(mDatas);
    recyclerView.setAdapter(mAdapter);
  }

  private void initData() {
    // 好友来自 IM; 好友的手机号就是他的 IM 用户名 (见 HeadUrlActivity 的登录)
    ContactManager.getFriendList(new GetUserInfoListCallback() {
      @Override
      public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList) {
        // A non-zero code means the request failed. Its message is toasted and the list is left as
        // it was.
        if (responseCode != 0) {
          ToastUtils.showShort(responseMessage);
          return;
        }
        for (UserInfo user : userInfoList) {
          mDatas.add(new Friends(user.getUserName(), user.getNickname(), user.getAvatar()));
        }
        mAdapter.notifyDataSetChanged();
      }
    });
  }
}
