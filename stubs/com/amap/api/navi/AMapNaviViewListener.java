/* Stand-in for the AMap navigation SDK (com.amap.api.navi, served as navi-3dmap): the served package
 * needs its native renderer and GPS engine (.so), which cannot load under Robolectric. Only the
 * members the app calls; a run or test feeds GPS fixes through AMapNavi.gpsFix. */
package com.amap.api.navi;

/** Listener of the navigation view (the plain stand-in view reports nothing). */
public interface AMapNaviViewListener {
}
