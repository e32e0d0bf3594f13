/* Stand-in for the AMap navigation SDK (com.amap.api.navi, served as navi-3dmap): the served package
 * needs its native renderer and GPS engine (.so), which cannot load under Robolectric. Only the
 * members the app calls; a run or test feeds GPS fixes through AMapNavi.gpsFix. */
package com.amap.api.maps.model;

/** A point on the map. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
