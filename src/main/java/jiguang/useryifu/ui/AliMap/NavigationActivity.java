/*
 * Runs turn-by-turn navigation for one order, whose id, route type, coordinates and fallback phone
 * number arrive as intent extras. onCreate binds the views, prepares a single-fix location client,
 * loads the order details and wires the arrive and call buttons. Once the navigation engine
 * reports it is ready, onInitNaviSuccess reads the start and destination and requests a drive or
 * ride route, and onCalculateRouteSuccess starts GPS guidance. Each onLocationChange uploads the
 * position and measures the distance to the destination to switch buttons and auto-report arrival.
 * A successful arrival request returns result code 2021 with the order id and closes the screen.
 */
package jiguang.useryifu.ui.AliMap;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import jiguang.useryifu.R;
import jiguang.useryifu.weight.CircleImageView;
import jiguang.useryifu.data.CallPhone;
import jiguang.useryifu.data.OrderMsg;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 导航页面
 */
public class NavigationActivity extends BaseActivity {

    private Button daoda, notdaota;
    private LinearLayout personal_msg;
    private TextView address, money, jiqi, userName;
    private CircleImageView head;
    private ImageView phone_call;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private String orderId = "";
    private Integer type;//1 驾车路线，其它骑行路线
    private boolean arrivalSent = false;//已自动上报到达

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置contentView
        setContentView(R.layout.activity_navigation);
        //获取AMapNaviView实例
        mAMapNaviView = findViewById(R.id.navi_view);
        daoda = findViewById(R.id.daoda);
        notdaota = findViewById(R.id.not_daoda);
        address = findViewById(R.id.address);
        money = findViewById(R.id.money);
        jiqi = findViewById(R.id.jiqi);
        personal_msg = findViewById(R.id.personal_msg);
        phone_call = findViewById(R.id.phone_call);
        userName = findViewById(R.id.username);
        head = findViewById(R.id.head);

