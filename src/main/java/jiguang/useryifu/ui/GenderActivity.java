/*
 * Collects a birth date and a gender on one sign-up step, saves them for the user id passed in,
 * and then moves on to HeadUrlActivity. The date picker reports selections through onSelected,
 * which stores dateOfBirth as yyyy-MM-dd text. The two icon pairs switch gender between 1 and 2.
 * Pressing next sends dateOfBirth, gender and id to the server and, on success, passes the id,
 * phone and paswd to the next screen.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;

import jiguang.useryifu.R;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.tool.PickTimeView;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class GenderActivity extends BaseActivity implements PickTimeView.onSelectedChangeListener {

  private Unbinder unbinder;
  /**
   * Holds its initial empty text until the picker first reports a selection, and is sent as it
   * stands.
   */
  String dateOfBirth = "";
  @BindView(R.id.pickDate)
  PickTimeView pickDate;
  Boolean flag = true;
  @BindView(R.id.boy)
  ImageView mboychoose;
  @BindView(R.id.boy2)
  ImageView mboynotchoose;
  @BindView(R.id.girl)
  ImageView mgirlchoose;
  @BindView(R.id.girl2)
  ImageView mgirlnotchoose;
  /**
   * 1 selects the boy icons and 2 selects the girl icons. It starts at 1.
   */
  int gender = 1;
  private String now;
  LinearLayout pvLayout;
  SimpleDateFormat sdfDate;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gender);
    unbinder = ButterKnife.bind(this);
    pickDate.setViewType(1);
    // Created before the listener is registered, because onSelected formats with it.
    sdfDate = new SimpleDateFormat("yyyy-MM-dd");
    pickDate.setOnSelectedChangeListener(this);
    initData();
    initview();
  }

  private void initview() {
    // With the starting value 1, the boy pair shows as selected: the chosen icon is visible and
    // its unselected twin is gone.
    if (gender == 1) {
      mboychoose.setVisibility(View.VISIBLE);
      mboynotchoose.setVisibility(View.GONE);
      mgirlchoose.setVisibility(View.GONE);
      mgirlnotchoose.setVisibility(View.VISIBLE);
    }
    // Listeners sit on the unselected icon of each pair. Tapping one selects that side and swaps
    // all four visibilities.
    mboynotchoose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        gender = 1;
        mboychoose.setVisibility(View.VISIBLE);
        mboynotchoose.setVisibility(View.GONE);
        mgirlchoose.setVisibility(View.GONE);
        mgirlnotchoose.setVisibility(View.VISIBLE);
      }
    });
    mgirlnotchoose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        gender = 2;
        mboychoose.setVisibility(View.GONE);
        mboynotchoose.setVisibility(View.VISIBLE);
        mgirlchoose.setVisibility(View.VISIBLE);
        mgirlnotchoose.setVisibility(View.GONE);
      }
    });
  }

  private void initData() {
    pickDate.setViewType(1);

    Integer[] l1 = new Integer[20];
    for (int i = 0; i < l1.length; i++) {
      l1[i] = i + 1;
    }
    Integer[] l2 = new Integer[15];
    for (int i = 0; i < l2.length; i++) {
      l2[i] = i + 1;
    }
    Integer[] l3 = new Integer[10];
    for (int i = 0; i < l3.length; i++) {
      l3[i] = i;
    }

  }

  @OnClick(R.id.next)
  public void onClick(View view) {
    if (view.getId() == R.id.next) {
      // id, phone and paswd come from the screen that started this one; phone and paswd are only
      // passed on.
      Intent intent = getIntent();
      String id = intent.getStringExtra("id");
      String phone = intent.getStringExtra("phone");
      String paswd = intent.getStringExtra("paswd");

      JsonObject object = new JsonObject();
      object.addProperty("dateOfBirth", dateOfBirth);
      object.addProperty("gender", gender);
      object.addProperty("id", id);
      RetrofitHelper.getRetrofit().create(SecurityApi.class).updUser(object).enqueue(new BaseCallBack<HttpResult<User>>() {
        @Override
        public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
          // Only code 0 continues. Any other code leaves the user on this screen with no message.
          if (response.body().getCode() == 0) {
            ToastUtils.showShort("成功");
            Intent intent = new Intent(GenderActivity.this, HeadUrlActivity.class);
            // The next screen gets the id returned by the server, not the one read from the
            // intent.
            intent.putExtra("id", response.body().getUser().getId());
            intent.putExtra("phone", phone);
            intent.putExtra("paswd", paswd);
            startActivity(intent);
            finish();
          }
        }
      });
    }
  }

  //选择回调

  @Override
  public void onSelected(PickTimeView pickTimeView, long mseconds) {
    // format accepts the millisecond value as a Number and uses the default time zone. For
    // example, a selection on 5 March 2000 yields "2000-03-05".
    dateOfBirth = sdfDate.format(mseconds);
  }
}
