/*
 * Stand-in for the Baidu face SDK's tracker (com.baidu.idl.facesdk, not served by any registry):
 * holds the capture thresholds the app sets; the capture itself needs the licensed SDK.
 */
package com.baidu.idl.facesdk;

public class FaceTracker {
    public float blurThr, illumThr, notFaceThr, occluThr;
    public int cropFaceSize, minFaceSize, yaw, pitch, roll;
    public boolean checkQuality, verifyLive;

    public void set_blur_thr(float v) { blurThr = v; }

    public void set_illum_thr(float v) { illumThr = v; }

    public void set_cropFaceSize(int v) { cropFaceSize = v; }

    public void set_eulur_angle_thr(int yaw, int pitch, int roll) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }

    public void set_min_face_size(int v) { minFaceSize = v; }

    public void set_notFace_thr(float v) { notFaceThr = v; }

    public void set_occlu_thr(float v) { occluThr = v; }

    public void set_isCheckQuality(boolean v) { checkQuality = v; }

    public void set_isVerifyLive(boolean v) { verifyLive = v; }
}
