/*
 * Web screen that loads either a help page or a given product page in a WebView. onCreate reads
 * the page id, product id, URL, title and browser flag from the intent, configures the WebView in
 * initUI and calls loadPage to build and load the address. The WebViewClient decides where each
 * navigation goes, drives the progress bar and blanks the view on load errors. When a product id
 * is set, it also logs a product display as each page finishes. Back steps through the WebView
 * history first, and the title's right button reloads.
 */
package com.jaltetix.caidai.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.util.LogUtils;
import com.jaltetix.caidai.util.MiscUtil;
import com.jaltetix.caidai.util.NetUtil;
import com.jaltetix.caidai.widget.TitleView;

public class HelpActivity extends YdBaseActivity {

    /**
     * Help page id, appended to the default help address when no URL is given.
     */
    private int id;
    private WebView wvAdver;
    private ProgressBar pbData;

    /**
     * A non-zero value makes loadPage use the URL extra as received and turns on display logging.
     */
    private int productid;
    private String url;
    private String title;
    /**
     * A non-zero value sends every link the page follows to an external app instead of this
     * WebView.
     */
    private int tobrowser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        id = getIntent().getIntExtra(KEY_DATA, 0);
        productid = getIntent().getIntExtra(KEY_PRODUCT_ID, 0);
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        tobrowser = getIntent().getIntExtra(KEY_TOBROWSER, 0);
        initUI();
        loadPage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initUI() {
        TitleView titleView = (TitleView) findViewById(R.id.v_title);
        // An empty or missing title falls back to the default help caption.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("帮助");
        }
        titleView.setLeftBack();
        titleView.setLeftClose();
        titleView.setRightClick(R.drawable.j_refresh_white, this);

        wvAdver = (WebView) findViewById(R.id.wv_data);
        pbData = (ProgressBar) findViewById(R.id.pb_data);
        wvAdver.getSettings().setJavaScriptEnabled(true);
        wvAdver.getSettings().setDomStorageEnabled(true);
        // Page scripts can reach HelpJavaScriptInterface under the name android.
        wvAdver.addJavascriptInterface(new HelpJavaScriptInterface(), "android");
        wvAdver.setWebChromeClient(new WebChromeClient());
        wvAdver.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never navigates on its own. The link
                // is either reissued through loadUrl or handed to another app.
                if (tobrowser != 0) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbData.setVisibility(View.GONE);

                if (productid > 0) {
                    // Every page that finishes loading records another display, not just the first
                    // one.
                    CommManager.setOper("detail_h5", "" + productid, OPER_DISPLAY);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Swapping the failed page for about:blank and clearing history keeps the error
                // page out of back navigation. The toast appears only when the device has no
                // network.
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();

                if (!NetUtil.isNetWorkOn(mContext)) {
                    MiscUtil.toastShortShow(mContext, "网络连接异常，请检查网络");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                // Web addresses load normally. For any other scheme the response stays null while
                // an outside app is asked to open the link.
                if (url.startsWith("http") || url.startsWith("https")) {
                    //继续加载
                    response = super.shouldInterceptRequest(view, url);
                } else {
                    //其它交给系统处理
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    in.addCategory(Intent.CATEGORY_BROWSABLE);
                    // The browsable category, with component and selector cleared, keeps the link
                    // from naming a specific component to launch. A missing handler is only
                    // logged.
                    in.setComponent(null);
                    in.setSelector(null);
                    try {
                        startActivity(in);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("loadUrl", url);
                    }
                }
                return response;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles only the refresh button; unlike the other screens, the click is not passed on to
        // the base class.
        switch (v.getId()) {
            case R.id.title_right:
                loadPage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history before leaving the screen.
        if (wvAdver.canGoBack()) {
            wvAdver.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void loadPage() {
        String loadurl = "";

        LogUtils.e("aaa","aa"+url);

        // Without a URL the default help page gets the id as a query parameter; for example, id 3
        // gives help.aspx?id=3. A given URL gets ltnothing=1 appended with "?" or "&", depending
        // on whether it already has a query; for example, page?a=1 becomes page?a=1&ltnothing=1.
        if (TextUtils.isEmpty(url)) {
            loadurl = "https://api.lender.example/help/help.aspx";
            if (loadurl.contains("?")) {
                loadurl += "&id=" + id;
            } else {
                loadurl += "?id=" + id;
            }
        } else {
            loadurl = url;
            if (loadurl.contains("?")) {
                loadurl += "&ltnothing=1";
            } else {
                loadurl += "?ltnothing=1";
            }
        }

        // With no product id, the address goes through CommManager.makePageUrl with an empty
        // second argument. With a product id, the URL extra is loaded exactly as received, without
        // the parameter added above.
        if (productid == 0) {
            loadurl = CommManager.makePageUrl(loadurl, "");
        } else {
            loadurl = url;
        }
        LogUtils.e("loadUrl", loadurl);
        wvAdver.loadUrl(loadurl);

    }


   final class HelpJavaScriptInterface {
        @JavascriptInterface
        public void exp(String ss) {
        }
    }
}
