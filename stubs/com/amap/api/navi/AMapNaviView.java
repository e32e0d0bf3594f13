/* Stand-in for the AMap navigation SDK (com.amap.api.navi, served as navi-3dmap): the served package
 * needs its native renderer and GPS engine (.so), which cannot load under Robolectric. Only the
 * members the app calls; a run or test feeds GPS fixes through AMapNavi.gpsFix. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The navigation map view: a plain view here (the real one renders the map natively). */
public class AMapNaviView extends FrameLayout {

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
