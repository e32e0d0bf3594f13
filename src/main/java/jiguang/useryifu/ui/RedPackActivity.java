/*
 * Shows the details of one red packet and, while the screen is visible, automatically grabs new
 * packets in the same group. onCreate reads the packet id and sender from the Intent, sets up the
 * views and the speech synthesizer, then fetches either a one-to-one envelope or the group
 * packet's claim list and fills the header through initMoney. Group messages arrive through
 * onEvent and pass a series of filters (group id, message type, count, amount, settings). They
 * then run GrabRedPack, nextGrabRedPacket, the random or fixed strategy, a polling loop and
 * finally needCustomGrabRedPacket, which claims the packet and announces it to the group. The
 * timing fields now, isFirstAutoGrab and nextAutoGrabInterval are shared across these steps and
 * space out successive automatic grabs.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.activity.PersonalActivity;
import jiguang.useryifu.data.Envelope;
import jiguang.useryifu.data.HttpRp;
import jiguang.useryifu.data.Isqiang;
import jiguang.useryifu.data.RpInfo;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.adapter.RedPackAdapter;
import jiguang.useryifu.ui.adapter.RedPackAdapterSingle;
import jiguang.useryifu.weight.CircleImageView;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One screen instance serves one packet (rp_id) and one group (mGroupId); the auto-grab settings
 * it compares against are mostly read from UserConstants at each step, except the count and amount
 * limits cached below.
 */
public class RedPackActivity extends BaseActivity {

    /**
     * Read once when the activity is constructed, so a change to the voice setting only applies to
     * screens opened afterwards; every spoken result in the grab chain is guarded by this flag.
     */
    private boolean isyuyin = UserConstants.getInstance().isyuyin();

    /**
     * Created in setParam during onCreate, before any network callback or message event can call
     * startSpeaking on it.
     */
    private SpeechSynthesizer mTts;
    private String voicer = "xiaoyan";
    /**
     * setParam compares this against "cloud" to choose between the cloud and local branches.
     */
    private String mEngineType = "cloud";

    /**
     * The group adapter is backed by mDatas and the one-to-one adapter by mDatassingle; initView
     * attaches only one of them, depending on single.
     */
    private RedPackAdapter mAdapter;
    private RedPackAdapterSingle mAdaptersingle;
    /**
     * Stays null until the first group message reaches onEvent; needCustomGrabRedPacket relies on
     * it being set there, both to mark the original message and to send the rob notice.
     */
    private Conversation mConv;
    private String mTargetAppKey;

