/*
 * Stand-in for the Baidu face SDK's manager (com.baidu.aip, not served by any registry). Its
 * licence check stays in force: init looks for the licence file in the app's assets and, as the
 * vendor's signature over it cannot be checked here and no key is made, refuses every licence.
 * The live-face screen asks isInitSuccess() before it captures anything.
 */
package com.baidu.aip;

import android.content.Context;

import com.baidu.idl.facesdk.FaceTracker;

import java.io.IOException;
import java.io.InputStream;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private final FaceTracker tracker = new FaceTracker();
    private boolean initSuccess;
    private String initMessage = "人脸识别SDK未初始化";

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String licenseID, String licenseFileName) {
        initSuccess = false;
        try (InputStream in = context.getAssets().open(licenseFileName)) {
            initMessage = "人脸识别授权校验失败（" + licenseID + "）";
        } catch (IOException e) {
            initMessage = "人脸识别授权文件不存在：" + licenseFileName;
        }
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public String getInitMessage() {
        return initMessage;
    }

    public FaceTracker getFaceTracker(Context context) {
        return tracker;
    }
}
