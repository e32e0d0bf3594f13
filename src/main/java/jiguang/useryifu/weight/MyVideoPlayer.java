/*
 * Subclasses JzvdStd with only its two constructors, so it behaves like that player and can be
 * declared in layouts.
 */
package jiguang.useryifu.weight;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 短视频页的播放器：饺子播放器的标准控件（setUp、startVideo、releaseAllVideos、thumbImageView）。
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
