/*
 * Opens the PictureSelector gallery for images, limited to one pick in single mode. The choice
 * returns to the caller's onActivityResult under PictureConfig.CHOOSE_REQUEST.
 */
package jiguang.useryifu.Util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class CommonUtils {

    /**
     * 从相册选一张图片, 结果回到 activity 的 onActivityResult (PictureConfig.CHOOSE_REQUEST)
     */
    public static void selectPic(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
