/*
 * Runs a personal or company identity-verification form and hands the collected data to
 * WaitFaceActivity. onCreate binds the views and picks labels from the flag extra. The click
 * handlers fill shared fields: the region picker parses province.json into three parallel lists,
 * the gender dialog sets gender, and the two photo buttons open the picture selector, upload the
 * chosen image and keep the returned URL. The code button sends an SMS request and runs a
 * countdown on itself through a timer that can be replaced. Submit checks the fields in a fixed
 * order and only then starts the next screen.
 */
package jiguang.useryifu.ui.authentication;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.GetJsonDataUtil;
import jiguang.useryifu.Util.MPermissionUtils;
import jiguang.useryifu.Util.StatusBarUtilfromChen;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.Util.VerificationCountDownTimer;
import jiguang.useryifu.data.FileMsg;
import jiguang.useryifu.data.ShengBean;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Identity-verification form, personal or company, chosen by the "flag" extra. It collects name,
 * gender, region, ID number, both ID-card photo URLs and an SMS code, and passes them all on to
 * WaitFaceActivity. The static idActivity holds the last created instance, until it is destroyed,
 * so other screens can reach it.
 */
public class IDActivity extends AppCompatActivity {
    /**
     * Set in onCreate; onDestroy clears it only when it still refers to the instance being
     * destroyed.
     */
    public static IDActivity idActivity;
    @BindView(R.id.numgeshu)
    EditText name;
    @BindView(R.id.province_start)
    TextView province_start;
    @BindView(R.id.idnum)
    EditText idCardNumber;
    @BindView(R.id.get_ver)
    TextView getVer;
    @BindView(R.id.tv_start)
    TextView sex;

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.yanzheng)
    EditText yanzhengma;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.personal)
    LinearLayout personal;
    @BindView(R.id.company)
    LinearLayout company;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text)
    TextView idimgtext;
    @BindView(R.id.gender_text)
    TextView gender_text;
    @BindView(R.id.phone_text)
    TextView phone_text;
    @BindView(R.id.idcardnumber_text)
    TextView idcardnumber_text;
    @BindView(R.id.cardf)
    ImageView cardf_img;
    @BindView(R.id.cardb)
    ImageView cardb_img;
    /**
     * Server URLs of the front and back ID photos. They stay empty until an upload returns code 0,
     * and submit refuses while either is empty.
     */
    private String  idCardFirst = "";
    private String  idCardSecond = "";
    private String flag = "";
    /**
     * 2 means no choice yet and blocks submit. The gender dialog sets 1 for 男 and 0 for 女, and the
     * 保密 button leaves the value unchanged.
     */
    private int gender = 2;

    /**
     * Region parts sent to WaitFaceActivity. The picker overwrites them, so these placeholder
     * values go out only if the picker was never used and province_start still has text.
     */
    private String province = "暂无省份";
    private String city = "暂无市区";
    private String area = "暂无区县";
    /**
     * 倒计时
     */
    private VerificationCountDownTimer verificationCountDownTimer = new VerificationCountDownTimer(60000, 1000);
    /**
     * Parallel picker data filled by parseData. Entry i of each list belongs to province i, and
     * options3Items.get(i).get(c) holds the areas of city c of that province.
     */
    private List<ShengBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id);
        ButterKnife.bind(this);
        // initView writes to bound views, so it must run after ButterKnife.bind has filled the
        // view fields.
        initView();
        idActivity = this;
        StatusBarUtilfromChen.setLightMode(this);
    }
    private void initView() {
        phone.setText(UserConstants.getInstance().mobile());
        // Flag "1" gives the company form with 法人 labels and the company section shown; any other
        // value gives the personal form.
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("1")){
            title.setText("企业认证");
            personal.setVisibility(View.GONE);
            company.setVisibility(View.VISIBLE);
            text_name.setText("法人姓名：");
            gender_text.setText("法人性别：");
            phone_text.setText("法人手机号：");
            idimgtext.setText("法人身份证图片：");
            idcardnumber_text.setText("法人身份证号：");
        }else {
            title.setText("个人认证");
            personal.setVisibility(View.VISIBLE);
            company.setVisibility(View.GONE);
            text_name.setText("姓名：");
            gender_text.setText("性别：");
            phone_text.setText("手机号：");
            idimgtext.setText("身份证图片：");
            idcardnumber_text.setText("身份证号：");
        }
    }

    /**
     * Handles every bound button by its view id. Three cases move focus to an input and open the
     * keyboard, so tapping those views works like tapping the field itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.back,R.id.cardf,R.id.geshufanwei, R.id.cardb, R.id.yanzheng_con, R.id.startcl, R.id.submit, R.id.idnumber,
            R.id.get_ver,R.id.startprovince})
    public void onClick(View view) {
        // All inputs are read on every click, whatever the button, so the submit branch checks the
        // values as they are at this moment.
        String name_s = name.getText().toString().trim();
        String inputIdCardNumber  = idCardNumber.getText().toString().trim();
        String phoneNumber  = phone.getText().toString().trim();
        String yanzhengma_plus  = yanzhengma.getText().toString().trim();
        String province_ss  = province_start.getText().toString().trim();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.geshufanwei:
                name.setFocusable(true);
                name.requestFocus();
                // The toggle forces the keyboard up only when showSoftInput did not open it; after
                // an opened keyboard it would close it again.
                if (!imm.showSoftInput(name, InputMethodManager.SHOW_FORCED))
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
            case R.id.idnumber:
                idCardNumber.setFocusable(true);
                idCardNumber.requestFocus();
                if (!imm.showSoftInput(idCardNumber, InputMethodManager.SHOW_FORCED))
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
            case R.id.yanzheng_con:
                yanzhengma.setFocusable(true);
                yanzhengma.requestFocus();
                if (!imm.showSoftInput(yanzhengma, InputMethodManager.SHOW_FORCED))
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
            case R.id.startprovince:
                // The asset is parsed before each display because showPickerView reads the lists
                // that parseData fills.
                parseData();
                showPickerView();
                break;
            case R.id.startcl:
                dialogshow();
                break;
            case R.id.get_ver:
                // The phone text comes from UserConstants in initView; the request is skipped only
                // when that number is empty.
                if (phoneNumber.isEmpty()){
                    ToastUtils.showShort("请输入手机号");
                }else {
                    getver(phoneNumber);
                }
                break;
            case R.id.submit: //提交
            // Checks run in this order and only the first failure is shown. For example, with an
            // empty name and an empty code, only 请输入姓名 appears.
            if (name_s.isEmpty()){
                ToastUtils.showShort("请输入姓名");
            }else if (yanzhengma_plus.isEmpty()){
                ToastUtils.showShort("请输入验证码");
            }else if (province_ss.isEmpty()){
                ToastUtils.showShort("请选择地区");
            }else if (inputIdCardNumber.isEmpty()){
                ToastUtils.showShort("请输入身份证号");
            }else if (gender == 2){
                ToastUtils.showShort("请选择性别");
            }else if (idCardFirst.length() == 0){
                ToastUtils.showShort("请上传身份证正面照");
            }else if (idCardSecond.length() == 0){
                ToastUtils.showShort("请上传身份证背面照");
            }else {
                Intent intent=new Intent(this, WaitFaceActivity.class);
                // The company branch sends the same extras plus businessLicense, corporateSeal and
                // enterprise, copied from the intent that started this screen. getStringExtra
                // gives null for any of these that was not passed.
                if (flag.equals("1")){
                    intent.putExtra("flag",flag);
                    intent.putExtra("name",name_s);
                    intent.putExtra("idCardNumber",inputIdCardNumber);
                    intent.putExtra("phone",phoneNumber);
                    // sex is sent as a string, so gender 1 becomes "1".
                    intent.putExtra("sex",""+gender);
                    intent.putExtra("idCardFront", idCardFirst);
                    intent.putExtra("idCardBack", idCardSecond);
                    intent.putExtra("verificationCode",yanzhengma_plus);
                    intent.putExtra("businessLicense",getIntent().getStringExtra("businessLicense"));
                    intent.putExtra("corporateSeal",getIntent().getStringExtra("corporateSeal"));
                    intent.putExtra("enterprise",getIntent().getStringExtra("enterprise"));
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("area", area);
                }else {
                    intent.putExtra("flag",flag);
                    intent.putExtra("name",name_s);
                    intent.putExtra("idCardNumber",inputIdCardNumber);
                    intent.putExtra("phone",phoneNumber);
                    intent.putExtra("sex",""+gender);
                    intent.putExtra("idCardFront", idCardFirst);
                    intent.putExtra("idCardBack", idCardSecond);
                    intent.putExtra("verificationCode",yanzhengma_plus);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("area", area);
                }
                startActivity(intent);
            }
            break;
            case R.id.cardf:
                // Request code 1 goes to the permission helper. Once storage access is granted,
                // the gallery opens with 188, which onActivityResult maps to the front photo.
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        gallery(188);
                    }
                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(IDActivity.this);
                    }
                });
                break;
            case R.id.cardb:
                // Works like the front photo, but 189 sends the result to the back photo and
                // idCardSecond.
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        gallery(189);
                    }
                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(IDActivity.this);
                    }
                });
                break;
        }
    }


    /**
     * Turns the province.json asset into the three picker lists. Each province adds one list of
     * city names to options2Items and one list of area lists to options3Items. A province with 3
     * cities therefore adds a list of 3 names and a list of 3 area lists.
     */
    private void parseData() {//解析json数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        // 添加省份数据
        Gson gson = new Gson();
        List<ShengBean> jsonBean = gson.fromJson(JsonData, new TypeToken<List<ShengBean>>() {
        }.getType());
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).city.size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).city.get(c).name;
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据错位
                if (jsonBean.get(i).city.get(c).area == null || jsonBean.get(i).city.get(c).area.size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).city.get(c).area);
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据，省份的城市列表大小应和地区列表大小一致
             * 这里添加的是城市列表，第一级（省）的item（用户选择省份）
             * 第二级（市）的item为（用户选择该省份的市区），
             * 第三级（县）的item（用户选择该市区的县区），以此类推
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }
    /**
     * 市区选择相关
     */
    private void showPickerView() {// 弹出市区选择器
        // The listener receives the three selected positions and uses them as indexes into the
        // parallel lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(IDActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).name
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                // The display text joins the three names with no separator, so 广东省 + 广州市 + 天河区
                // gives 广东省广州市天河区. The three fields keep the parts separate for submit.
                province = options1Items.get(options1).name;
                city = options2Items.get(options1).get(option2);
                area = options3Items.get(options1).get(option2).get(options3);
                province_start.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 相册  or  相机
     */
    private void gallery(int requestCode) {
        // The multi-select mode is capped by maxSelectNum(1) at one item, so onActivityResult
        // normally uploads a single file. ofImage offers pictures only, which are uploaded as
        // image/jpeg.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .compress(true)
                .isCamera(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(requestCode);
    }

    /**
     * 性别选择框
     */
    private void dialogshow() {
        // Builds a dialog that spans the full width, wraps its height and sits at the bottom with
        // the mystyle animation. A touch outside closes it without changing gender.
        Dialog sexDialog = new Dialog(this, R.style.jmui_default_dialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_sex, null);
        //将布局设置给Dialog
        sexDialog.setContentView(view);
        Window dialogWindow = sexDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.mystyle);  //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sexDialog.show();
        sexDialog.setCanceledOnTouchOutside(true);
        Button man_rl = view.findViewById(R.id.man_rl);
        Button woman_rl = view.findViewById(R.id.woman_rl);
        Button secrecy_rl = view.findViewById(R.id.rl_secrecy);

        // One listener serves all three buttons and tells them apart by view id. Every path
        // dismisses the dialog, and only 男 and 女 change gender and the sex label.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.man_rl: //男
                        gender = 1;
                        sex.setText("男");
                        sexDialog.dismiss();
                        break;
                    case R.id.woman_rl: //女
                        gender = 0;
                        sex.setText("女");
                        sexDialog.dismiss();
                        break;
                    case R.id.rl_secrecy: //保密
                        sexDialog.dismiss();
                        break;
                }
            }
        };
        man_rl.setOnClickListener(clickListener);
        woman_rl.setOnClickListener(clickListener);
        secrecy_rl.setOnClickListener(clickListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 188 and 189, the codes gallery was started with, are handled; any other request
        // code does nothing here.
        switch (requestCode) {
            case 188:
                // A cancelled selection or missing data leaves idCardFirst as it was.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        // Each chosen file is posted on its own as a multipart part named "file"
                        // with type image/jpeg. The call is asynchronous, so idCardFirst is set
                        // only later, in onSuccess.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList.size() > 0) {
                            for (int i = 0; i < selectList.size(); i++) {
                                File file = new File(selectList.get(i).getPath());
                                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                                List<MultipartBody.Part> requestBodyList = new ArrayList<>();
                                MultipartBody.Part singleBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                requestBodyList.add(singleBody);
                                Call<HttpResult<FileMsg>> call = RetrofitHelper.getRetrofit().create(SecurityApi.class)
                                        .uploadFile(singleBody);
                                call.enqueue(new BaseCallBack<HttpResult<FileMsg>>() {
                                    @Override
                                    public void onSuccess(@NotNull Call<HttpResult<FileMsg>> call, @NotNull Response<HttpResult<FileMsg>> response) {
                                        // Code 0 means the upload was accepted. The returned URL
                                        // is shown in the front image view and kept for submit;
                                        // any other code shows the server message and keeps the
                                        // old URL.
                                        if (response.body().getCode() == 0){
                                            Glide.with(getApplicationContext()).load(response.body().getData().getUrl())
                                                    .into(cardf_img);
                                            idCardFirst = response.body().getData().getUrl();
                                        }else {
                                            ToastUtils.showShort(response.body().getMsg());
                                        }
                                    }
                                });

                            }
                        }
                    } catch (Exception e) {
                        // This catch covers parsing the selection and building the request, not
                        // the callback, which runs later.
                        e.printStackTrace();
                    }
                }
                break;
            case 189:
                // Mirrors case 188 for the back photo: the returned URL goes to cardb_img and
                // idCardSecond.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList.size() > 0) {
                            for (int i = 0; i < selectList.size(); i++) {
                                File file = new File(selectList.get(i).getPath());
                                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                                List<MultipartBody.Part> requestBodyList = new ArrayList<>();
                                MultipartBody.Part singleBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                requestBodyList.add(singleBody);
                                Call<HttpResult<FileMsg>> call = RetrofitHelper.getRetrofit().create(SecurityApi.class)
                                        .uploadFile(singleBody);
                                call.enqueue(new BaseCallBack<HttpResult<FileMsg>>() {
                                    @Override
                                    public void onSuccess(@NotNull Call<HttpResult<FileMsg>> call, @NotNull Response<HttpResult<FileMsg>> response) {
                                        if (response.body().getCode() == 0){
                                            Glide.with(getApplicationContext()).load(response.body().getData().getUrl())
                                                    .into(cardb_img);
                                            idCardSecond = response.body().getData().getUrl();
                                        }else {
                                            ToastUtils.showShort(response.body().getMsg());
                                        }
                                    }
                                });

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    /**
     * 发送验证码
     * @param phone
     */
    private void getver(String phone) {
        // timerStart(true) is called on the current timer before initCountDownTimer reads its
        // FLAG_FIRST_IN and curMillis and swaps in a new one.
        verificationCountDownTimer.timerStart(true);
        initCountDownTimer();
        // The countdown is set up before the request is sent and is not undone if the server
        // answers with a non-zero code.
        Call<HttpResult> call = RetrofitHelper.getRetrofit().create(SecurityApi.class)
                .FaceApiverification(phone);
        call.enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                // Only a non-zero code is reported. Success shows no message, so the countdown on
                // the button is the only sign.
                if (response.body().getCode() != 0){
                    ToastUtils.showShort("发送验证码失败 ");
                }
            }
        });
    }
    /**
     * Chooses the length of the new countdown from the state of the current timer. If
     * FLAG_FIRST_IN is false and curMillis is less than 60000 ms in the past, it uses the rest of
     * that minute and calls timerStart(false). For example, curMillis 20000 ms ago gives 40000 ms.
     * Otherwise it sets a full 60000 ms timer.
     */
    public void initCountDownTimer() {
        if (!verificationCountDownTimer.FLAG_FIRST_IN && (verificationCountDownTimer.curMillis + 60000) > System.currentTimeMillis()) {
            setCountDownTimer((verificationCountDownTimer.curMillis + 60000) - System.currentTimeMillis());
            verificationCountDownTimer.timerStart(false);

        } else {
            setCountDownTimer(60000);
        }
    }
    /**
     * Stops and replaces the timer field and does not start it; starting is left to the caller.
     */
    public void setCountDownTimer(long countDownTimer) {
        verificationCountDownTimer.cancel();
        // Each replacement ticks every 1000 ms and captures countDownTimer, the length it was made
        // with.
        verificationCountDownTimer = new VerificationCountDownTimer(countDownTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays disabled for as long as ticks arrive.
                getVer.setEnabled(false);
                // Integer division drops the fraction, so 39999 ms left shows 39秒后重试.
                getVer.setText(millisUntilFinished / 1000 + "秒后重试");

            }

            @Override
            public void onFinish() {
                getVer.setEnabled(true);
                getVer.setText("获取验证码");
                // A shortened timer, such as 40000 ms, is replaced by a full 60000 ms one when it
                // ends, so the next countdown lasts the full minute. A 60000 ms timer does not
                // replace itself.
                if (countDownTimer != 60000) {
                    setCountDownTimer(60000);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to getVer after the screen is gone.
        verificationCountDownTimer.cancel();
        // The comparison keeps a newer instance, created in the meantime, reachable through
        // idActivity.
        if (idActivity == this) idActivity = null;
    }
}
