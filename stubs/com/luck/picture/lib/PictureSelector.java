/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry), minimal
 * until the shared one lands: openGallery(..).forResult(code) asks the system's image picker
 * (ACTION_PICK) and obtainMultipleResult reads the chosen file (a file: Uri) from its answer.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data != null && data.getData() != null) list.add(new LocalMedia(data.getData().getPath()));
        return list;
    }

    void pick(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }
}
