/*
 * Base for navigation screens: onCreate gets the shared navigation instance and registers the
 * screen as its listener, and lifecycle steps are forwarded to the navigation view. A subclass
 * must assign mAMapNaviView before onResume, since the forwarding methods call it without a null
 * check.
 */
package jiguang.useryifu.ui.AliMap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面的基类: 持有导航视图和导航对象, 并把页面的生命周期交给导航视图
 */
public class BaseActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;
    /**
     * The start and end lists begin empty and are final, so subclasses add to them rather than
     * replace them; the waypoint list can be replaced.
     */
    protected final List<NaviLatLng> sList = new ArrayList<>();
    protected final List<NaviLatLng> eList = new ArrayList<>();
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
        // Navigation is stopped before destroy releases the instance that onCreate obtained.
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
    }

    /**
     * These three callbacks do nothing here; a subclass overrides them to react to init, route and
     * location events.
     */
    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }
}
