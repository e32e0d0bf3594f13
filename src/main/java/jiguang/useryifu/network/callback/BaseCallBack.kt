/*
 * Base Retrofit callback that can show a blocking progress dialog while a request runs. The
 * Context constructor shows the dialog immediately. onResponse and onFailure both call onFinish
 * first, which dismisses it, and then route the outcome: status 200 goes to onSuccess, any other
 * status goes to onError, and transport failures show a toast. Subclasses that override onFinish
 * must call super, or the dialog stays open.
 */
package jiguang.useryifu.network.callback

import android.app.ProgressDialog
import android.content.Context

import com.blankj.utilcode.util.ToastUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 网络访问回调封装类
 */

abstract class BaseCallBack<T>:Callback<T> {
    private var dialog: ProgressDialog? = null

    /**
     * With no context, no dialog is ever shown.
     */
    constructor()
    constructor(context: Context) {
       showDialog(context)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        onFinish()

        // Only exactly 200 counts as success; for example, 201 or 204 goes to onError.
        if (response.code() == 200) {
            onSuccess(call, response)
        } else {
            onError(call, response)
        }
    }

    /**
     * Failures close the dialog and show the same toast as onError.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        onFinish()
        ToastUtils.showShort("网络异常")
    }

    abstract fun onSuccess(call: Call<T>, response: Response<T>)

    open fun onError(call: Call<T>, response: Response<T>) {
        ToastUtils.showShort("网络异常")
    }

    private fun showDialog(context:Context) {
        // Cancelling is disabled for both outside touches and back presses, so only hideDialog
        // closes it.
        if (dialog == null) {
            dialog = ProgressDialog(context)
            dialog?.setMessage("加载中...")
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        }
        if (!dialog!!.isShowing) {
            dialog?.show()
        }
    }

    private fun hideDialog() {
        if (dialog != null) {
            dialog?.dismiss()
            // Clearing the field makes later calls to hideDialog do nothing.
            dialog=null
        }
    }

    open fun onFinish() {
        hideDialog()
    }

}
