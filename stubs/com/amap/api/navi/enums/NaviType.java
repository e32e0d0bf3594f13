/* Stand-in for the AMap navigation SDK (com.amap.api.navi, served as navi-3dmap): the served package
 * needs its native renderer and GPS engine (.so), which cannot load under Robolectric. Only the
 * members the app calls; a run or test feeds GPS fixes through AMapNavi.gpsFix. */
package com.amap.api.navi.enums;

/** Navigation kinds for AMapNavi.startNavi. */
public class NaviType {
    public static final int GPS = 1;
}
