/*
 * Holds shared constants: key strings for stored user fields, an admin id, a WeChat app id,
 * service base addresses with a web path segment, and a request code.
 */
package jiguang.useryifu.Util

/**
 * 常量工具类
 */
object ConstantsUtils {
    const val USER_NICKNAME = "user_nickName"
    const val USER_OPENID = "user_openid"
    const val USER_AVATARURL = "user_avatarUrl"
    const val USER_GENDER = "user_gender"
    const val USER_PHONE = "user_phone"
    const val USER_PWD = "user_password"
    const val USER_MONEY = "user_money"
    /**
     * BaseActivity.isLogin reads this key through RxSPTool.getString and treats any non-empty
     * stored value as logged in.
     */
    const val USER_ID = "user_id"
    const val USER_PROFILE = "user_profile"
    const val adminId = 2
    //微信appid

    const val WECHAT_APPID = "WECHAT_APP_ID_PLACEHOLDER"
    const val BASE_URL = "https://app.service-host.example/"
    const val BASE_WEB = "yifubang/"

    const val URL = "https://app.service-host.example/data/"

    const val PGYURL="https://www.pgyer.com/"

    const val CODE_REQUEST = 8000



}
