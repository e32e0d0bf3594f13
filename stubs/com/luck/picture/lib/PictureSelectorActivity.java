/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): the picker screen. Lists the image
 * files of the device's pictures folder (Environment DIRECTORY_PICTURES) with a thumbnail each;
 * a tap answers RESULT_OK with that file, 取消 answers RESULT_CANCELED.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Unlike PictureSelector, which queries the MediaStore across all albums and lets the user mark
 * several items before confirming, this lists only image files lying directly in the public
 * Pictures folder, matched by extension. A single tap returns that one file at once.
 */
public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView cancel = row(list, "取消", dp);
        cancel.setOnClickListener(v -> finish());
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)"));
        if (files == null || files.length == 0) row(list, "没有图片", dp);
        else Arrays.sort(files);
        for (File file : files == null ? new File[0] : files) {
            TextView name = row(list, file.getName(), dp);
            ImageView thumb = new ImageView(this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            thumb.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
            ((LinearLayout) name.getParent()).addView(thumb, 0, new LinearLayout.LayoutParams((int) (56 * dp), (int) (56 * dp)));
            name.setOnClickListener(v -> pick(file));
            thumb.setOnClickListener(v -> pick(file));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private TextView row(LinearLayout list, String text, float dp) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextSize(16);
        label.setPadding((int) (12 * dp), 0, 0, 0);
        row.addView(label, new LinearLayout.LayoutParams(0, (int) (56 * dp), 1));
        label.setGravity(Gravity.CENTER_VERTICAL);
        list.addView(row);
        return label;
    }

    private void pick(File file) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(file.getPath()));
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }
}
