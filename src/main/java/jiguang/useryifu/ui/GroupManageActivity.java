/*
 * Shows and edits a group's settings. It reads four flags and a name from the app server, shows
 * the flags on four switches, and saves all of them together whenever one switch changes.
 * Alongside, it collects the group's plain members through the messaging SDK so the jinyan switch
 * can add or lift a silence on them. It also lets the owner hand over ownership, open the keeper
 * list or dissolve the group. No save goes out until the server query has answered with code 0,
 * and the jinyan switch acts on whatever members have been collected when it is flipped.
 */
package jiguang.useryifu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.activity.ChooseAtMemberActivity;
import jiguang.useryifu.application.JGApplication;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.view.SlipButton;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each SlipButton pairs with one boolean field: jinyan with stopWord, baohu with protect, saoma
 * with scan and host with qunGuan.
 */
public class GroupManageActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.host_change)
    LinearLayout Hostchange;
    @BindView(R.id.shezhi_manage)
    LinearLayout Shezhimanage;
    @BindView(R.id.right_btn)
    ImageButton rightbtn;
    @BindView(R.id.slip_jinyan)
    SlipButton jinyan;
    @BindView(R.id.slip_baohu)
    SlipButton baohu;
    @BindView(R.id.slip_saoma)
    SlipButton saoma;
    @BindView(R.id.slip_host)
    SlipButton host;
    @BindView(R.id.chat_detail_del_group)
    Button delgroup;
    /**
     * Read from the launching intent; it is 0 when the extra is absent, and that value is then
     * used unchanged for every query.
     */
    private long groupId;
    private GroupInfo mGroupInfo;
    /**
     * Local copies of the server flags. They start false and are overwritten by the group query.
     * Each listener changes one of them and then passes all four to changegroupinfo, so a save
     * always carries the latest value of the other three.
     */
    private boolean protect=false;
    private boolean qunGuan=false;
    private boolean scan=false;
    private boolean stopWord=false;
    /**
     * Comes from the group query and is sent back unchanged with each save. It stays null until
     * that query returns.
     */
    private String gname;
    /** Set once the group query has answered with code 0; until then no save is sent. */
    private boolean loaded = false;
    private boolean mIsKeeper = false;
    private boolean mIsCreator = false;
    /**
     * Filled by the getGroupMembers callback and empty until that callback runs; the jinyan
     * listener silences or releases exactly what it holds at that moment.
     */
    private List<UserInfo> mListUserInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        // Binding must happen before any use of the view fields below; the returned Unbinder is
        // kept in unbinder.
        unbinder=ButterKnife.bind(this);
        title.setText("群管理");
        rightbtn.setVisibility(View.GONE);
        // Callers must send the id under the key groupID; a missing extra leaves 0.
        groupId = getIntent().getLongExtra("groupID", 0);
        mIsKeeper = getIntent().getBooleanExtra("isKeeper", false);
        mIsCreator = getIntent().getBooleanExtra("isOnwer",false);
        // Only the owner sees the ownership transfer, keeper settings and dissolve controls, so
        // the click cases for those views can only be reached by the owner.
        if(mIsCreator){
            Hostchange.setVisibility(View.VISIBLE);
            Shezhimanage.setVisibility(View.VISIBLE);
            delgroup.setVisibility(View.VISIBLE);
        }else{
            delgroup.setVisibility(View.GONE);
            Hostchange.setVisibility(View.GONE);
            Shezhimanage.setVisibility(View.GONE);
        }
        // The GroupInfo of the local group conversation is the object later used to silence
        // members and to hand over ownership.
        Conversation conv = JMessageClient.getGroupConversation(groupId);
        mGroupInfo = (GroupInfo) conv.getTargetInfo();
        initView();
    }

    /**
     * Starts two independent async queries and then installs the switch listeners, so a switch can
     * be flipped before either query has answered; the loaded flag and the member list decide what
     * such an early flip does.
     */
    private void initView() {
        // The app's own GroupInfo is written with its full package because the SDK's GroupInfo
        // already holds that simple name in this file.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).GroupByGid(groupId).enqueue(new BaseCallBack<HttpResult<jiguang.useryifu.data.GroupInfo>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<jiguang.useryifu.data.GroupInfo>> call, @NotNull Response<HttpResult<jiguang.useryifu.data.GroupInfo>> response) {
                // Any other code leaves loaded false, so every later save on this screen is
                // refused with a failure toast.
                if(response.body().getCode()==0){
                    loaded=true;
                    protect=response.body().getEntity().isProtect();
                    qunGuan=response.body().getEntity().isQunGuan();
                    scan=response.body().getEntity().isScan();
                    gname=response.body().getEntity().getGname();
                    stopWord=response.body().getEntity().isStopWord();
                    // Each switch is set to the server value; for example, protect true turns
                    // baohu on.
                    if(protect){
                        baohu.setChecked(true);
                    }else {
                        baohu.setChecked(false);
                    }
                    if(qunGuan){
                        host.setChecked(true);
                    }else {
                        host.setChecked(false);
                    }
                    if(scan){
                        saoma.setChecked(true);
                    }else {
                        saoma.setChecked(false);
                    }
                    if(stopWord){
                        jinyan.setChecked(true);
                    }else {
                        jinyan.setChecked(false);
                    }
                }

            }
        });
        //跳过列表中的第一个成员,只收集普通成员
        JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
            @Override
            public void gotResult(int i, String s, List<GroupMemberInfo> list) {
                // Starts at index 1, so the first entry is skipped. Type value 0 is read as a
                // plain member, which leaves keepers and the owner out of the mute list. A failed
                // query passes a null list.
                if(i!=0){
                    return;
                }
                for(int x=1;x<list.size();x++){
                    if(list.get(x).getType().getValue()==0) {
                        mListUserInfo.add(list.get(x).getUserInfo());
                    }
                }
            }
        });
        // The saoma, host and baohu listeners work alike: both branches store the new state in the
        // field and save all four flags, and the switch keeps its new position whatever the server
        // answers.
        saoma.setOnChangedListener(R.id.slip_saoma, new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(int id, boolean checked) {
                if(checked){
                    scan=true;
                    changegroupinfo(stopWord, scan, protect,qunGuan);
                }else {
                    scan=false;
                    changegroupinfo(stopWord, scan, protect,qunGuan);
                }
            }
        });
        host.setOnChangedListener(R.id.slip_host, new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(int id, boolean checked) {
                if(checked){
                    qunGuan=true;
                    changegroupinfo(stopWord, scan, protect,qunGuan);
                }else {
                    qunGuan=false;
                    changegroupinfo(stopWord, scan, protect,qunGuan);
                }
            }
        });
        baohu.setOnChangedListener(R.id.slip_baohu, new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(int id, boolean checked) {
                if(checked){
                    protect=true;
                    changegroupinfo(stopWord, scan, protect,qunGuan);
                }else {
                    protect=false;
                    changegroupinfo(stopWord, scan, protect,qunGuan);
                }
            }
        });
        jinyan.setOnChangedListener(R.id.slip_jinyan, new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(int id, boolean checked) {
                // The flag is saved to the server once the mute call has succeeded. If it fails,
                // the flag and the switch are rolled back and nothing is saved.
                if(checked){
                    stopWord=true;
                    // The duration is in milliseconds. 365 * 24 * 3600 = 31,536,000 still fits in
                    // an int, and multiplying by 1000L turns it into the long 31,536,000,000,
                    // which is more than an int can hold (its limit is 2,147,483,647).
                    mGroupInfo.addGroupSilenceWithTime(mListUserInfo, 365 * 24 * 3600 * 1000L, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if(i==0){
                                stopWord=true;
                                jinyan.setChecked(true);
                                changegroupinfo(stopWord, scan, protect,qunGuan);
                            }else{
                                stopWord=false;
                                jinyan.setChecked(false);
                                ToastUtils.showShort("设置失败");
                            }
                        }
                    });
                }else {
                    stopWord=false;
                    mGroupInfo.delGroupSilence(mListUserInfo, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if(i==0){
                                stopWord=false;
                                jinyan.setChecked(false);
                                changegroupinfo(stopWord, scan, protect,qunGuan);
                            }else{
                                stopWord=true;
                                jinyan.setChecked(true);
                                ToastUtils.showShort("设置失败");
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Sends the full settings object to the server. The gid, all four flags and gname always go
     * together, so nothing is sent before the group query has filled them in.
     */
    private void changegroupinfo(boolean stopWord, boolean scan, boolean protect,boolean qunKeep) {
        // Example: flipping saoma before the group query returns shows the failure toast and sends
        // nothing, but the field scan keeps its new value for the next save.
        if(!loaded){
            ToastUtils.showShort("设置失败");
            return;
        }
        // The keys must match the server's: the qunKeep parameter goes out as qunGuan, and gid
        // carries the long group id.
        JsonObject object=new JsonObject();
        object.addProperty("gid",groupId);
        object.addProperty("stopWord",stopWord);
        object.addProperty("scan",scan);
        object.addProperty("protect",protect);
        object.addProperty("qunGuan",qunKeep);
        object.addProperty("gname",gname);
        RetrofitHelper.getRetrofit().create(SecurityApi.class).SaveGroup(object).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                // Code 0 means the save went through; otherwise the server's own msg is shown.
                if(response.body().getCode()==0){
                    ToastUtils.showShort("设置成功");
                }else {
                    ToastUtils.showShort( response.body().getMsg());
                }
            }
        });
    }

    /**
     * Request 2019 with result 31 means a new owner was picked in ChooseAtMemberActivity. On
     * success this screen closes, because the current user is no longer the owner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 2019:
                if (resultCode == 31) {
                    // The chosen member's id is paired with the app key so the SDK can find that
                    // user for the transfer.
                    String targetId = data.getStringExtra("targetId");
                    mGroupInfo.changeGroupAdmin(targetId, JGApplication.appKey, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if(i==0){
                                ToastUtils.showShort("成功");
                                finish();
                            }else {
                                // On failure the SDK's message is shown and the screen stays open.
                                ToastUtils.showShort(s);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        // Runs for every request, 2019 included, so the base class still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.return_btn,R.id.host_change,R.id.shezhi_manage,R.id.chat_detail_del_group})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.return_btn:
                finish();
                break;
            case R.id.host_change:
                // Request code 2019 ties this launch to the transfer branch in onActivityResult;
                // at = 2 is the mode sent to the chooser.
                Intent intent = new Intent(GroupManageActivity.this, ChooseAtMemberActivity.class);
                intent.putExtra("at", "2");
                // A 0 id is left out of the intent rather than sent.
                if (groupId != 0) {
                    intent.putExtra("groupId", groupId);
                }
                startActivityForResult(intent, 2019);
                break;
            case R.id.shezhi_manage:
                // Opens the keeper list screen, which reads the id under exactly this groupId key.
                Intent intent1=new Intent(GroupManageActivity.this,GroupManagerActivity.class);
                intent1.putExtra("groupId",groupId);
                intent1.putExtra("manager",true);
                intent1.putExtra("deleteMode",true);
                startActivity(intent1);
                break;
            case R.id.chat_detail_del_group:
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                // Dissolving starts only after the user confirms in this dialog.
                builder.setTitle("提示").setMessage("确认解散该群").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The group is dissolved by id directly, not through mGroupInfo.
                        JMessageClient.adminDissolveGroup(groupId, new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                if(i==0){
                                    Intent intent = new Intent();
                                    // CLEAR_TOP together with SINGLE_TOP brings back an existing
                                    // NewMainActivity and closes the screens above it instead of
                                    // stacking a new copy; this screen then finishes as well.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.setClass(GroupManageActivity.this, NewMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    ToastUtils.showShort("解散失败");
                                }
                            }
                        });
                    }
                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancel does nothing beyond the dialog's own dismissal.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
            default:
                break;

        }
    }

}
