/*
 * Shows a group's name and avatar, and its QR code when the group allows it. onCreate reads the
 * group id from the intent and requests the group, and the callback fills the views on success.
 * The back button closes the screen.
 */
package jiguang.useryifu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jiguang.useryifu.R;
import jiguang.useryifu.data.GroupInfo;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.weight.CircleImageView;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class GroupJoinInfoActivity extends BaseActivity {

  private Unbinder unbinder;
  /**
   * Read from the "groupID" extra. It is 0 when the extra is absent.
   */
  private long groupId;

  /**
   * 二维码
   */
  @BindView(R.id.qrcode)
  ImageView qrcode;
  /**
   * 头像
   */
  @BindView(R.id.head)
  CircleImageView head;
  /**
   * 群名
   */
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.tishi)
  TextView tishi;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_join_info);
    unbinder = ButterKnife.bind(this);
    groupId = getIntent().getLongExtra("groupID", 0);
    initView();

  }

  private void initView() {
    RetrofitHelper.getRetrofit().create(SecurityApi.class).GroupByGid(groupId).enqueue(new BaseCallBack<HttpResult<GroupInfo>>() {
      @Override
      public void onSuccess(@NotNull Call<HttpResult<GroupInfo>> call, @NotNull Response<HttpResult<GroupInfo>> response) {
        // The views are filled only for code 0; otherwise they keep their layout defaults.
        if (response.body().getCode() == 0) {
          // When scanning is allowed, the QR image is loaded and the hint is hidden. Otherwise the
          // hint shows and the QR view becomes INVISIBLE, which still keeps its space in the
          // layout.
          if (response.body().getEntity().isScan()) {
            Glide.with(GroupJoinInfoActivity.this).load(response.body().getEntity().getQrcode()).into(qrcode);
            tishi.setVisibility(View.GONE);
          } else {
            tishi.setVisibility(View.VISIBLE);
            qrcode.setVisibility(View.INVISIBLE);
          }
          name.setText(response.body().getEntity().getGname());
          RequestOptions options = new RequestOptions();
          // Crops the avatar to fill the circle and shows ic_headg if loading fails.
          options.centerCrop().error(R.drawable.ic_headg);
          Glide.with(GroupJoinInfoActivity.this).load(response.body().getEntity().getAvatar()).apply(options).into(head);
        }
      }
    });
  }


  @OnClick(R.id.back)
  public void onClick(View view) {
    if (view.getId() == R.id.back) {
      finish();
    }
  }
}
