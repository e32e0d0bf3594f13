package jiguang.useryifu.Util

/**
 * Category of a uri string, as decided by UriUtils.getUriType.
 */
enum class UriType {
    /**
     * assets
     */
    ASSETS,
    /**
     * 资源文件
     */
    DRAWABLE,
    /**
     * 本地文件
     */
    FILE,
    /**
     * 无效
     */
    OTHER
}
