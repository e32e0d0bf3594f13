/*
 * Pairs public, reassignable tag and code strings set at construction.
 */
package jiguang.useryifu.data;

public class WxLoginEventBus {
    public String tag;
    public String code;

    public WxLoginEventBus(String tag, String code) {
        this.tag = tag;
        this.code = code;
    }
}
