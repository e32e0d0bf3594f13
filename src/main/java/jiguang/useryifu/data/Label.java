package jiguang.useryifu.data;

/**
 * 标签 (MeFragment 只用到这个类型)
 */
public class Label {
}
