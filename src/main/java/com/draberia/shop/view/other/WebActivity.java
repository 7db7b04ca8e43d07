/*
 * Shows the page whose address arrives in the intent extra "url" inside a WebView, mirrors the
 * page title into the header, and lets the back button walk the page history before leaving. The
 * address is read while the layout id is supplied, settings and clients are installed in initUI,
 * and initData starts the load, so initData relies on both having run first.
 */
package com.draberia.shop.view.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;

import java.util.List;

/**
 * 网页：加载传入的 "url"，标题取网页标题
 */
public class WebActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.web_view)
    WebView webView;
    private String url;

    @Override
    public int getLayoutId() {
        // Read here as a side effect of getLayoutId; an empty or missing extra leaves nothing to
        // load in initData.
        url = StringUtils.GetIntentS(this, "url");
        return R.layout.activity_web;
    }

    @Override
    public void initUI() {
        addMarkToTop();
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are enabled so script-driven pages can run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web addresses itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                //其他协议(如打开第三方应用)交给系统处理
                try {
                    // Any other scheme is handed to whatever app handles it; when none does,
                    // startActivity throws and the address is only logged, and true is still
                    // returned so the WebView never tries to load it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    DBLog.i(TAG, "无法打开：" + url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the header text, so the header follows
                // navigation inside the page.
                tvContent.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        DBLog.i(TAG, "url:" + url);
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }

    //网页可后退时先后退
    @Override
    public void onBackPressed() {
        // Example: after following two links, two back presses return through the history and the
        // third leaves the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ActivityUtil.goBack(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the rest of the activity teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onObject(Object o, String action) {

    }

    @Override
    public void onList(List list, String action) {

    }

    @Override
    public void onError(String msg, String action) {

    }
}
