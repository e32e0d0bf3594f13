/*
 * Looks up a view by id in an activity or inside a parent view, and casts it to whatever view type
 * the caller asks for.
 */
package jiguang.useryifu.Util

import android.app.Activity
import android.view.View

/**
 * findById
 */

object ViewTool {

    fun <V : View> findById(activity: Activity, resId: Int): V {
        //也等同于activity.findViewById<V>(resId)
        return activity.findViewById<View>(resId) as V
    }

    fun <V : View> findById(view: View, id: Int): V {
        return view.findViewById<View>(id) as V
    }
}
