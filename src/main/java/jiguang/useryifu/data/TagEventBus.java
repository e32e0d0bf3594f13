/*
 * Wraps one string tag, set at construction and publicly reassignable.
 */
package jiguang.useryifu.data;

public class TagEventBus {
    public String tag;

    public TagEventBus(String tag) {
        this.tag = tag;
    }
}
