package jiguang.useryifu.ui.adapter;

/**
 * 标签列表的适配器 (MeFragment 只声明了这个类型的字段)
 */
public class LabelAdapter {
}
