/*
 * Fills in a toolbar found in the activity's own layout, through ViewTool.findById. Every initTop
 * overload first calls the title-only version, which sets the text of the toolbar_center view. It
 * then optionally adds a click listener to the title, or fills the toolbar_right view with text or
 * an icon and a listener. The layout must contain toolbar_center, and also toolbar_right for the
 * right-side overloads.
 */
package jiguang.useryifu.Util

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import jiguang.useryifu.R

object InitTopView {
    fun initCenter(activity: Activity, title: String) {
        val center = ViewTool.findById<TextView>(activity, R.id.toolbar_center)
        center.text = title
    }

    fun initTop(activity: Activity, title: String) {
        initCenter(activity, title)
    }

    fun initTop(activity: Activity, title: String, listener: View.OnClickListener) {
        initTop(activity, title)
        // The listener goes on the title view itself, so tapping the title fires it.
        ViewTool.findById<TextView>(activity, R.id.toolbar_center).setOnClickListener(listener)
    }

    fun initTop(activity: Activity, title: String, rightStr: String, listener: View.OnClickListener) {
        initTop(activity, title)
        val rightTv = ViewTool.findById<TextView>(activity, R.id.toolbar_right)
        rightTv.text = rightStr
        rightTv.setOnClickListener(listener)
    }

    /**
     * The right view gets only an icon here and keeps whatever text the layout gave it.
     */
    fun initTop(activity: Activity, title: String, drawId: Int, listener: View.OnClickListener) {
        initTop(activity, title)
        val rightTv = ViewTool.findById<TextView>(activity, R.id.toolbar_right)
        addDraw(activity, rightTv, drawId)
        rightTv.setOnClickListener(listener)
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
     * intrinsic size first. The icon is placed at the left, before the text, and the !! fails if
     * drawId resolves to no drawable.
     */
    fun addDraw(activity: Activity, view: TextView, drawId: Int) {
        //获取图片
        val drawable = ContextCompat.getDrawable(activity, drawId)
        //这一步是必要的，否则，没有图片
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        view.setCompoundDrawables(drawable, null, null, null)
    }
}