        // May yield null when the extra is absent, replacing the empty default; every later
        // request sends this value as is.
        orderId = getIntent().getStringExtra("orderId");
        // Defaults to 1, so a missing extra gives a driving route.
        type = getIntent().getIntExtra("type", 1);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        // The client constructor can throw; on failure mLocationClient stays null, and the
        // listener and option setup below are skipped.
        try {
            //初始化定位的。
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(mLocationListener);
            initLocation();
        }
        // 设置信息
        initView();
        // Manual arrival sends the same request as the automatic one and is not limited by
        // arrivalSent, so it can be sent repeatedly.
        daoda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrived(orderId);
            }
        });

        // Tapping the user's name and tapping the phone icon both run the same phone lookup.
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call();
            }
        });
        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when construction failed in onCreate, so only a created client is released.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /***
     * 打电话
     */
    private void call() {
        // Asks the server for the number to dial for this order. When the code is 0 and the phone
        // is non-null, that number is used; in every other answered case the "phone" intent extra
        // is used, which may itself be null.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).callApiphone(orderId).enqueue(new BaseCallBack<HttpResult<CallPhone>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<CallPhone>> call, @NotNull Response<HttpResult<CallPhone>> response) {
                if (response.body().getCode() == 0) {
                    String phone = response.body().getData().getPhone();
                    if (phone != null) {
                        showDialogphone(phone);
                    } else {
                        showDialogphone(getIntent().getStringExtra("phone"));
                    }
                } else {
                    showDialogphone(getIntent().getStringExtra("phone"));
                }

            }
        });
    }

    /**
     * 到达请求
     */
    private void arrived(String id) {
        // On code 0 the caller receives result code 2021 with the "id" extra taken from the
        // returned order, then the activity finishes; otherwise the server's message is shown and
        // navigation continues.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).orderTypeArrived(id).enqueue(new BaseCallBack<HttpResult<OrderMsg>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<OrderMsg>> call, @NotNull Response<HttpResult<OrderMsg>> response) {
                if (response.body().getCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("id", response.body().getData().getId());
                    setResult(2021, intent);
                    finish();
                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }


    /**
     * 获取订单数据
     */
    private void initView() {
        // Fills the order panel once, asynchronously. A null data object leaves the views
        // unchanged.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).OrderInfoById(orderId).enqueue(new BaseCallBack<HttpResult<OrderMsg>>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult<OrderMsg>> call, @NotNull Response<HttpResult<OrderMsg>> response) {
                if (response.body().getCode() == 0) {
                    if (response.body().getData() != null) {

                        // For order type 1 the panel with name, avatar and phone icon is hidden,
                        // but the name and avatar below are still filled in.
                        if (response.body().getData().getOrderType() == 1) {

                            personal_msg.setVisibility(View.GONE);

                        }
                        address.setText(response.body().getData().getAddress());
                        jiqi.setText(response.body().getData().getGoodsNames());
                        // Example: a predicted money value of 25 shows as "¥ 25".
                        money.setText("¥ " + response.body().getData().getPredictMoney());

                        userName.setText(response.body().getData().getName());
                        Glide.with(NavigationActivity.this).load(response.body().getData().getLaunchUserTo().getAvatar()).into(head);


                    }

                } else {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // Missing extras fall back to 0, so an absent destination becomes latitude 0, longitude 0
        // and every distance check measures against that point. These values also overwrite any
        // fix the location listener stored earlier.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        newlatitude = getIntent().getDoubleExtra("newLat", 0);
        newlongitude = getIntent().getDoubleExtra("newLong", 0);
        //初始化成功后，执行路线计算。
        if (type == 1) {
            int strategy = 0;
            try {
                // Only the first flag is set. If conversion throws, strategy stays 0 and the drive
                // route is still requested.
                strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NaviLatLng mStartNaviLatLng = new NaviLatLng(latitude, longitude);
            NaviLatLng mEndNaviLatLng = new NaviLatLng(newlatitude, newlongitude);

            //将地点存入list中
            sList.add(mStartNaviLatLng);
            eList.add(mEndNaviLatLng);
            // The drive calculation takes lists of starts, ends and waypoints. The ride
            // calculation below takes single points and no strategy.
            mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);

        } else {
            NaviLatLng mStartNaviLatLng = new NaviLatLng(latitude, longitude);
            NaviLatLng mEndNaviLatLng = new NaviLatLng(newlatitude, newlongitude);

            mAMapNavi.calculateRideRoute(mStartNaviLatLng, mEndNaviLatLng);


        }

    }

    /**
     * latitude/longitude hold the start and are written both by the location listener and by
     * onInitNaviSuccess. newlatitude/newlongitude hold the destination and are set only in
     * onInitNaviSuccess, and onLocationChange reads them.
     */
    private Double latitude, longitude;
    private Double newlatitude, newlongitude;

    @Override
    public void onLocationChange(AMapNaviLocation location) {


        String latCache = "" + location.getCoord().getLatitude();
        String lngCache = "" + location.getCoord().getLongitude();
        // The server receives longitude first, e.g. lat 30.5 and lng 114.3 give "114.3,30.5".
        String data = lngCache + "," + latCache;

        // Sent on every navigation location update. Nothing below depends on its result, so the
        // distance checks run whether or not the upload succeeds.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).orderGPS(data, orderId).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                response.body().getCode();
            }
        });
        //判断是否到达当前地点
        LatLng latLng1 = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
        LatLng latLng2 = new LatLng(newlatitude, newlongitude);
        // Distance is in whole metres from measureDistance, compared against the destination read
        // at init.
        long distance = measureDistance(latLng1, latLng2);
        // Within 3000 m the arrive button is shown. Within 100 m arrival is reported
        // automatically, once; the arrive button can still send it again.
        if (distance <= 3000) {
            daoda.setVisibility(View.VISIBLE);
            notdaota.setVisibility(View.GONE);
            //是否到达当前地点
            if (distance <= 100 && !arrivalSent) {
                // Set before the request is sent, so later updates inside 100 m don't resend it
                // even if this request fails.
                arrivalSent = true;
                arrived(orderId);
            }
        } else {
            // When this key string lacks "test", the arrive button is hidden beyond 3000 m; a key
            // containing "test" would keep it visible at any distance.
            String KEY_PRODUCTION = "yifubang/";
            if (!KEY_PRODUCTION.contains("test")) {
                daoda.setVisibility(View.GONE);
                notdaota.setVisibility(View.VISIBLE);

            } else {
                daoda.setVisibility(View.VISIBLE);
                notdaota.setVisibility(View.GONE);
            }
        }
        // The superclass handling runs after the upload and button updates.
        super.onLocationChange(location);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
        //开启真实导航。
        mAMapNavi.startNavi(NaviType.GPS);
    }


    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Error code 0 means a valid fix, which replaces the start coordinates. Any other
                // code is logged and its error text is toasted, and the previous values are kept.
                if (location.getErrorCode() == 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());

                    ToastUtils.showShort(location.getErrorInfo());
                }
            }
        }
    };

    /**
     * 初始化。
     */
    private void initLocation() {
        // High-accuracy, single-shot mode with the cache disabled, so a fresh fix is taken rather
        // than a stored one.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationMode.Hight_Accuracy);
        option.setInterval(7 * 1000);
        //系列周期性定位钱将这项设置为false
        option.setLocationCacheEnable(false);
        //单次定位设置为true，将后续周期性定位关闭
        option.setOnceLocation(true);

        option.setOnceLocationLatest(true);
        // Only configures the client; the options take effect when the client locates.
        mLocationClient.setLocationOption(option);

    }

    /**
     * 拨打电话的弹窗
     *
     * @param phone
     */
    public void showDialogphone(String phone) {
        // 底部弹窗
        final Dialog dialog = new Dialog(this, R.style.jmui_default_dialog_style);
        // Inflated without a parent and then set as the dialog content. The window is then pinned
        // to the bottom at full width with its own animation.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tel, null);
        dialog.setContentView(view);

        Window mWindow = dialog.getWindow();
        mWindow.setWindowAnimations(R.style.mystyle);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Tapping outside the dialog also dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        TextView tel = (TextView) view.findViewById(R.id.tel);
        tel.setText(phone);
        Button dismiss = (Button) view.findViewById(R.id.dismiss);
        // The tel and dismiss listeners share one switch, but each view matches only its own case
        // by id.
        tel.setOnClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.tel:
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            int checkPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                            // Without CALL_PHONE, a toast is shown when the system says a
                            // rationale is due, and the permission is requested with code 1. This
                            // tap places no call, so the user must tap again after granting, and
                            // the dialog closes either way.
                            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(NavigationActivity.this, Manifest.permission.CALL_PHONE)) {
                                    Toast.makeText(NavigationActivity.this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                                }
                                ActivityCompat.requestPermissions(NavigationActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            } else {
                                // ACTION_CALL dials straight away, without first showing the
                                // number in the dialer.
                                startActivity(intent);
                            }
                            dialog.dismiss();
                            break;
                        case R.id.dismiss:
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
        );
        // For the dismiss button only the R.id.dismiss case applies, which just closes the dialog.
        dismiss.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.tel:
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    int checkPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(NavigationActivity.this, Manifest.permission.CALL_PHONE)) {
                            Toast.makeText(NavigationActivity.this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                        }
                        ActivityCompat.requestPermissions(NavigationActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        startActivity(intent);
                    }
                    dialog.dismiss();
                    break;
                case R.id.dismiss:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 计算两个经纬度之间的直线距离
     *
     * @param gps1 地点坐标1
     * @param gps2 地点坐标2
     * @return (米)
     */
    public static long measureDistance(LatLng gps1, LatLng gps2) {
        double lon1 = gps1.longitude;
        double lat1 = gps1.latitude;
        double lon2 = gps2.longitude;
        double lat2 = gps2.latitude;
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;
        // The haversine formula on a sphere with the WGS84 equatorial radius. Taking absolute
        // values does not change the result because both differences are squared after the sine.
        double a = Math.abs(radLat1 - radLat2);
        double b = Math.abs(lon1 * Math.PI / 180.0 - lon2 * Math.PI / 180.0);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378137.0;// 取WGS84标准参考椭球中的地球长半径(单位:m)
        // Math.round gives a long, and integer division by 10000 then truncates to whole metres.
        // Example: two points 0.001° of latitude apart give a = 1.7453e-5 rad, s = 111.3195 m,
        // round(1113195) / 10000 = 111. That is outside the 100 m auto-arrival radius.
        return Math.round(s * 10000) / 10000;
    }
}
