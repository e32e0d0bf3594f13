/*
 * Sets the root folder once through init and creates it on disk.
 */
package jiguang.useryifu.pickerimage.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 图片等文件的存放目录
 */
public class StorageUtil {

    private static String sRoot;

    /**
     * @param rootPath 根目录, 为空时用应用的文件目录
     */
    public static void init(Context context, String rootPath) {
        sRoot = TextUtils.isEmpty(rootPath) ? context.getFilesDir().getAbsolutePath() : rootPath;
        // mkdirs returns false when the folder already exists, and that result is not checked.
        new File(sRoot).mkdirs();
    }
}
