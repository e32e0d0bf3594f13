/*
 * Runs the login screen: on a launch where no consent marker is stored it shows a privacy dialog,
 * and only after the user accepts does donext initialize the messaging, push, share and crash
 * SDKs, register the WeChat API and either open the web main page directly when a token is stored
 * or register for EventBus events. The user logs in by phone and password, by phone and SMS code
 * (chosen by flag), or by WeChat, whose auth code arrives as a WxLoginEventBus event. After a
 * successful server response the token, ids and expiry go into UserConstants. The device push
 * registration ID is then pushed to the server through changeRegis when it differs from the stored
 * one, and loginJPush signs into JMessage using the im value as both name and password. A WeChat
 * account with no phone is sent to ForgetActivity with request code 806, and onActivityResult
 * finishes that login from the returned extras.
 */
package jiguang.useryifu.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Set;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.Util.VerificationCountDownTimer;
import jiguang.useryifu.Util.wxpay.WxUtils;
import jiguang.useryifu.application.JGApplication;
import jiguang.useryifu.data.User;
import jiguang.useryifu.data.UserInfo;
import jiguang.useryifu.data.WxLoginEventBus;
import jiguang.useryifu.database.UserEntry;
import jiguang.useryifu.entity.NotificationClickEventReceiver;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.pickerimage.utils.StorageUtil;
import jiguang.useryifu.utils.SharePreferenceManager;
import jiguang.useryifu.web.WebActivity;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every network call goes through RetrofitHelper and SecurityApi with BaseCallBack, and only
 * onSuccess is handled here, always reading response.body() and its code field, where 0 means
 * success.
 */
