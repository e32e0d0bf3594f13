/*
 * Shows the signed-in user's profile page. When its view is created and on every resume, it loads
 * the avatar and name from UserConstants and asks the server, through SecurityApi.userByID, for
 * the user record so it can cache the pay password. Clicks on the rows all go to one onClick,
 * which opens the matching screen, with two special cases: the wallet row opens pay-code setup
 * instead while no pay password is cached, and logout ends the local and messaging sessions.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package jiguang.useryifu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.activity.CommonScanActivity;
import jiguang.useryifu.data.Label;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.LoginMasterActivity;
import jiguang.useryifu.ui.PayCodeActivity;
import jiguang.useryifu.ui.adapter.LabelAdapter;
import jiguang.useryifu.ui.adapter.PhotoAdapter;
import jiguang.useryifu.ui.me.AboutActivity;
import jiguang.useryifu.ui.me.ComplaintActivity;
import jiguang.useryifu.ui.me.GeneralActivity;
import jiguang.useryifu.ui.me.MineActivity;
import jiguang.useryifu.ui.me.NewMsgActivity;
import jiguang.useryifu.ui.me.OpinionActivity;
import jiguang.useryifu.ui.me.PrivacyActivity;
import jiguang.useryifu.ui.me.WalletActivity;
import jiguang.useryifu.web.WebActivity;
import jiguang.useryifu.weight.CircleImageView;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class MeFragment extends BaseFragment {

    private LabelAdapter mLabelAdapter;
    private PhotoAdapter mPhotoAdapter;
    private ArrayList<String> mData1 = new ArrayList<>();
    private ArrayList<Label> mData = new ArrayList<>();


    @BindView(R.id.mine)
    ConstraintLayout mine;
    @BindView(R.id.saoyisao)
    ConstraintLayout saoyisao;
    @BindView(R.id.xinxiaoxi)
    ConstraintLayout xinxiaoxi;
    @BindView(R.id.anquan)
    ConstraintLayout anquan;
    @BindView(R.id.myTongyong)
    ConstraintLayout myTongyong;
    @BindView(R.id.yijian)
    ConstraintLayout yijian;
    @BindView(R.id.myjubao)
    ConstraintLayout myjubao;
    @BindView(R.id.myabout)
    ConstraintLayout myabout;
    @BindView(R.id.head)
    CircleImageView myhead;
    @BindView(R.id.user_name)
    TextView name;


    /**
     * Creates the fragment through the no-argument constructor and passes i in the arguments under
     * mainStatus, so the value is kept when Android recreates the fragment.
     */
    public static MeFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("mainStatus", i);
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, and a second unbind would
     * throw.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreateView(View view, Bundle savedInstanceState) {
        // Binding must come first, since initview writes into myhead and name.
        unbinder = ButterKnife.bind(this, view);
        initview();
        initData();
    }

    /**
     * The request runs asynchronously, so payPassword keeps its previous value, null at first,
     * until onSuccess runs; a wallet click before then takes the PayCodeActivity path.
     */
    private void initData() {
        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                .userByID(UserConstants.getInstance().userid())
                .enqueue(new BaseCallBack<HttpResult<User>>() {


                    @Override
                    public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                        // Code 0 is treated as success and stores the user's pay password, which
                        // may itself be null; any other code shows the server message as a short
                        // toast and leaves payPassword unchanged.
                        if (response.body().getCode() == 0) {
                            payPassword = response.body().getUser().getPaypassword();
                        } else {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }


                });
    }

    private void initview() {
        // Glide crops the image to fill the head view and shows ic_headg if loading fails.
        String imgUrl = UserConstants.getInstance().headImgUrl();
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .error(R.drawable.ic_headg);
        Glide.with(getContext())
                .load(imgUrl)
                .apply(options).into(myhead);
        name.setText(UserConstants.getInstance().name());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_fu;
    }

    /**
     * Null means no pay password is known; onClick uses this to choose between WalletActivity and
     * PayCodeActivity.
     */
    private String payPassword;

    /**
     * One handler serves all ten rows and switches on the clicked view's id; every case except
     * logout just starts another screen on top of this one.
     */
    @OnClick({R.id.mine, R.id.saoyisao, R.id.xinxiaoxi, R.id.anquan, R.id.logout, R.id.myTongyong, R.id.wodeqianbao, R.id.yijian,
            R.id.myjubao
            , R.id.myabout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine: {
                startActivity(new Intent(getActivity(), MineActivity.class));
                break;
            }
            case R.id.anquan: {
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            }
            case R.id.myTongyong: {
                startActivity(new Intent(getActivity(), GeneralActivity.class));
                break;
            }
            case R.id.wodeqianbao: {
                // Without a cached pay password the user is sent to PayCodeActivity with type 1
                // instead of the wallet.
                if (payPassword == null) {
                    Intent intent = new Intent(getContext(), PayCodeActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), WalletActivity.class));
                }
                break;
            }
            case R.id.myabout: {
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            }
            case R.id.xinxiaoxi: {
                startActivity(new Intent(getActivity(), NewMsgActivity.class));
                break;
            }
            case R.id.yijian: {
                startActivity(new Intent(getActivity(), OpinionActivity.class));
                break;
            }
            case R.id.logout: {
                // Calls logout on UserConstants and on JMessageClient, then opens the login screen
                // and finishes the host activity so that Back does not return to the profile.
                UserConstants.getInstance().logout();
                JMessageClient.logout();
                startActivity(new Intent(getActivity(), LoginMasterActivity.class));
                getActivity().finish();
                break;
            }
            case R.id.myjubao: {
                startActivity(new Intent(getActivity(), ComplaintActivity.class));
                break;
            }
            case R.id.saoyisao: {


                Intent intent = new Intent(getContext(), CommonScanActivity.class);
                intent.putExtra("ScanMode", 512);
                startActivity(intent);
                break;

            }
        }
    }


    /**
     * Opens WebActivity with the page address and title passed as the url and title extras.
     */
    public void goWeb(String url, String title) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the unbinder clears the bound fields and listeners; unbinder is
        // set only in onCreateView, so this relies on that having run.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Reloads the pay password and the profile header each time the fragment resumes, so
        // changes made in the screens opened from onClick show on return.
        initData();
        initview();
        super.onResume();
    }

}