    /**
     * Stays null until onCreate reads the "groupId" extra (default 0), which happens after
     * initData has started its request; onEvent compares each incoming group id against it.
     */
    private Long mGroupId;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.remark)
    TextView mRemark;

    @BindView(R.id.money)
    TextView mMoney;

    @BindView(R.id.yuan)
    TextView yuan;

    @BindView(R.id.info)
    TextView info;

    @BindView(R.id.from)
    TextView mFrom;

    @BindView(R.id.head)
    CircleImageView headIcon;

    /**
     * Amount the current user received, as text; it starts from the "money" extra and is replaced
     * by a matching claim row once the server responds.
     */
    private String money_my;

    private Unbinder unbinder;
    private String rp_id;
    private String remarks;
    private String fromname;
    /**
     * The string "1" selects the one-to-one envelope mode; any other value, including null,
     * selects the group packet mode.
     */
    private String single;

    private List<RpInfo.EntityBean> mDatas = new ArrayList<>();
    private List<Envelope> mDatassingle = new ArrayList<>();

    /**
     * True until the first strategy method runs; that first grab skips the interval check in
     * nextGrabRedPacket.
     */
    private boolean isFirstAutoGrab = true;
    /**
     * Timestamp in milliseconds of the last grab attempt that counts for spacing; later grabs need
     * more than jiange seconds past it.
     */
    private long nextAutoGrabInterval = 0;
    private Boolean inIntervalNotAutoGrab = false;

    /**
     * A new packet is auto-grabbed only if its max_count exactly equals this value, and its
     * total_amount lies between min and max inclusive (whole numbers, compared as doubles).
     */
    private int qiangnum = UserConstants.getInstance().rpnum();
    private int min = UserConstants.getInstance().moneymin();
    private int max = UserConstants.getInstance().moneymax();
    /**
     * Set by nextGrabRedPacket before each grab attempt and copied into nextAutoGrabInterval after
     * a successful claim, so the spacing is measured from when the attempt started.
     */
    private Long now;
    private BigDecimal ling;
    private BigDecimal zong;
    /**
     * Packet count from the group info response; it is compared with the number of claim rows to
     * tell whether the packet is used up.
     */
    private int size;
    private boolean isThisActivity = true;// 是否处于该页面，只在该页面下自动抢

    @Override
    protected void onStop() {
        // Cleared when the screen is no longer visible, so onEvent stops starting new automatic
        // grabs; requests already in flight still complete.
        isThisActivity = false;
        super.onStop();
    }

    @Override
    protected void onStart() {
        isThisActivity = true;
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the IM client no longer delivers MessageEvent
        // callbacks to a destroyed activity.
        JMessageClient.unregisterEventReceiver(this);
        super.onDestroy();
    }

    @OnClick({R.id.return_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                // Passing 0 and 0 turns off the exit animation; the navigation to PersonalActivity
                // below does the same.
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Only onCompleted does anything, which prints a line; the other callbacks are left empty, and
     * speech output is started but never tracked.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {


        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        public void onSpeakResumed() {

        }

        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {

        }

        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * The init result code is only written to the debug log; setParam goes ahead and sets
     * parameters without waiting for it.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("1", "InitListener init() code = " + code);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack);
        // Must come before any use of the @BindView fields below, since ButterKnife assigns them
        // here.
        unbinder = ButterKnife.bind(this);
        // Registers this activity as an IM event receiver, which is how onEvent(MessageEvent) gets
        // called for incoming messages.
        JMessageClient.registerEventReceiver(this);

        Intent intent = getIntent();
        money_my = intent.getStringExtra("money");
        rp_id = intent.getStringExtra("rp_id");
        fromname = intent.getStringExtra("fromname");
        remarks = intent.getStringExtra("remarks");
        single = intent.getStringExtra("single");
        // Appending "" turns a missing extra into the text "null" rather than passing null to
        // setText.
        mFrom.setText(fromname + "");
        // 设置加载的图片和错误显示
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_headg);
        // Creates the synthesizer before initData, so the response callbacks and later grab
        // messages can safely speak.
        setParam();
        Glide.with(this)
                .load(UserConstants.getInstance().headImgUrl())
                .apply(options)
                .into(headIcon);

        // The adapters have to exist before initData, because its callbacks call
        // notifyDataSetChanged on them, and before the click listener is attached below.
        initView();
        initData();
        // Read only after initData has started; the group info request does not use it, but
        // onEvent and the profile navigation do.
        mGroupId = intent.getLongExtra("groupId", 0);
        // The listener is attached only to the group adapter, so child clicks do nothing in the
        // one-to-one mode.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatas, which is the same list the group adapter shows, so the
                // row and its data match.
                String username = mDatas.get(position).getIm();
                JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, UserInfo userInfo) {
                        // A non-zero result from getUserInfo means the lookup failed, and the
                        // click is silently ignored.
                        if (i == 0) {
                            // The user's own row opens their profile without the "group_grid"
                            // flag; every other user, friend or not, gets the flag set to true.
                            if (username.equals(UserConstants.getInstance().im())) {
                                Intent intent = new Intent(RedPackActivity.this, PersonalActivity.class);
                                intent.putExtra("targetId", userInfo.getUserName());
                                intent.putExtra("targetAppKey", userInfo.getAppKey());
                                intent.putExtra("groupId", mGroupId);
                                RedPackActivity.this.startActivity(intent);
                                // The red packet screen finishes whenever it navigates to a
                                // profile, so going back from the profile does not return here.
                                RedPackActivity.this.finish();
                                overridePendingTransition(0, 0);
                            } else {
                                if (userInfo.isFriend()) {
                                    Intent intent = new Intent(RedPackActivity.this, PersonalActivity.class);
                                    intent.putExtra("targetId", userInfo.getUserName());
                                    intent.putExtra("targetAppKey", userInfo.getAppKey());
                                    intent.putExtra("groupId", mGroupId);
                                    intent.putExtra("group_grid", true);
                                    RedPackActivity.this.startActivity(intent);
                                    RedPackActivity.this.finish();
                                    overridePendingTransition(0, 0);

                                } else {
                                    Intent intent = new Intent(RedPackActivity.this, PersonalActivity.class);
                                    intent.putExtra("targetId", userInfo.getUserName());
                                    intent.putExtra("targetAppKey", userInfo.getAppKey());
                                    intent.putExtra("groupId", mGroupId);
                                    intent.putExtra("group_grid", true);
                                    RedPackActivity.this.startActivity(intent);
                                    RedPackActivity.this.finish();
                                    overridePendingTransition(0, 0);
                                }
                            }

                        }
                    }
                });


            }
        });
    }

    /**
     * Fills the amount and remark header; it runs only from the response callbacks in initData,
     * after money_my may have been replaced by the server value.
     */
    private void initMoney() {
        String money = money_my;
        if (money != null) {
            mMoney.setText(money);
        } else {
            // With no amount for the current user, the number is removed from the layout, while
            // the currency label stays invisible but keeps its space.
            mMoney.setVisibility(View.GONE);
            yuan.setVisibility(View.INVISIBLE);
        }

        if (remarks != null && !remarks.equals("")) {
            mRemark.setText(remarks);
        } else {
            // zong is only set by the group response; in the one-to-one mode an empty remark
            // leaves the remark view untouched. Example: zong of 1234.5 is formatted as
            // "1,234.50".
            if (zong != null) {
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
                String format = decimalFormat.format(Float.valueOf(zong.toString()));
                mRemark.setText(format);
            }

        }
    }

    /**
     * Sends a single asynchronous request whose callback fills the list, the info line and,
     * through initMoney, the header. Any follow-up UI work depends on the callback, not on the
     * return of this method.
     */
    private void initData() {
        if ("1".equals(single)) {
            //单聊红包
            RetrofitHelper.getRetrofit().create(SecurityApi.class)
                    .infoByWechatToWechatRedPackAge(rp_id)
                    .enqueue(new BaseCallBack<HttpResult<Envelope>>() {
                        @Override
                        public void onSuccess(@NotNull Call<HttpResult<Envelope>> call, @NotNull Response<HttpResult<Envelope>> response) {
                            // Code 0 means success; any other code shows the server message as a
                            // toast and leaves the screen unfilled.
                            if (response.body().getCode() == 0) {
                                // Envelope type 2 is treated as claimed: only then is the envelope
                                // added to the list and shown as a row.
                                if (response.body().getEntity().getType() == 2) {
                                    mDatassingle.add(response.body().getEntity());

                                    mAdaptersingle.notifyDataSetChanged();
                                    info.setText("红包已被领取");
                                } else {
                                    info.setText("红包还未领取");
                                }


                                // The current user's amount is found by matching display names,
                                // not IM ids; if several rows match, the last one wins.
                                for (int i = 0; i < mDatassingle.size(); i++) {
                                    if (UserConstants.getInstance().name().equals(mDatassingle.get(i).getNick_name())) {
                                        money_my = mDatassingle.get(i).getMoney() + "";
                                    }
                                }
                                initMoney();


                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }
                    });
        } else {
            RetrofitHelper.getRetrofit().create(SecurityApi.class)
                    .getRedInfoById(rp_id)
                    .enqueue(new BaseCallBack<RpInfo>() {
                        @Override
                        public void onSuccess(@NotNull Call<RpInfo> call, @NotNull Response<RpInfo> response) {
                            // On success, the total amount, the claimed amount and the packet
                            // count are stored, because initMoney and the completion check below
                            // need them.
                            if (response.body().getCode() == 0) {
                                zong=response.body().getZong();
                                ling=response.body().getLingqu();
                                size=response.body().getSize();

                                // A null claim list means nothing has been claimed yet. Example:
                                // size 5, ling 0, zong 10 gives "已领取0/5个红包，共0/10元".
                                if (response.body().getEntity()==null){
                                    info.setText("已领取"+0+"/"+size+"个红包，共"+String.valueOf(ling)+"/"+String.valueOf(zong)
                                            +"元");
                                }else {
                                    info.setText("已领取"+response.body().getEntity().size()
                                            +"/"+size+"个红包，共"+String.valueOf(ling)+"/"+String.valueOf(zong)
                                            +"元");
                                }

                                if (response.body().getEntity() != null) {
                                    // Only when every packet has been claimed is the luckiest row
                                    // marked; while some are still unclaimed, rows are shown
                                    // unmarked.
                                    if (response.body().getSize() == response.body().getEntity().size()) {
                                        mDatas.addAll(yunqiwang(response.body().getEntity()));
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mDatas.addAll(response.body().getEntity());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }


                                // Same name-based lookup as the one-to-one branch; without a
                                // matching row, money_my keeps the value from the Intent extra.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (UserConstants.getInstance().name().equals(mDatas.get(i).getNick_name())) {
                                        money_my = mDatas.get(i).getMoney() + "";
                                    }
                                }
                                initMoney();


                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }
                    });
        }


    }

    private List<RpInfo.EntityBean> fanzhuan(List<RpInfo.EntityBean> bean) {
        List<RpInfo.EntityBean> b = new ArrayList<>();

        for (int i = bean.size() - 1; i >= 0; i--) {
            b.add(bean.get(i));
        }
        return b;
    }

    /**
     * Marks the row with the largest amount by setting its yunqiwang field to "1" and returns the
     * same list. It compares amounts as BigDecimal parsed from the money strings. A strict
     * greater-than keeps the earliest of equal amounts. Example: amounts "1.20", "3.50", "3.50",
     * "0.80" give index 1.
     */
    private List<RpInfo.EntityBean> yunqiwang(List<RpInfo.EntityBean> bean) {
        String maxMoney = "0";
        int maxIndex = 0;
        for (int i = 0; i < bean.size(); i++) {

            // The first row is the starting maximum at index 0, so later rows are compared against
            // it.
            if (i == 0) {
                maxMoney = bean.get(i).getMoney();
            }

            if (i != 0) {
                BigDecimal money = new BigDecimal(bean.get(i).getMoney());

                BigDecimal bigDecimal = new BigDecimal(maxMoney);
                if (money.compareTo(bigDecimal) > 0) {
                    maxMoney = bean.get(i).getMoney();
                    maxIndex = i;
                }
            }

        }

        bean.get(maxIndex).setYunqiwang("1");
        return bean;

    }


    /**
     * Both adapters are created no matter the mode, so mAdapter is never null when onCreate
     * attaches its click listener.
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdaptersingle = new RedPackAdapterSingle(mDatassingle);


        mAdapter = new RedPackAdapter(mDatas);
        if ("1".equals(single)) {
            recyclerView.setAdapter(mAdaptersingle);
        } else {
            recyclerView.setAdapter(mAdapter);
        }

    }

    //收到在线消息
    public void onEvent(MessageEvent event) {

        // The message is taken before switching threads, so the Runnable captures a final
        // reference.
        final Message message = event.getMessage();

        // All handling runs on the UI thread, which also means the timing fields and mConv are
        // only touched from that thread.
        runOnUiThread(new Runnable() {
            public void run() {
                String fromname = message.getFromName();

                ConversationType type = message.getTargetType();
                // One-to-one messages are ignored; only group messages can start an automatic
                // grab.
                if (type == ConversationType.single) {//判断消息是否在单聊会话中
                } else {
                    // The group conversation is looked up lazily, on the first group message, and
                    // then reused by needCustomGrabRedPacket to mark and send messages.
                    if (mConv == null) {
                        mConv = JMessageClient.getGroupConversation(mGroupId);
                    }

                    // Messages from other groups are dropped, so only packets in the group this
                    // screen was opened for are grabbed.
                    long targetId = ((GroupInfo) message.getTargetInfo()).getGroupID();
                    if (targetId == mGroupId) {
                        String contentType = message.getContentType().toString();
                        // Only custom-type content carries red packet fields; other types, such as
                        // text, are ignored.
                        if (contentType.equals("custom")) {
                            CustomContent content = (CustomContent) message.getContent();
                            String hb_msg_type = content.getStringValue("hb_msg_type");

                            String rp_type = content.getStringValue("rp_type");    //红包类型
                            // Rob notices (hb_msg_type "rp_rob"), including the ones this screen
                            // sends itself, never start a grab, and "at" packets are skipped too.
                            if ("rp_rob".equals(hb_msg_type)) {
                                //抢包消息
                            } else {
//                                红包消息
                                if ("at".equals(rp_type)) {
//                                    at 红包不进行自动抢

                                } else {
                                    // Only "normal" packets go on; any other rp_type, or a missing
                                    // one, is ignored.
                                    if ("normal".equals(rp_type)) {
                                        String rp_id = content.getStringValue("rp_id");
                                        String total_amount;
                                        String max_count;
                                        max_count = content.getStringValue("max_count");
                                        total_amount = content.getStringValue("total_amount");

                                        // A missing or non-numeric amount drops the message
                                        // without a grab or a voice prompt.
                                        if (total_amount == null) {
                                            return;
                                        }
                                        double amountforRead;
                                        try {
                                            amountforRead = Double.parseDouble(total_amount);
                                        } catch (NumberFormatException e) {
                                            return;
                                        }

                                        // A missing or empty count is treated as 1 packet, while a
                                        // non-numeric count drops the message.
                                        if (max_count == null) {
                                            max_count = "1";
                                        } else {
                                            if (max_count.equals("")) {
                                                max_count = "1";
                                            }
                                        }
                                        int maxCountValue;
                                        try {
                                            maxCountValue = Integer.parseInt(max_count);
                                        } catch (NumberFormatException e) {
                                            return;
                                        }
//                                        判断是否可以自动抢
                                        boolean zidong = UserConstants.getInstance().zidong();
                                        String chaoshitime = UserConstants.getInstance().chaoshitime();
                                        String jiange = UserConstants.getInstance().jiange();

                                        // Auto-grab must be on, both timing settings must exist,
                                        // and the screen must be visible between onStart and
                                        // onStop.
                                        if (zidong && chaoshitime != null && jiange != null && isThisActivity) {

                                            // Example: with qiangnum 5, min 1 and max 100, a
                                            // packet of 5 items worth 20.5 is grabbed, one worth
                                            // 150 is not, and one of 6 items is not.
                                            if (maxCountValue == qiangnum) {
                                                //红包金额在设定的金额范围内，自动抢！！
                                                if (min <= amountforRead && amountforRead <= max) {
                                                    GrabRedPack(message, rp_id, max_count);
                                                }

                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }
        });
    }

    //更新下次自动抢包的时间
    private void setNextAutoGrabInterval() {
        // Uses the time the attempt began (set in nextGrabRedPacket), not the time of the success
        // callback.
        nextAutoGrabInterval = now;
    }

    /**
     * 抢红包
     *
     * @param max_count
     */
    private void GrabRedPack(Message msg, String rpId, String max_count) {
        // Checks the timeout, interval and strategy settings once more, then passes the message on
        // to nextGrabRedPacket with the parsed timeout and interval in seconds.
        String totalMoneyNum = null;

        String chaoshitime = UserConstants.getInstance().chaoshitime();
        String jiange = UserConstants.getInstance().jiange();

        // A timeout or interval of "0" disables grabbing; the user only hears the failure prompt.
        if (chaoshitime.equals("0")) {
            if (isyuyin) {
                mTts.startSpeaking("本次抢包失败", mTtsListener);
            }
            return;
        }
        if (jiange.equals("0")) {
            if (isyuyin) {
                mTts.startSpeaking("本次抢包失败", mTtsListener);
            }
            return;
        }

        // Chooses the strategy: true means random (randomGrabRedPacket), false means fixed
        // positions from the startnum and endnum settings (customGrabRedPacket).
        Boolean mSwitch = UserConstants.getInstance().type();

        if (mSwitch) {
            //随机
            if (!"".equals(max_count)) {
                totalMoneyNum = max_count;
            } else {
                totalMoneyNum = "1";
            }
            // max_count has already been checked by onEvent, so parsing here matches what onEvent
            // accepted.
            int qiang = Integer.parseInt(totalMoneyNum);
//                设置的超时时间
            int setchaoshi = Integer.parseInt(UserConstants.getInstance().chaoshitime());

            // A count below 1 means there is nothing to grab.
            if (qiang < 1) {
                if (isyuyin) {
                    mTts.startSpeaking("本次抢包失败", mTtsListener);
                }
                return;
            }
            nextGrabRedPacket(msg, mSwitch, setchaoshi, Integer.parseInt(UserConstants.getInstance().jiange()));
        } else {
            //设置固定
            if (UserConstants.getInstance().startnum() == null) {
                if (isyuyin) {
                    mTts.startSpeaking("本次抢包失败", mTtsListener);
                }
                return;
            }
            // Both ends of the fixed range must be configured; otherwise the user hears the
            // failure prompt.
            if (UserConstants.getInstance().endnum() == null) {
                if (isyuyin) {
                    mTts.startSpeaking("本次抢包失败", mTtsListener);
                }
                return;
            }


            // mEnd is parsed here but only used later by customGrabRedPacket, which reads the
            // settings again.
            int mStart = Integer.parseInt(UserConstants.getInstance().startnum());
            Integer mEnd = Integer.parseInt(UserConstants.getInstance().endnum());

            if (!"".equals(max_count)) {
                totalMoneyNum = max_count;
            } else {
                totalMoneyNum = "1";
            }

//            固定的需要判断是否在设置的范围内
            int qiang = Integer.parseInt(totalMoneyNum);
//                设置的超时时间
            int setchaoshi = Integer.parseInt(UserConstants.getInstance().chaoshitime());


            // A packet with fewer items than the lowest wanted position can never reach that
            // position, so it is rejected. Example: startnum 3 and a 2-item packet fail.
            if (qiang < mStart) {
                if (isyuyin) {
                    mTts.startSpeaking("本次抢包失败", mTtsListener);
                }
                return;
            }
            nextGrabRedPacket(msg, mSwitch, setchaoshi, Integer.parseInt(UserConstants.getInstance().jiange()));
        }
    }

    /**
     * 判断这个包是否需要抢 超时、间隔
     */
    private void nextGrabRedPacket(Message msg, Boolean isRandom, int chaoshi, int jiange) {
        // The timeout is measured from the message's creation time on the IM server against the
        // local clock, so clock skew between them shifts the window.
        final long createTime = msg.getCreateTime();
//        当前时间戳
        now = System.currentTimeMillis();
//        超过超时时间则不抢
        if (now - createTime > chaoshi * 1000L) {
            if (isyuyin) {
                mTts.startSpeaking("本次抢包失败", mTtsListener);
            }
            return;
        }
        // The very first grab in this screen runs at once; both strategies clear isFirstAutoGrab,
        // so later grabs take the interval branch.
        if (isFirstAutoGrab) {
            //第一次直接抢
            nextAutoGrabInterval = now;
            if (isRandom) {
                randomGrabRedPacket(msg, chaoshi);
            } else {
                customGrabRedPacket(msg, chaoshi);
            }
        } else {
//                间隔
            int mJiQian = jiange * 1000;
            // The interval must be strictly exceeded. Example: jiange 3 with the last attempt 2500
            // ms ago skips this packet, while 3001 ms ago grabs it. A skipped packet is dropped,
            // not queued.
            if (mJiQian < now - nextAutoGrabInterval) {
                if (isRandom) {
                    randomGrabRedPacket(msg, chaoshi);
                } else {
                    customGrabRedPacket(msg, chaoshi);
                }
            }
        }
    }

    /**
     * 随机抢包
     */
    private void randomGrabRedPacket(Message msg, int chaoshi) {
        // Cleared before any network call, so a grab that fails later still counts as the first
        // one.
        isFirstAutoGrab = false;
        CustomContent message = (CustomContent) msg.getContent();
        String rp_id = message.getStringValue("rp_id");
        String maxCountText = message.getStringValue("max_count");
        // Reads max_count again from the message, treating missing or empty as 1.
        int maxCount = (maxCountText == null || maxCountText.isEmpty()) ? 1 : Integer.parseInt(maxCountText);
        int grabCount;
        // nextInt upper bounds are exclusive. Example: a 5-item packet gives a target position
        // from 1 to 4, and a 20-item packet gives 1 to 9.
        if (maxCount == 1) {
            grabCount = 1;
        } else if (maxCount > 10) {
            grabCount = ThreadLocalRandom.current().nextInt(1, 10);
        } else {
            grabCount = ThreadLocalRandom.current().nextInt(1, maxCount);
        }
        // The target becomes minLength and 10 becomes maxLength of the polling loop, so the claim
        // is attempted once the next position is between the target and 10.
        if (grabCount <= 10) {
            recursiveCustomGrabRedPacket(rp_id, maxCount, grabCount, 10, msg,chaoshi);
        } else {
            if (isyuyin) {
                mTts.startSpeaking("本次抢包失败", mTtsListener);
            }
        }
    }

    /**
     * 自定义抢包 固定
     *
     * @param i_message 抢包 message
     */
    private void customGrabRedPacket(Message i_message,int chaoshi) {
        // Same first-grab bookkeeping as the random strategy: the flag is cleared before the
        // server is polled.
        isFirstAutoGrab = false;

        CustomContent message = (CustomContent) i_message.getContent();
        String rp_id = message.getStringValue("rp_id");
        String totalMoneyNum = message.getStringValue("max_count");
        // Missing or empty max_count counts as 1 packet, the same default used in onEvent.
        if (!"".equals(totalMoneyNum) && totalMoneyNum != null) {
            totalMoneyNum = totalMoneyNum;
        } else {
            totalMoneyNum = "1";
        }
        int maxCount = Integer.parseInt(totalMoneyNum);

        //设置开始抢包数量的范围
        int mStart = Integer.parseInt(UserConstants.getInstance().startnum());
        Integer mEnd = Integer.parseInt(UserConstants.getInstance().endnum());

        // Picks the target position from the startnum and endnum settings. Example with start 2
        // and end 5: an 8-item packet gives 2 to 4, a 4-item packet gives 2 to 3, a 2-item packet
        // keeps 2, and start equal to end keeps start.
        int grabCount = mStart;
        if (mStart != maxCount) {
            if (maxCount > mEnd && maxCount != mEnd) {
                if (mStart != mEnd) {
                    grabCount = ThreadLocalRandom.current().nextInt(mStart, mEnd);
                }
            } else {
                grabCount = ThreadLocalRandom.current().nextInt(mStart, maxCount);
            }
        }


        // The polling loop then claims once the next position lies between the target and endnum.
        if (grabCount <= mEnd) {
            recursiveCustomGrabRedPacket(rp_id, maxCount, grabCount, mEnd, i_message,chaoshi);
        } else {
            if (isyuyin) {
                mTts.startSpeaking("本次抢包失败", mTtsListener);
            }
        }
    }

    /**
     * 自定义抢包 递归
     *
     * @param length     抢包数量
     * @param minLength  抢包数量最小值
     * @param maxLength  抢包数量最大值
     * @param i_message     至少抢 minLength 之后进行判断递归是否成功或失败
     */
    private void recursiveCustomGrabRedPacket(String rp_id, int length, int minLength, int maxLength, Message i_message,int chaoshi) {
        // Runs when a strategy starts the loop, and again each time the server reports the next
        // position is outside the window. Every call checks the timeout first, so the polling
        // stops once the packet is older than chaoshi seconds.
        final long createTime = i_message.getCreateTime();
        // Here chaoshi * 1000 is int arithmetic, while nextGrabRedPacket multiplies by 1000L.
        if (createTime + chaoshi * 1000 <= System.currentTimeMillis()) {
            if (isyuyin) {
                mTts.startSpeaking("本次抢包失败", mTtsListener);
            }
            return;
        }
        // Asks the server how many packets are left and whether this user already has one; the
        // request is keyed by the current user's IM id.
        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                .getRedInfoBywechatId(rp_id, UserConstants.getInstance().im())
                .enqueue(new BaseCallBack<HttpResult<Isqiang>>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpResult<Isqiang>> call, @NotNull Response<HttpResult<Isqiang>> response) {
                        if (response.body().getCode() == 0) {
                            int last = response.body().getShengyu();
                            // No packets left means the chance has passed; the user hears the
                            // failure prompt and polling stops.
                            if (last < 1) {
//                    没有红包
                                if (isyuyin) {
                                    mTts.startSpeaking("本次抢包失败", mTtsListener);
                                }
                                return;
                            } else {
//                    有红包
                                if (response.body().getEntity() != null) {
//        已抢过
                                    return;
                                }

                                // The position this user would take if claiming now. Example: a
                                // 5-item packet with 3 left gives 5 - 3 + 1 = 3, the third
                                // claimer.
                                int i = (length - last + 1);

                                // Outside the window the loop calls itself again at once, with no
                                // delay, and keeps polling until the position fits, the packet
                                // runs out or the timeout passes.
                                if (i < minLength || i > maxLength) {
                                    RedPackActivity.this.recursiveCustomGrabRedPacket(rp_id, length, minLength, maxLength, i_message,chaoshi);

                                } else {
                                    RedPackActivity.this.needCustomGrabRedPacket(rp_id, length, minLength, maxLength, i_message,chaoshi);
                                }
                            }
                        } else {
                            // The server message "红包已失效" (packet expired) ends polling without a
                            // toast; other failure messages are shown to the user.
                            if ("红包已失效".equals(response.body().getMsg())) {
                                return;
                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Claims the packet through robRedPack and, on success, tells the group with an "rp_rob"
     * custom message that copies the original packet's fields.
     */
    private void needCustomGrabRedPacket(String rp_id, int length, int minLength, int maxLength, Message i_message,int chaoshi) {
        CustomContent message = (CustomContent) i_message.getContent();
        String total_amount = message.getStringValue("total_amount");
        String max_count = message.getStringValue("max_count");
        String at_name = message.getStringValue("at_user");
        String hb_msg_type = message.getStringValue("hb_msg_type");
        String rp_type = message.getStringValue("rp_type");
        String remark = message.getStringValue("remark");
        String from_name = i_message.getFromName();
        String from = i_message.getFromID();
        // The claim body holds only the packet id and the current user's IM id; the other fields
        // read above are used only for the group notice.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("redPackageId", rp_id);
        jsonObject.addProperty("wechatId", UserConstants.getInstance().im());

        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                .robRedPack(jsonObject)
                .enqueue(new BaseCallBack<HttpRp>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpRp> call, @NotNull Response<HttpRp> response) {
                        // On success, the original message gets the extra "isRead" through the
                        // conversation set up in onEvent, and the amount is spoken if voice is on.
                        if (response.body().getCode() == 0) {
//                    抢包成功  转发红包


                            mConv.updateMessageExtra(i_message, "isRead", true);
                            MessageDirect direct = i_message.getDirect();
                            if (direct == MessageDirect.send) {
//                            自己的
                            }

//接收者语音播报
                            if (isyuyin) {
                                mTts.startSpeaking("自动抢到" + response.body().getMoeny() + "元", mTtsListener);
                            }
                            CustomContent content = new CustomContent();
                            content.setStringValue("hb_msg_type", "rp_rob");
                            // rob_type is "end" with the server's time in "sec" when this claim
                            // took the last packet of a non-"at" packet. It is "at" when the
                            // packet named a user, and "user" otherwise.
                            if (response.body().getLast() == 0 && at_name == null) {
                                content.setStringValue("rob_type", "end");
                                content.setStringValue("sec", response.body().getTime() + "");
                            } else {
                                if (at_name != null) {
                                    content.setStringValue("rob_type", "at");
                                } else {
                                    content.setStringValue("rob_type", "user");
                                }
                            }
// 抢到红包的人名
                            content.setStringValue("rob_name", UserConstants.getInstance().name());
//          抢到红包的人id
                            content.setStringValue("rob_im", UserConstants.getInstance().im());

                            content.setStringValue("from_im", from);
                            content.setStringValue("from_name", from_name);
                            content.setStringValue("rp_id", rp_id);
                            content.setStringValue("remark", remark);
                            content.setStringValue("total_amount", total_amount);
                            content.setStringValue("max_count", max_count);
                            if (at_name != null) {
                                content.setStringValue("rp_type", "at");
                            } else {
                                content.setStringValue("rp_type", "normal");
                            }
                            // The notice is created in the group conversation cached by onEvent,
                            // so it goes to the same group the packet came from.
                            Message msg = mConv.createSendMessage(content);
                            // A read receipt is requested, and notifications are turned off so the
                            // notice does not alert group members.
                            MessageSendingOptions options = new MessageSendingOptions();
                            options.setNeedReadReceipt(true);
                            options.setCustomNotificationEnabled(false);
                            options.setShowNotification(false);

                            // The send result is not observed; nextAutoGrabInterval is updated
                            // right after, whether or not delivery succeeds.
                            JMessageClient.sendMessage(msg, options);


                            // Only a successful claim resets the spacing timer; failed attempts
                            // leave the previous timestamp.
                            setNextAutoGrabInterval();

                        } else {

                            ToastUtils.showShort(response.body().getMsg());

                        }
                    }
                });


    }

    /**
     * Configures the iFlytek synthesizer with engine type, voice, speed and audio focus. It has to
     * run before any startSpeaking call, which is why onCreate calls it before initData.
     */
    private void setParam() {

        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        // mEngineType is initialised to "cloud" and never reassigned here, so the cloud parameters
        // are the ones applied.
        if (mEngineType.equals("cloud")) {
            // 根据合成引擎设置相应参数

            mTts.setParameter("engine_type", "cloud");
            //设置返回音频数据
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "150");
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");

        }
        // The synthesizer is told not to request audio focus, so other audio playing on the device
        // is not interrupted by the prompts.
        mTts.setParameter("request_audio_focus", "false");
    }


}
