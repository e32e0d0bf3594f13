/*
 * Base activity with a presenter of type T. onCreate sets the layout and stores the activity as
 * mContext. It then takes the presenter from TUtils.getT(this, 0) and hands it the context,
 * registers the activity with RxActivityTool, colours the status bar, and finally calls the
 * subclass hooks initPresenter and initView in that order. Because mContext is set before the
 * status bar code runs, the mContext!! there holds. onDestroy tells the presenter to clean up and
 * drops the activity's reference to it.
 */
package jiguang.useryifu.ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils

import com.jaeger.library.StatusBarUtil

import jiguang.useryifu.R
import jiguang.useryifu.Util.ConstantsUtils
import jiguang.useryifu.Util.RxSPTool
import jiguang.useryifu.Util.TUtils
import jiguang.useryifu.tool.RxActivityTool

abstract class BaseActivity<T : BasePresenter<*>> : AppCompatActivity() {

    protected var mPresenter: T? = null

    protected var mContext: Context? = null


    protected abstract fun getLayoutResId(): Int

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun initPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        mContext = this
        mPresenter = TUtils.getT(this, 0)!! //获取对于的p 层
        // The presenter receives its context before initPresenter and initView run, so both can
        // rely on it.
        if (mPresenter != null)
            mPresenter!!.mContext = mContext
        RxActivityTool.addActivity(this)
        initStatusBar()
        initPresenter()
        initView(savedInstanceState)
    }

    /**
     * 初始化状态栏颜色
     */
    protected fun initStatusBar() {
        val primaryColor = ContextCompat.getColor(mContext!!, R.color.white)
        // Colours the bar white, with alpha 0 from Android M (API 23) up and 50 below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, primaryColor, 0)
        } else {
            StatusBarUtil.setColor(this, primaryColor, 50)
        }
    }

    /**
     * 判断用户登录状态
     */
    protected fun isLogin(): Boolean {
        val wwUserId = RxSPTool.getString(this, ConstantsUtils.USER_ID) //判断用户是否登录的用户id
        // A missing (null) or empty stored id both mean not logged in.
        return !TextUtils.isEmpty(wwUserId)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (mPresenter != null)
            mPresenter!!.onDestroy()

        // The reference is cleared after the presenter's own cleanup, so the destroyed activity no
        // longer holds it.
        mPresenter = null
    }
}
