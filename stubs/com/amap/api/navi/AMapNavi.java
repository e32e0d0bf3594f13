/* Stand-in for the AMap navigation SDK (com.amap.api.navi, served as navi-3dmap): the served package
 * needs its native renderer and GPS engine (.so), which cannot load under Robolectric. Only the
 * members the app calls; a run or test feeds GPS fixes through AMapNavi.gpsFix. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigator, one per application: init and every route calculation answer success on the
 * main looper; after startNavi each fix given to gpsFix reaches the listeners' onLocationChange.
 */
public class AMapNavi {
    private static AMapNavi instance;
    private final Context app;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    /** The last route asked for ("drive <strategy> from -> to" or "ride from -> to"), for runs and tests. */
    public String route;
    /** The navigation type started, 0 while not navigating. */
    public int naviType;

    private AMapNavi(Context app) {
        this.app = app;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        main.post(listener::onInitNaviSuccess);
    }

    /** The strategy code for the given preferences (one bit each). */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculated("drive " + strategy + " " + from.get(0) + " -> " + to.get(0));
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculated("ride " + from + " -> " + to);
    }

    private boolean calculated(String route) {
        this.route = route;
        main.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onCalculateRouteSuccess(new AMapCalcRouteResult());
        });
        return true;
    }

    public void startNavi(int naviType) {
        this.naviType = naviType;
    }

    public void stopNavi() {
        naviType = 0;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
    }

    /** The GPS device: a fix while navigating reaches every listener (answers false when not navigating). */
    public boolean gpsFix(double latitude, double longitude) {
        if (naviType == 0) return false;
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onLocationChange(new AMapNaviLocation(new NaviLatLng(latitude, longitude)));
        return true;
    }
}
