/*
 * Shows a web page in a JavaScript-enabled WebView and lets the page call back into the app
 * through the OnAndroidTool bridge registered as "onAndroidTool". initView loads a "url" intent
 * extra if one is present, and for entry point 3 it also sends request 3 for the user.
 * callbackResult then builds the address from the returned guid according to "from" and loads it.
 * Request 3 is repeated on a "login" message or when the page calls onRefresh. Payment scheme
 * links go to external apps, and other links are reloaded in the WebView with a Referer header.
 * Pause, resume and destroy are forwarded to the WebView.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.KsbUserBean;
import com.example.android_ksbao_stsq.mvp.presenter.HomePresenter;
import com.example.android_ksbao_stsq.mvp.view.LollipopFixedWebView;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class KsbWebActivity extends BaseActivity<HomePresenter> {

    /**
     * Holds the current page address. It is given a default in initView and later replaced by the
     * intent extra or by callbackResult.
     */
    private String url;
    @BindView(R.id.webView)
    LollipopFixedWebView mWebView;
    @BindView(R.id.container_constraint)
    ConstraintLayout containerConstraint;
    /**
     * from selects how callbackResult builds the address, with cases 1 to 3. medicId and ksbId are
     * used only in case 2. All three default to 0 when the extra is absent.
     */
    private int from, medicId,ksbId;

    @Override
    public int createLayoutId() {
        return R.layout.activity_ksb_web;
    }

    @Override
    public void initView() {
        hideToolbar(true);
        setWebView();

        // The default is assigned but not loaded here. A page appears only from the "url" extra or
        // after request 3 completes.
        url = "https://quiz.vendor-a.example";

        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        medicId = intent.getIntExtra("medicId", 0);
        ksbId = intent.getIntExtra("ksbId", 0);
        // When both a url extra and from == 3 are given, this page loads first and is replaced
        // once request 3 returns.
        if (intent.hasExtra("url")){
            url = getIntent().getStringExtra("url");
            Timber.tag("url-->").i(url);
            mWebView.loadUrl(url);
        }
        // Only entry point 3 fetches the user at startup. Entries 1 and 2 wait for a "login"
        // message or a refresh from the page.
        if (from==3){
            mPresenter.requestNetwork(3,null);
        }
    }

    private void setWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // A fully transparent background lets the container show through before the page draws.
        mWebView.setBackgroundColor(0x00000000);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtil.toastBottom("未检测到支付宝客户端");
                    }
                    return true;
                } else {
                    // Every other link, http included, is reloaded in this WebView with an added
                    // Referer header. Returning true tells the WebView that this code has handled
                    // the navigation itself.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://portal.vendor-b.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                if (request.isForMainFrame()) {
                }
            }

        });
        // The page reaches the methods of OnAndroidTool as window.onAndroidTool. Methods marked
        // @JavascriptInterface are called on a WebView background thread, not the main thread.
        mWebView.addJavascriptInterface(new OnAndroidTool(), "onAndroidTool");
    }

    @Override
    public void onActivityMessageEvent(MessageEvent messageEvent) {
        // After a login, request 3 is sent again so the address is rebuilt with the new guid.
        if (messageEvent.getMessage().equals("login")){
            mPresenter.requestNetwork(3,null);
        }
    }


    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        if (requestCode == 3) {
            KsbUserBean bean = (KsbUserBean) o;
            // A null user result is ignored and the current page stays.
            if (bean == null) {
                return;
            }
            // 根据入口拼接页面地址
            switch (from) {
                case 1:
                    url = "https://api.vendor-a.example/stWebNew/vue/index.html?guid={guid}#/KSQksbao".replace("{guid}", bean.getGuid());
                    break;
                case 2:
                    url = "https://api.vendor-a.example/stWebNew/vue/index.html?guid={guid}&MediClassID={MediClassID}&KsbClassID={KsbClassID}#/KSQksbao"
                            .replace("{guid}", bean.getGuid())
                            .replace("{MediClassID}", String.valueOf(medicId))
                            .replace("{KsbClassID}", String.valueOf(ksbId));
                    break;
                case 3:
                    url = "https://portal.vendor-b.example/way?token={guid}&ac=5288"
                            .replace("{guid}", bean.getGuid());
                    break;
            }
            // 日志中隐藏登录凭证
            Timber.tag("url-->").i(url.replace(bean.getGuid(), "***"));
            mWebView.loadUrl(url);
        }
    }


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }


    /**
     * Bridge object exposed to page JavaScript. Each method runs app actions on the page's
     * request.
     */
    public class OnAndroidTool {

        @JavascriptInterface
        public void onFinish() {
            finish();
        }

        @JavascriptInterface
        public void onLaunchMiniProgram(String userName) {
            // A new WeChat API instance is created on each call, and it opens the mini program
            // whose id the page passes in userName.
            IWXAPI api = WXAPIFactory.createWXAPI(KsbWebActivity.this, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }


        @JavascriptInterface
        public void onStartKsb() {
            // Opens a new instance with entry point 3, which fetches the user itself in initView.
            Intent intent = new Intent(KsbWebActivity.this, KsbWebActivity.class);
            intent.putExtra("from",3);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onRefresh() {
            mPresenter.requestNetwork(3,null);
        }

        @JavascriptInterface
        public void onBackRefresh(int status) {
            // Status 0 closes this screen, 1 and 2 open LoginActivity with request code 200, and
            // any other value is ignored.
            switch (status){
                case 0:
                    finish();
                    break;
                case 1:
                case 2:
                    //跳转登录
                    Intent intent = new Intent(KsbWebActivity.this,LoginActivity.class);
                    startActivityForResult(intent,200);
                    break;
            }

        }


        @JavascriptInterface
        public void showLoginTip() {
            // The login flag from MmkvUtil decides between opening entry point 3 and showing a
            // toast.
            if (MmkvUtil.getInstance().getUserLoginState()){
                Intent intent = new Intent(KsbWebActivity.this, KsbWebActivity.class);
                intent.putExtra("from",3);
                startActivity(intent);
            }else {
                ToastUtil.toastBottom("请先登录后使用");
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and finishes the activity only when there
        // is none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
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

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy, and the field is nulled so
            // the null check skips this block on a repeated call.
            containerConstraint.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
