/*
 * Feeds BaseWebActivity the page to load and the clients to use. The url comes from the intent
 * extra "url" and is null when that extra is absent. The "title" extra replaces the window title
 * only when it is non-empty. No presenter is needed, so initPresenter does nothing, and both
 * clients are the platform defaults.
 */
package jiguang.useryifu.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.ralvonia.coldchain.base.BaseView;

import jiguang.useryifu.ui.base.BasePresenter;
import jiguang.useryifu.ui.base.BaseWebActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 网页: 加载 Intent 的 url, 有 title 时显示标题
 */
public class WebActivity extends BaseWebActivity<BasePresenter<BaseView>> {

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initWebView(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) setTitle(title);
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient();
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    @Override
    protected String getLoadUrl() {
        return getIntent().getStringExtra("url");
    }
}
