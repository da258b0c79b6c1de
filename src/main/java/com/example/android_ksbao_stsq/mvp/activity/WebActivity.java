/*
 * Shows a static web page whose address and toolbar title arrive as the intent extras "url" and
 * "title". initView sets up the LollipopFixedWebView bound from the layout, keeps every link the
 * page opens inside that same view, and then loads the address. The back key walks the page
 * history before it closes the screen, and onDestroy detaches and destroys the view. No presenter
 * is created, so the screen has no data layer of its own.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.mvp.view.LollipopFixedWebView;

/**
 * @Description:协议、教程等静态网页
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    LollipopFixedWebView mWebView;
    @BindView(R.id.container_constraint)
    ConstraintLayout containerConstraint;

    @Override
    public int createLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // A missing "title" extra gives an empty toolbar title, so null is never passed on.
        String title = getIntent().getStringExtra("title");
        setToolbarTitle(title != null ? title : "");
        hideToolRight(true);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // setMixedContentMode exists only from API 21, so older devices skip this setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public BaseContract.IPresenter createPresenter() {
        // A null presenter is returned because this screen makes no data calls.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history, and the activity closes only when no
        // earlier page is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its container before destroy() so it is no longer attached when
        // it is torn down. Setting the field to null makes a second pass skip this block.
        if (mWebView != null) {
            containerConstraint.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
