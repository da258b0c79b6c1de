/*
 * A web screen built on WebActivity that hides the toolbar, stops the WebView from saving
 * passwords, lets page scripts open windows, and uses a transparent background (color 0 is ARGB
 * all zero). onPause and onResume pass the lifecycle on to the WebView.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.webkit.WebSettings;

/**
 * @Description:病例站点网页，无标题栏
 */
public class BingLiWebActivity extends WebActivity {

    @Override
    public void initView() {
        super.initView();
        hideToolbar(true);
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setBackgroundColor(0);
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }
}
