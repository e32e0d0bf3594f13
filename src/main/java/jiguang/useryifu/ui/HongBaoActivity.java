/*
 * Collects an amount, share count and note for a red packet. It checks a pay password typed into a
 * PayPassDialog against one fetched from the server, then submits the packet. onCreate reads
 * group, target and @ data from the intent. initView then picks which input rows show (single chat
 * when groupId is 0, @ packet when at is "1") and watches the amount field. initData loads the
 * user's pay password into code, on create and again on every resume. send picks one of three
 * payDialog types. After a matching password the matching request runs, and on success the amount,
 * count, remark and rp_id go back to the caller through setResult and finish.
 */
package jiguang.useryifu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.EditInputMoneyFilter;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.activity.ChooseAtMemberActivity;
import jiguang.useryifu.data.RedPack;
import jiguang.useryifu.data.User;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.me.ForgetPayActivity;
import jiguang.useryifu.weight.PayPassDialog;
import jiguang.useryifu.weight.PayPassView;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class HongBaoActivity extends BaseActivity {


    @BindView(R.id.hongbao_money)
    TextView hongbao;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.people)
    TextView peoplenum;
    @BindView(R.id.cant_send)
    Button mcantsend;
    @BindView(R.id.send)
    Button msend;
    @BindView(R.id.at_who)
    ConstraintLayout matwho;
    @BindView(R.id.at_shui)
    TextView matshui;

    @BindView(R.id.geshu)
    LinearLayout geshu;
    @BindView(R.id.beizhu)
    ConstraintLayout beizhu;
    private Unbinder unbinder;

    private String atName;//@人昵称
    private String username; //@人用户名
    private String at; //@人标识
    /**
     * Taken from the intent. When an atname extra is present, atid is copied into username. A
     * later pick from ChooseAtMemberActivity replaces both the shown name and username.
     */
    private String atid;
    private int flag = 0;

    //红包信息
    private String amount;
    /**
     * amount and count are read from the inputs in send. count becomes "1" for a group packet with
     * no count entered.
     */
    private String count;
    private String remark;
    /**
     * Pay password from the server. It stays null until initData succeeds, and while it is null
     * the send button leads to PayCodeActivity instead of the password dialog.
     */
    private String code;


    /**
     * Is 0 when the intent has no groupId extra. Every branch below treats 0 as single chat.
     */
    private Long groupId;
    private String targetId;
    private String people;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao);
        unbinder = ButterKnife.bind(this);

        //金额输入框过滤
        InputFilter[] filters = {new EditInputMoneyFilter()};
        etMoney.setFilters(filters);

        Intent intent = getIntent();
        atName = intent.getStringExtra("atname");
        at = intent.getStringExtra("at");
        atid = intent.getStringExtra("atid");


        groupId = intent.getLongExtra("groupId", 0);
        targetId = intent.getStringExtra("targetId");
        people = intent.getStringExtra("people");

        // A member preselected by the intent is shown in the @ row, and atid becomes the username
        // sent back on success.
        if (atName != null) {
            matshui.setText(atName);
            username = atid;
        }

        initView();
        initData();
    }

    private void initData() {
        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                .userByID(UserConstants.getInstance().userid())
                .enqueue(new BaseCallBack<HttpResult<User>>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                        // Only the pay password is taken from the user. A non-zero code shows the
                        // server message and leaves code unchanged.
                        if (response.body().getCode() == 0) {
                            code = response.body().getUser().getPaypassword();
                        } else {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                });

    }

    //红包界面
    private void initView() {

        if (people != null) {
            peoplenum.setText("本群人数" + people + "人");

        }

        // at equal to "1" shows the @ row and hides the count and note rows. Any other value,
        // including null, hides the @ row.
        if ("1".equals(at)) {
            matwho.setVisibility(View.VISIBLE);
            beizhu.setVisibility(View.GONE);
            geshu.setVisibility(View.GONE);
        } else {
            matwho.setVisibility(View.GONE);
        }

        //如果是单聊红包
        if (groupId == 0) {
            // With groupId 0 the count and note rows are hidden whatever at holds.
            beizhu.setVisibility(View.GONE);
            geshu.setVisibility(View.GONE);

        }



        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Text longer than 8 characters is cut to its first 8 and written back, with the
                // cursor moved to the end. The checks below then use the shortened tpsi.
                String tpsi = s.toString();
                if (tpsi.length() > 8) {
                    ToastUtils.showShort("字数超出限制");
                    tpsi = tpsi.substring(0, 8);
                    etMoney.setText(tpsi);
                    etMoney.setSelection(tpsi.length());
                }

                if (s == null) {
                    hongbao.setText("0.00");
                    msend.setVisibility(View.GONE);
                    mcantsend.setVisibility(View.VISIBLE);
                } else {
                    // Empty input resets the shown total to 0.00 and swaps the active send button
                    // for cant_send.
                    if (s.toString().equals("")) {
                        hongbao.setText("0.00");
                        msend.setVisibility(View.GONE);
                        mcantsend.setVisibility(View.VISIBLE);
                    } else if (Double.parseDouble(tpsi) > 1000) {
                        etMoney.setText("1000");
                        etMoney.setSelection(4);
                        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
                        String e = decimalFormat.format(Float.valueOf("1000"));
                        hongbao.setText(e);
                        msend.setVisibility(View.VISIBLE);
                        mcantsend.setVisibility(View.GONE);
                    } else {
                        // The pattern #,##0.00 groups thousands and keeps two decimals. For
                        // example, 12.5 shows as 12.50 and 2500 would show as 2,500.00; any valid
                        // amount enables send.
                        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
                        String e = decimalFormat.format(Float.valueOf(s.toString()));
                        hongbao.setText(e);

                        msend.setVisibility(View.VISIBLE);
                        mcantsend.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.return_btn, R.id.at_who, R.id.send, R.id.beizhu, R.id.moneycl, R.id.remarkcl})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.return_btn:
                finish();
                break;
            case R.id.moneycl:
                // Tapping the amount row first moves focus to the amount field, because
                // showSoftInput acts on the focused view.
                etMoney.setFocusable(true);
                etMoney.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etMoney, InputMethodManager.SHOW_FORCED);//强制显示键盘
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);//切换键盘显示
                break;
            case R.id.remarkcl:
                // Focuses the note field with the cursor after its trimmed text and keeps the
                // keyboard visible through the window's soft input mode.
                etRemarks.setFocusable(true);
                etRemarks.requestFocus();
                etRemarks.setSelection(etRemarks.getText().toString().trim().length());
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;
            //@谁
            case R.id.at_who:
                intent = new Intent(this, ChooseAtMemberActivity.class);
                // Request code 2019 is matched in onActivityResult together with result code 31.
                // groupId is passed only for group chats.
                intent.putExtra("at", at);
                if (groupId != 0) {
                    intent.putExtra("groupId", groupId);
                }
                startActivityForResult(intent, 2019);
                break;

            case R.id.beizhu://备注事件
                // The beizhu row moves focus to the count field etNum, with the cursor at the end
                // of its trimmed text.
                etNum.setFocusable(true);
                etNum.requestFocus();
                etNum.setSelection(etNum.getText().toString().trim().length());
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;

            case R.id.send:
                if (code == null) {
                    ToastUtils.showShort("请先设置支付密码");
                    // Without a loaded pay password, the user is sent to set one, with type "3",
                    // instead of being asked for it.
                    intent = new Intent(this, PayCodeActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else {
                    //支付接口
                    send();
                }

                break;

        }
    }

    /**
     * 发送红包
     */
    private void send() {
        // Both inputs are trimmed first, so an amount of only spaces counts as empty below.
        amount = etMoney.getText().toString().trim();
        count = etNum.getText().toString().trim();
        if (amount != null && !amount.isEmpty()) {
            if (groupId != 0) {
                //群聊 @人红包
                if ("1".equals(at)) {
                    // An @ packet needs a name in the @ row before it can be sent as type 1.
                    if (("").equals(matshui.getText().toString().trim())) {
                        ToastUtils.showShort("选择艾特谁");
                    } else {
                        payDialog(1);
                    }
                    //群聊普通红包  count 次数
                } else {
                    if (count != null && !count.isEmpty()) {
                        payDialog(2);
                    } else {
                        // A group packet with no count entered goes out with count "1".
                        count = "1";
                        payDialog(2);
                    }
                }
                //单聊
            } else {
                // With groupId 0 the packet is sent as a single-chat packet, whatever at holds.
                payDialog(3);
            }
        } else {
            ToastUtils.showShort("请输入金额");
        }
    }


    /**
     * 支付密码
     *
     * @param type 1 @人红包 2 群聊  3 单聊
     */
    private void payDialog(int type) {

        //备注为空时置为空字符串
        if (etRemarks.getText().toString().trim() == null || ("").equals(etRemarks.getText().toString().trim())) {
            remark = "";
        } else {
            remark = etRemarks.getText().toString().trim();
        }

        // A single result intent is filled by whichever request below succeeds.
        Intent resultIntent = new Intent();
        final PayPassDialog dialog = new PayPassDialog(HongBaoActivity.this);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The typed password is compared with code on the device. On a match the request
                // is queued and the dialog closes right away, without waiting for the answer. On a
                // mismatch the digits are cleared so the user can try again.
                if (passContent.equals(code)) {
                    if (type == 1) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("gid", groupId);
                        // Type 1 sends mold 2 with share fixed at 1. Type 2 sends mold 1 with the
                        // entered count as share. In both, money is the raw string from the amount
                        // field.
                        jsonObject.addProperty("mold", 2);
                        jsonObject.addProperty("money", amount);
                        jsonObject.addProperty("remarks", remark);
                        jsonObject.addProperty("share", 1);
                        jsonObject.addProperty("wechatId", UserConstants.getInstance().im());
                        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                                .sendRedPack(jsonObject)
                                .enqueue(new BaseCallBack<HttpResult<RedPack>>() {
                                    @Override
                                    public void onSuccess(@NotNull Call<HttpResult<RedPack>> call, @NotNull Response<HttpResult<RedPack>> response) {
                                        if (response.body().getCode() == 0) {
                                            resultIntent.putExtra("amount", amount);
                                            resultIntent.putExtra("count", etNum.getText().toString().trim());
                                            resultIntent.putExtra("remark", remark);
                                            // Besides the common extras, the @ packet returns the
                                            // chosen member's username and display name.
                                            resultIntent.putExtra("at_user", username);
                                            resultIntent.putExtra("atName", atName);//@
                                            resultIntent.putExtra("rp_id", response.body().getRedPackageEntity().getId());

                                            // 10087 is used only for the @ packet. Types 2 and 3
                                            // both return 10086, so the caller tells them apart by
                                            // the extras.
                                            setResult(10087, resultIntent);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(response.body().getMsg());
                                        }
                                    }
                                });

                    } else if (type == 2) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("gid", groupId);
                        jsonObject.addProperty("mold", 1);
                        jsonObject.addProperty("money", amount);
                        jsonObject.addProperty("remarks", remark);
                        jsonObject.addProperty("share", count);
                        jsonObject.addProperty("wechatId", UserConstants.getInstance().im());
                        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                                .sendRedPack(jsonObject)
                                .enqueue(new BaseCallBack<HttpResult<RedPack>>() {
                                    @Override
                                    public void onError(@NotNull Call<HttpResult<RedPack>> call, @NotNull Response<HttpResult<RedPack>> response) {
                                        super.onError(call, response);
                                    }

                                    @Override
                                    public void onFailure(@NotNull Call<HttpResult<RedPack>> call, @NotNull Throwable t) {
                                        super.onFailure(call, t);
                                    }

                                    @Override
                                    public void onSuccess(@NotNull Call<HttpResult<RedPack>> call, @NotNull Response<HttpResult<RedPack>> response) {
                                        if (response.body().getCode() == 0) {
                                            resultIntent.putExtra("amount", amount);
                                            // count falls back to "1" when the count field is
                                            // blank, matching the share value send put in the
                                            // request.
                                            if (("").equals(etNum.getText().toString().trim()) || etNum.getText().toString().trim() == null) {
                                                resultIntent.putExtra("count", "1");
                                            } else {
                                                resultIntent.putExtra("count", etNum.getText().toString().trim());
                                            }

                                            resultIntent.putExtra("remark", remark);
                                            resultIntent.putExtra("rp_id", response.body().getRedPackageEntity().getId());

                                            setResult(10086, resultIntent);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(response.body().getMsg());
                                        }
                                    }
                                });

                    } else if (type == 3) {
                        JsonObject jsonObject = new JsonObject();
                        // Single chat sends to bwechatId, taken from the intent's targetId, with
                        // no gid, mold or share. Its id comes from getEntity rather than
                        // getRedPackageEntity.
                        jsonObject.addProperty("bwechatId", targetId);
                        jsonObject.addProperty("money", amount);
                        jsonObject.addProperty("remarks", remark);
                        jsonObject.addProperty("wechatId", UserConstants.getInstance().im());
                        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                                .getWechatToWechatRedPackAge(jsonObject)
                                .enqueue(new BaseCallBack<HttpResult<RedPack>>() {
                                    @Override
                                    public void onSuccess(@NotNull Call<HttpResult<RedPack>> call, @NotNull Response<HttpResult<RedPack>> response) {
                                        if (response.body().getCode() == 0) {
                                            resultIntent.putExtra("amount", amount);
                                            resultIntent.putExtra("remark", remark);
                                            // A single-chat packet always reports a count of 1.
                                            resultIntent.putExtra("count", "1");
                                            resultIntent.putExtra("rp_id", response.body().getEntity().getId());
                                            setResult(10086, resultIntent);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(response.body().getMsg());
                                        }
                                    }
                                });
                    }

                    dialog.dismiss();

                } else {
                    ToastUtils.showShort("密码错误");
                    dialog.getPayViewPass().cleanAllTv();
                }
            }

            @Override
            public void onPayClose() {
                // Closing the dialog sends nothing and keeps the typed form.
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Forgetting the password closes the dialog and opens ForgetPayActivity with type
                // "3".
                dialog.dismiss();
                Intent intent = new Intent(HongBaoActivity.this, ForgetPayActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a pick from ChooseAtMemberActivity (request 2019, result 31) updates the shown @
        // name and the username returned later.
        if (requestCode == 2019 && resultCode == 31) {
            atName = data.getStringExtra("name");
            username = data.getStringExtra("targetId");
            matshui.setText(atName);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Reloading code on every resume lets a password set in PayCodeActivity or
        // ForgetPayActivity work right after the user returns. On first start this follows the
        // load already done in onCreate.
        initData();
        super.onResume();
    }
}
