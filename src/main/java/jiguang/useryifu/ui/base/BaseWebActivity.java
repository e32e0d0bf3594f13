/*
 * Base screen that places an AgentWeb browser inside the web_fl frame. Subclasses supply the URL,
 * the chrome and view clients, and any extra setup. initView builds the browser and starts loading
 * the URL, then stores the created WebView and calls initWebView. The resume, pause and destroy
 * callbacks are passed on to AgentWeb's web lifecycle.
 */
package jiguang.useryifu.ui.base;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.agentweb.AgentWeb;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.StatusBarUtilfromChen;

import org.jetbrains.annotations.Nullable;

public abstract class BaseWebActivity<T extends BasePresenter<?>> extends BaseActivity<T> {
    protected FrameLayout mLayout;

    protected WebView mWebView;
    protected AgentWeb mAgentWeb;
    protected ProgressBar mProgress;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mLayout = findViewById(R.id.web_fl);
        mProgress = findViewById(R.id.web_progress_bar);
        StatusBarUtilfromChen.setLightMode(this);
        // The web view fills the frame.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(android.R.color.transparent)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getLoadUrl());
        // The WebView is read only after go() has created it, so mWebView can be used inside
        // initWebView.
        mWebView = mAgentWeb.getWebCreator().getWebView();
        initWebView(savedInstanceState);

    }

    /**
     * Runs last in initView, after loading has already begun.
     */
    protected abstract void initWebView(@Nullable Bundle savedInstanceState);

    /**
     * This and getWebViewClient are called while the builder runs, which is before initWebView, so
     * they must not depend on anything initWebView sets up.
     */
    protected abstract WebChromeClient getWebChromeClient();

    protected abstract WebViewClient getWebViewClient();

    /**
     * Read once while the browser is being built, and its result is loaded at once.
     */
    protected abstract String getLoadUrl();


    @Override
    protected void onResume() {
        // The web view is resumed before the rest of the activity resumes, and in onPause it is
        // paused before super.onPause.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web lifecycle is destroyed after the activity's own teardown has finished.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