public class LoginMasterActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * Loading indicator shown when the login button is pressed, then dismissed on a failed input
     * check, after the server replies, or after a successful JMessage login.
     */
    private PromptDialog promptDialog;
    @BindView(R.id.agree_register)
    AppCompatCheckBox agree;
    @BindView(R.id.forget)
    TextView mforget;
    @BindView(R.id.phone)
    EditText mphone;
    @BindView(R.id.password)
    EditText mpassword;
    @BindView(R.id.changepass)
    TextView changepass;
    /**
     * Container for the password input, shown in password mode and hidden in code mode.
     */
    @BindView(R.id.con_pass)
    ConstraintLayout conpass;
    /**
     * Container for the SMS code input, the counterpart of conpass; exactly one of the two is
     * visible after each toggle.
     */
    @BindView(R.id.con_yanzheng)
    ConstraintLayout conyanzheng;

    @BindView(R.id.verification)
    EditText mverification;

    @BindView(R.id.getver)
    TextView getVer;

    /**
     * Login mode: 1 means phone and password, 2 means phone and SMS code; toggled by the
     * changepass view and read by the login button.
     */
    private int flag = 1;

    /**
     * Created and registered in donext, so loginbywx depends on donext having run first.
     */
    private IWXAPI wxAPI;
    private MediaPlayer player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_master);
        unbinder = ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        // Loading duration and view animation are both set to zero so the indicator appears and
        // disappears without delay.
        promptDialog.getDefaultBuilder().touchAble(true).round(3f).loadingDuration(0);
        promptDialog.setViewAnimDuration(0);
        // A null stored email is used as the marker that the privacy dialog has not been accepted
        // yet; accepting stores "1" there, so later launches go straight to donext.
        if(UserConstants.getInstance().email()==null)showYinsi();
        else donext();
    }

    private void player() {
    }

    /**
     * Builds a full-width, centered dialog from dialog_yinsi and wires its two buttons to one
     * listener that switches on the clicked view id.
     */
    private void showYinsi() {

        final Dialog dialog = new Dialog(this, R.style.jmui_default_dialog_style);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_yinsi,null);
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        TextView yes = view.findViewById(R.id.yes);
        TextView dis = view.findViewById(R.id.dissmiss);
        View.OnClickListener listener=v -> {
             switch (v.getId()) {
                 case R.id.yes:
                     // The marker is saved before donext so that a later launch skips the dialog
                     // even if the rest of startup fails.
                     UserConstants.getInstance().saveEmail("1");
                     dialog.dismiss();
                     donext();
                     break;
                 // Dismissing saves nothing and does not call donext, so the dialog appears again
                 // on the next launch and the SDKs, WeChat API and EventBus registration are not
                 // set up in this run.
                 case R.id.dissmiss:
                     dialog.dismiss();
             }
        };
        yes.setOnClickListener(listener);
        dis.setOnClickListener(listener);
    }

    /**
     * Performs the app start-up that needs consent, in a fixed order: storage and image loading,
     * JMessage, JPush, shared preferences, notification handling, share and crash reporting, then
     * permission, status bar and WeChat setup, and finally the token check.
     */
    private void donext() {
        // Thumbnail directory is placed under the app's internal files directory, with
        // "/JChatDemo" appended to its absolute path.
        JGApplication.THUMP_PICTURE_DIR =
                JGApplication.getContext().getFilesDir().getAbsolutePath() + "/JChatDemo";
        //初始化
        StorageUtil.init(JGApplication.getContext(), null);
        Fresco.initialize(getApplicationContext());
        JMessageClient.init(getApplicationContext(), true);
        //开启调试模式
        JMessageClient.setDebugMode(true);
//初始化极光推送
        JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this); // 初始化 JPush
        // SharePreferenceManager is initialized after JMessage and JPush but before the
        // notification receiver is created.
        SharePreferenceManager.init(getApplicationContext(), "JChat_configs");
        //设置通知栏样式
        JMessageClient.setNotificationFlag(7);
        // The receiver is constructed for its side effects only; the instance is not kept.
        new NotificationClickEventReceiver(getApplicationContext());

        //启动Log
        JShareInterface.setDebugMode(true);

        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

          // Asks for storage permission on every start-up that reaches donext, but the request is
          // only made when the permission is missing.
          checkPermission();

        int color;
        //设置 Android 状态栏的字体颜色、图标颜色、状态栏颜色
        color = ContextCompat.getColor(this, R.color.white);
        // On API 21 and above the layout is extended under a transparent status bar; any exception
        // from the window calls is printed and ignored so start-up continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try{
                // 5.0以上
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The same app id string is passed to createWXAPI and registerApp, so both calls must
        // change together.
        wxAPI= WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        // A stored token counts as an active session: the login screen is skipped, the main web
        // page opens and this activity finishes without registering for EventBus.
        if(UserConstants.getInstance().token()!=null){
            JGApplication.isLoadUrl =true;
            Intent intent=new Intent(this, WebActivity.class);
            intent.putExtra("url","https://app.example/app//mentor.html");
            startActivity(intent);
            finish();
        }else {
            // Registration only happens here, so messageEventBus receives WeChat results only when
            // no token was stored at start-up.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 安卓6.0权限申请
     */
    private void checkPermission() {
        // Requests WRITE_EXTERNAL_STORAGE with request code 1 when it is not granted; doNext
        // matches that code.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            /**
             * 第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true
             * 向用户解释为什么需要这个权限
             */
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Shown only when the system reports that a rationale should be given, which
                // happens after an earlier denial.
                Toast.makeText(LoginMasterActivity.this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            try {
                // Any exception from the request is printed and swallowed so start-up is not
                // interrupted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, }, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 安卓6.0权限申请的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode即所声明的权限获取码，在requestPermissions时传入
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to doNext; super is called first so fragments still
        // receive the callback.
        doNext(requestCode, grantResults);
    }

    /**
     * readPermission : 为当前获取的读写权限结果
     */
    private void doNext(int requestCode, int[] grantResults) {
        // Acts only for request code 1 with a non-empty result array, and reads the first entry
        // because only one permission was requested.
        if (requestCode == 1 && grantResults.length > 0) {
            int readPermission = grantResults[0];
        }
    }

    /**
     * Single handler for all clickable views, dispatching on the view id.
     */
    @OnClick({R.id.login,R.id.gotoregister,R.id.loginbywx,R.id.yinsi,R.id.gotolog,R.id.forget,R.id.changepass,R.id.getver})
    public void onClick(View view){
        // The phone text is read once at the start of each click and is only used by the getver
        // branch.
        String phone = mphone.getText().toString().trim();
        switch (view.getId()){
            case R.id.login:
                // The loading indicator is shown before the input checks run, which is why login
                // and loginbycode dismiss it on every early return.
                promptDialog.showLoading("正在登录");
                if(this.flag==1)login();
                else {
                    loginbycode();
                }
                break;
            case R.id.gotolog:
                Intent yhxy = new Intent(this, WebActivity.class);
                yhxy.putExtra("url","https://app.example/app/PrivacyU.html");
                startActivity(yhxy);
                break;
            case R.id.getver:
                getver(phone);
                break;
            case R.id.forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.yinsi:
                Intent privacy = new Intent(this, WebActivity.class);
                privacy.putExtra("url","https://app.example/app/PrivacyM.html");
                startActivity(privacy);
                break;

            case R.id.loginbywx:
                loginbywx();
                break;
            case R.id.gotoregister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.changepass:
                // Toggles between modes 1 and 2, updating the toggle label and swapping which
                // input container is visible; the label names the mode the next tap will switch
                // to.
                if(this.flag==1){
                    this.flag=2;
                    changepass.setText("密码登录");
                    conpass.setVisibility(View.GONE);
                    conyanzheng.setVisibility(View.VISIBLE);
                }else if(this.flag==2){
                    this.flag=1;
                    changepass.setText("验证码登录");
                    conpass.setVisibility(View.VISIBLE);
                    conyanzheng.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Starts WeChat authorization: returns with a toast if WeChat is not installed, otherwise
     * sends a SendAuth request for the snsapi_userinfo scope.
     */
    private void loginbywx() {
        if (!WxUtils.isInstallWx(JGApplication.getContext())) {
            Toast.makeText(JGApplication.getContext(), "您还未安装微信!", Toast.LENGTH_SHORT).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // The authorization code comes back to this activity only as a WxLoginEventBus event
        // handled by messageEventBus.
        wxAPI.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Completes a WeChat login after the phone binding screen; both the request code and the
     * result code must be 806.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==806&&resultCode==806){
            // Sets the JPush alias to the returned im value, with a callback that ignores the
            // result.
            JPushInterface.setAlias(this,data.getStringExtra("im") , new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String s, Set<String> set) {

                }
            });
            // The im value serves as both JMessage user name and password, and the session fields
            // are stored right after the login call is started.
            String im = data.getStringExtra("im");
            loginJPush(im,im,null);
            UserConstants.getInstance().saveIm(im);
            UserConstants.getInstance().saveMobile(data.getStringExtra("phone"));
            UserConstants.getInstance().saveToken(data.getStringExtra("token"));
            UserConstants.getInstance().saveUserID(data.getStringExtra("id"));
            UserConstants.getInstance().saveExpire(data.getStringExtra("expire"));
        }
    }

    /**
     * Runs on the main thread because its callbacks start activities and show toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(WxLoginEventBus event) {
        // the WeChat auth code is a credential, so it is not written to the log
        Log.i("1", "tagEventBus");
        // Only events tagged "agree" are handled; any other tag is ignored.
        if ("agree".equals(event.tag)) {

            // Sends the auth code with type "WECHAT_OPEN" to the server.
            RetrofitHelper.getRetrofit().create(SecurityApi.class).wxlogin("WECHAT_OPEN",event.code).enqueue(new BaseCallBack<HttpResult<User>>() {
                @Override
                public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                    if(response.body().getCode()==0){
                        // The returned token is saved before the profile request is sent;
                        // UserConstants.logout() is called once that profile request succeeds.
                        UserConstants.getInstance().saveToken(response.body().getData().getToken());
                        RetrofitHelper.getRetrofit().create(SecurityApi.class).myInfoApi().enqueue(new BaseCallBack<HttpResult<User>>() {
                            @Override
                            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> inforesponse) {
                                if(inforesponse.body().getCode()==0){
                                    UserConstants.getInstance().logout();
                                    // A profile without a phone means the WeChat account still
                                    // needs a phone: the login result is passed as extras to
                                    // ForgetActivity with bindwx set to 1, and onActivityResult
                                    // completes the login.
                                    if(inforesponse.body().getData().getPhone()==null){
                                        Intent intent = new Intent(LoginMasterActivity.this, ForgetActivity.class);
                                        intent.putExtra("bindwx",1);
                                        intent.putExtra("token",response.body().getData().getToken());
                                        intent.putExtra("id",response.body().getData().getId());
                                        intent.putExtra("expire",response.body().getData().getExpire());
                                        intent.putExtra("im",response.body().getData().getIm());
                                        startActivityForResult(intent,806);
                                    }else {
                                        // For a profile with a phone, the steps match the password
                                        // login path, except that the phone stored comes from the
                                        // profile response.
                                        JPushInterface.setAlias(LoginMasterActivity.this, response.body().getData().getIm(), new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int i, String s, Set<String> set) {
                                            }
                                        });
                                        String im = response.body().getData().getIm();
                                        String regis = response.body().getData().getRegistrationId();
                                        String registrationID = JPushInterface.getRegistrationID(LoginMasterActivity.this);
                                        UserConstants.getInstance().saveIm(im);
                                        UserConstants.getInstance().saveMobile(inforesponse.body().getData().getPhone());
                                        UserConstants.getInstance().saveToken(response.body().getData().getToken());
                                        UserConstants.getInstance().saveUserID(response.body().getData().getId());
                                        UserConstants.getInstance().saveExpire(response.body().getData().getExpire());
                                        // Syncs the push registration ID: a null server value or
                                        // one different from the device value makes changeRegis
                                        // update the server before the JMessage login; equal
                                        // values go straight to loginJPush.
                                        if(regis==null){
                                            changeRegis(registrationID,im,inforesponse.body().getData().getPhone(),response);
                                        }else if(!regis.equals(registrationID)){
                                            changeRegis(registrationID,im,inforesponse.body().getData().getPhone(),response);
                                        }else {
                                            loginJPush(im,im,null);
                                        }
                                    }
                                }else {
                                    ToastUtils.showShort(inforesponse.body().getMsg());
                                }
                            }
                        });
                    }else {
                        ToastUtils.showShort(response.body().getMsg());
                    }

                }
            });
        }
    }


    /**
     * Password login: trims both fields, rejects empty input with a toast, then posts phone and
     * password as a Gson JsonObject.
     */
    private void login() {
        String phone = mphone.getText().toString().trim();
        String password = mpassword.getText().toString().trim();
        JsonObject jsonObject = new JsonObject();
        // Each empty-field check dismisses the loading indicator itself, since onClick showed it
        // before calling this method.
        if(phone.equals("")){
            ToastUtils.showShort("请输入手机号");
            promptDialog.dismiss();
            return;
        }
         if(password.equals("")){
             ToastUtils.showShort("请输入密码");
             promptDialog.dismiss();
             return;
            }
         jsonObject.addProperty("password",password);
         jsonObject.addProperty("phone",phone);

        RetrofitHelper.getRetrofit().create(SecurityApi.class).login(jsonObject).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                if(response.body().getCode()==0){
                    // On code 0 the alias is set and the session fields are saved before deciding
                    // whether the registration ID needs updating.
                    String im = response.body().getData().getIm();
                    JPushInterface.setAlias(LoginMasterActivity.this, response.body().getData().getIm(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }
                    });
                    String regis = response.body().getData().getRegistrationId();

                    String registrationID = JPushInterface.getRegistrationID(LoginMasterActivity.this);
                    UserConstants.getInstance().saveIm(im);
                    UserConstants.getInstance().saveMobile(phone);
                    UserConstants.getInstance().saveToken(response.body().getData().getToken());
                    UserConstants.getInstance().saveUserID(response.body().getData().getId());
                    UserConstants.getInstance().saveExpire(response.body().getData().getExpire());
                    // Example: server value "abc" and device value "abc" lead straight to
                    // loginJPush; a null server value or a different device value calls
                    // changeRegis first.
                    if(regis==null){
                        changeRegis(registrationID,im,phone,response);
                    }else if(!regis.equals(registrationID)){
                        changeRegis(registrationID,im,phone,response);
                    }else {
                        loginJPush(im,im,null);
                    }
                }else {
                    ToastUtils.showShort(response.body().getMsg());
                }
                // The indicator is dismissed after every reply, including the path where
                // changeRegis later dismisses it again.
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Sends only the device registration ID to the server as a fastjson JSONObject, then starts
     * the JMessage login with im on success or shows the server message otherwise.
     */
    private void changeRegis(String resgis,String im,String phone,Response<HttpResult<User>> response){
        /* 注册极光推送*/
        JSONObject json =new JSONObject();
        json.put("registrationId",resgis);
        RetrofitHelper.getRetrofit().create(SecurityApi.class).updateInfo(json).enqueue(new BaseCallBack<HttpResult<UserInfo>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<UserInfo>> call, @NotNull Response<HttpResult<UserInfo>> registrationidresposne) {
                if(registrationidresposne.body().getCode()==0){
                    loginJPush(im,im,null);
                }else {
                    ToastUtils.showShort(registrationidresposne.body().getMsg());
                }
                // Dismissed on both outcomes, so the indicator does not stay up if the update is
                // refused.
                promptDialog.dismiss();
            }
        });
    }


    /**
     * SMS code login: same flow as login, with the verification code sent in place of the
     * password.
     */
    private void loginbycode() {
        String phone = mphone.getText().toString().trim();
        String code = mverification.getText().toString().trim();
        JsonObject jsonObject = new JsonObject();
        // An empty phone or an empty code returns early after a toast and dismisses the loading
        // indicator.
        if(phone.equals("")){
            ToastUtils.showShort("请输入手机号");
            promptDialog.dismiss();
            return;
        }
        if(code.equals("")){
            ToastUtils.showShort("请输入验证码");
            promptDialog.dismiss();
            return;
        }
        // The body carries code and phone; the response is handled exactly like the password login
        // response.
        jsonObject.addProperty("code",code);
        jsonObject.addProperty("phone",phone);

        RetrofitHelper.getRetrofit().create(SecurityApi.class).loginCode(jsonObject).enqueue(new BaseCallBack<HttpResult<User>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<User>> call, @NotNull Response<HttpResult<User>> response) {
                if(response.body().getCode()==0){
                    String im = response.body().getData().getIm();
                    JPushInterface.setAlias(LoginMasterActivity.this, response.body().getData().getIm(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }
                    });
                    String regis = response.body().getData().getRegistrationId();
                    String registrationID = JPushInterface.getRegistrationID(LoginMasterActivity.this);
                    UserConstants.getInstance().saveIm(im);
                    UserConstants.getInstance().saveMobile(phone);
                    UserConstants.getInstance().saveToken(response.body().getData().getToken());
                    UserConstants.getInstance().saveUserID(response.body().getData().getId());
                    UserConstants.getInstance().saveExpire(response.body().getData().getExpire());
                    if(regis==null){
                        changeRegis(registrationID,im,phone,response);
                    }else if(!regis.equals(registrationID)){
                        changeRegis(registrationID,im,phone,response);
                    }else {
                        loginJPush(im,im,null);
                    }

                }else {
                    ToastUtils.showShort(response.body().getMsg());
                }
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Logs into JMessage with the given name and password; on status 0 it stores the local user
     * record and opens the main page, and on failure it only writes a log entry.
     */
    private void loginJPush(String username, String pd, User user) {
        JMessageClient.login(username, pd, new BasicCallback() {
            @Override
            public void gotResult(final int status, final String desc) {
                if (status == 0) {
                    //登录成功
                    Log.e("用户名", "login:"+username+"----登录成功!!");

                    //更新用户信息
                    String userName = null;
                    String appKey = null;
                    // Reads the signed-in user's info after the login succeeds.
                    cn.jpush.im.android.api.model.UserInfo myInfo = JMessageClient.getMyInfo();

                    userName = myInfo.getUserName();
                    appKey = myInfo.getAppKey();

                    // Looks up the local record by user name and app key and creates one when none
                    // exists, then saves it in both cases.
                    UserEntry userEntry = UserEntry.getUser(userName, appKey);

                    if (null == userEntry) {
                        userEntry = new UserEntry(userName, appKey);
                    }
                    userEntry.save();
                    loginsuccess();
                    promptDialog.dismiss();

                } else {
                    //登录失败
                    Log.e("失败", "code:"+status+"login:"+username+"----登录失败");
                }
            }
        });
    }

    /**
     * Marks that the main page should load its URL, opens WebActivity on the mentor page and
     * finishes so Back does not return to the login screen.
     */
    private void loginsuccess() {
        JGApplication.isLoadUrl =true;
        Intent main = new Intent(this, WebActivity.class);
        main.putExtra("url","https://app.example/app//mentor.html");
        startActivity(main);
        finish();
    }

    /**
     * Requests an SMS code: an empty phone only shows a toast; otherwise the countdown is prepared
     * before the request is sent, and the reply only triggers a success or failure toast.
     */
    private void getver(String phone) {
        if(phone.equals("")){
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // timerStart(true) runs on the current timer before initCountDownTimer reads the static
        // FLAG_FIRST_IN and curMillis values and replaces the timer.
        verificationCountDownTimer.timerStart(true);
        initCountDownTimer();
        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                .verification(phone).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                if(response.body().getCode()==0){
                    ToastUtils.showShort("发送验证码成功");
                }else {
                    ToastUtils.showShort("发送验证码失败 ");
                }
            }
        });
    }

    /**
     * Initial countdown of 60 seconds ticking every second; setCountDownTimer replaces this
     * instance.
     */
    private VerificationCountDownTimer verificationCountDownTimer = new VerificationCountDownTimer(1*60*1000, 1*1000);

    /**
     * Chooses the countdown length: a full 60 seconds on a first entry or when 60 seconds have
     * passed since curMillis, otherwise only the remainder of that window.
     */
    public void initCountDownTimer() {

        if (VerificationCountDownTimer.FLAG_FIRST_IN || (VerificationCountDownTimer.curMillis + 60*1000) <= System.currentTimeMillis()) {
            setCountDownTimer(1*60*1000);
        } else {
            // Example: curMillis is t and now is t plus 25000 ms, so the new timer runs 35000 ms
            // and is started with false.
            setCountDownTimer((VerificationCountDownTimer.curMillis + 60*1000) - System.currentTimeMillis());
            verificationCountDownTimer.timerStart(false);
        }
    }

    /**
     * Replaces the timer with one that disables the get-code button while it ticks and re-enables
     * it when it finishes.
     */
    public void setCountDownTimer(long millisInFuture) {
        verificationCountDownTimer = new VerificationCountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVer.setEnabled(false);
                // Integer division gives whole seconds, so 35400 ms left shows as 35 seconds.
                getVer.setText((millisUntilFinished / 1000) + "秒后重试");
            }

            @Override
            public void onFinish() {
                getVer.setEnabled(true);
                getVer.setText("获取验证码");
                // A shortened timer from initCountDownTimer is replaced by a fresh 60-second one
                // when it ends; that new timer is only built here, not started.
                if (millisInFuture != 60*1000) {
                    setCountDownTimer(60*1000);
                }
            }

        };

    }

}
