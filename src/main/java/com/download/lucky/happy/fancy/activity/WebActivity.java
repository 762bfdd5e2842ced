/*
 * Hosts a JavaScript-enabled WebView under a title bar and a pull-to-refresh layout; subclasses
 * change only where the page comes from, by overriding getUrl. initView wires the back button, the
 * title and the clients. It also adds a JavaScriptInterface whose listener answers install checks
 * and reload requests from the page. It then loads getUrl's result if that is not empty. Back
 * first walks the WebView's history before leaving the screen, and onDestroy releases the WebView.
 */
package com.download.lucky.happy.fancy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.interfaces.JsListenner;
import com.download.lucky.happy.fancy.utils.CheckAppInstalledUtil;
import com.download.lucky.happy.fancy.web.JavaScriptInterface;
import com.download.lucky.happy.fancy.web.MySwipeRefreshLayout;
import com.download.lucky.happy.fancy.web.MyWebView;
import com.download.lucky.happy.fancy.web.WebUtil;

/**
 * The common web page (/web/common): loads WEB_URL, with the token added through WebUtil.handleUrl
 * unless need_token is WebUtil.NOT_TOKEN, under the title common_title. Pull down reloads it, and
 * the page talks to the app through JavaScriptInterface under the name JS_NAME.
 */
@Route(path = "/web/common")
public class WebActivity extends BaseActivity {
    public static final String WEB_URL = "h5url";
    public static final String COMMON_TITLE = "common_title";
    public static final String NEED_TOKEN = "need_token";
    public static final String JS_NAME = "android";

    /**
     * Protected so subclasses can reach the views; initView sets them, and they are null before it
     * runs.
     */
    protected MyWebView webView;
    protected MySwipeRefreshLayout refreshLayout;
    protected TextView titleView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_web);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        titleView = findViewById(R.id.web_title);
        webView = findViewById(R.id.webview);
        refreshLayout = findViewById(R.id.web_refresh);
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A title passed in the intent wins; without one, the page's own title is shown once it is
        // received.
        String title = getIntent().getStringExtra(COMMON_TITLE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Stops the pull-to-refresh spinner whenever a page load finishes, whether a pull or
        // onNeedRefresh started it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                refreshLayout.setRefreshing(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Re-reads the extra on each title, so a given title is never overwritten by page
                // titles, including after navigation inside the view.
                if (TextUtils.isEmpty(getIntent().getStringExtra(COMMON_TITLE))) {
                    titleView.setText(pageTitle);
                }
            }
        });
        // WebView methods must run on its own thread, and calls from JavaScript may arrive on the
        // bridge thread, so both answers are posted to the WebView rather than run in place.
        webView.addJavascriptInterface(new JavaScriptInterface(this, webView, new JsListenner() {
            @Override
            public void onjsreturn(String text) {
                // The page asks whether the app of package `text` is installed; the answer goes
                // back to its checkAppInstallResult(package, installed).
                final String script = "javascript:checkAppInstallResult('" + text + "',"
                        + CheckAppInstalledUtil.isInstalled(WebActivity.this, text) + ")";
                // For text "com.example.app" when that app is installed, the script is
                // javascript:checkAppInstallResult('com.example.app',true).
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script);
                    }
                });
            }

            @Override
            public void onNeedRefresh(int id) {
                // The id argument is not used; every refresh request reloads the whole page.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.reload();
                    }
                });
            }
        }), JS_NAME);
        refreshLayout.setViewGroup(webView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        // A null or empty URL loads nothing, and the page stays blank.
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * The address this page loads.
     */
    protected String getUrl() {
        // A null or empty extra is returned as is, so handleUrl never sees it; need_token defaults
        // to NORMAL when absent.
        String url = getIntent().getStringExtra(WEB_URL);
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return WebUtil.handleUrl(getIntent().getIntExtra(NEED_TOKEN, WebUtil.NORMAL), url);
    }

    @Override
    public void onBackPressed() {
        // A page reached through a link goes back to its previous page before the activity closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown; the WebView must not be used
        // after this.
        webView.destroy();
        super.onDestroy();
    }
}
