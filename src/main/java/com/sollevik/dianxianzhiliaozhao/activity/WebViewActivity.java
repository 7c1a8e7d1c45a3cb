/*
 * Shows the server's online-consulting page, HttpConstants.OnlineAsk, in a WebView built in code,
 * titled with the "KEY" extra.
 */
package com.sollevik.dianxianzhiliaozhao.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;

/** Free online consulting: the server's page, titled with the "KEY" extra. */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("KEY"));
        // The WebView is made in code rather than from a layout, so it becomes the whole content
        // view.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(HttpConstants.OnlineAsk);
    }
}
