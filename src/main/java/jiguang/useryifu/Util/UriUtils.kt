package jiguang.useryifu.Util

import android.content.Context

object UriUtils {

    fun getUriType(uri: String): UriType {
        if (uri.startsWith("android.resource:"))
            return UriType.DRAWABLE

        return if (uri.startsWith("file:///android_asset/"))
            UriType.ASSETS
        else if (uri.startsWith("file://") && !uri.contains("android_asset"))
            UriType.FILE
        else
            UriType.OTHER

    }


    /**
     * 获取uri中资源的文件名
     */
    fun getResourceID(context: Context, uri: String): String {
        // Only the length of this prefix is used: the uri must start with it, because the prefix
        // text itself is never compared.
        val scheme = "android.resource://" + context.packageName + "/"
        return uri.substring(scheme.length)
    }

    /**
     * 获取FILE型Uri的文件路径
     */
    fun getFilePath(uri: String): String? {
        var file: String? = null
        // Returns null for any uri that is not FILE, including assets.
        if (getUriType(uri) != UriType.FILE) {

        } else {
            file = uri.substring("file://".length)
        }
        return file
    }

    /**
     * 获取Asset型Uri的文件路径
     */
    fun getAssetsPath(uri: String): String? {
        var file: String? = null
        if (getUriType(uri) != UriType.ASSETS) {

        } else {
            file = uri.substring("file:///android_asset/".length)
        }
        return file
    }
}
