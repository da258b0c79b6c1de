/*
 * Shows a paper as a web page, filling the signed-in user's id and guid into placeholders of the
 * URL passed in the intent, and lets the page's script call back into the app. initView reads the
 * intent extras, configures the WebView, then loads the filled URL. When a "login" message event
 * arrives, the same placeholders are refilled from the current stored values and the page reloads.
 * The script bridge can post a list-refresh event, open the payment screen for this paper, close
 * the screen or open login. Back asks for confirmation, and the lifecycle methods forward pause
 * and resume to the WebView and tear it down on destroy.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.mvp.view.LollipopFixedWebView;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * @Description:WebView
 */
public class PaperWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    LollipopFixedWebView mWebView;
    @BindView(R.id.container_constraint)
    ConstraintLayout containerConstraint;

    /**
     * defaultUrl keeps the template with its {userID} and {guid} placeholders so it can be
     * refilled after login, while webUrl holds the filled copy that is actually loaded.
     */
    private String defaultUrl;
    private String webUrl;
    /**
     * Defaults to 0 when the extra is absent, and is forwarded unchanged to the payment screen
     * together with title.
     */
    private int paperId;
    private String title;

    @Override
    public void initView() {
        hideToolbar(true);
        // Settings and the script bridge are set up before the first loadUrl so the first page
        // already runs with JavaScript and can reach onAndroidTool.
        setWebViewSettings();
        defaultUrl = getIntent().getStringExtra("url");
        paperId = getIntent().getIntExtra("paperId", 0);
        title = getIntent().getStringExtra("title");
        // String.replace swaps every occurrence, so a template like "...?u={userID}&g={guid}" with
        // user id 12 becomes "...?u=12&g=" plus the stored guid; with no url extra, webUrl stays
        // unset.
        if (null != defaultUrl)
            webUrl = defaultUrl.replace("{userID}", String.valueOf(MmkvUtil.getInstance().getUserId()))
                    .replace("{guid}", String.valueOf(MmkvUtil.getInstance().getGuid()));
        // 只记录未填充用户信息的地址
        Timber.tag("url-->").i(defaultUrl);
        mWebView.loadUrl(webUrl);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_web;
    }

    @Override
    public BaseContract.IPresenter createPresenter() {
        return null;
    }
    
    private void setWebViewSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//设置支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setDisplayZoomControls(false);//隐藏缩放控件
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page pull http sub-resources; the check is needed because this setter
            // only exists from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        //开启文件读写
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        //设置背景色 透明
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        // Loading every link in this same view and returning true keeps navigation inside the app
        // instead of handing the URL to an outside browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //页面中若含有url请求则调用此处理逻辑
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完成时调用
                super.onPageFinished(view, url);
            }

            // Older error callback, reported per failed URL; only the base behaviour runs here.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //网页加载错误
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                } else {
                }
            }

            // Newer error callback, called once for each failed request; isForMainFrame tells the
            // page document apart from its images and scripts.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //判断是否为主页面请求
                if (request.isForMainFrame()) {
                }
            }
        });

        // Page script reaches OnAndroidTool under the name onAndroidTool, and only methods marked
        // @JavascriptInterface are visible to it.
        mWebView.addJavascriptInterface(new OnAndroidTool(), "onAndroidTool");
    }

    /**
     * Bridge methods are invoked by the WebView from script, on a thread other than the UI thread.
     */
    public class OnAndroidTool {

        @JavascriptInterface
        public void onRefreshList() { //刷新题库
            // Broadcasts "error_list" on the default EventBus for whatever subscriber refreshes
            // the question bank.
            EventBus.getDefault().post(new MessageEvent("error_list"));
        }

        @JavascriptInterface
        public void onPrintTest(String text1, String text2, int value1, int value2, int value3) {
            // Ignores all five arguments and only shows a "being improved" toast.
            ToastUtil.toastCenter("功能正在改进中，尽情期待");
        }

        @JavascriptInterface
        public void onPay() {//html呼叫安卓方法
            // Passes the paper id and title received in the intent on to the payment screen, with
            // request code 201.
            Intent intent = new Intent(PaperWebActivity.this, PaperPayActivity.class);
            intent.putExtra("paperId", paperId);
            intent.putExtra("title", title);
            startActivityForResult(intent, 201);
        }

        @JavascriptInterface
        public void onBackRefresh(int flag) {//0 关闭页面，1、2 跳转登录
            // Flag 0 closes this screen, 1 and 2 open login with request code 200, and any other
            // value is ignored.
            switch (flag) {
                case 0:
                    finish();
                    break;
                case 1:
                case 2:
                    Intent intent = new Intent(PaperWebActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 200);
                    break;
            }
        }
    }




    @Override
    public void onActivityMessageEvent(MessageEvent event) {
        // Only the "login" message matters here, and it rebuilds webUrl from the untouched
        // template so the new user's id and guid replace the placeholders; without a template
        // nothing reloads.
        if (event.getMessage().equals("login")) {
            if (null == defaultUrl)
                return;
            webUrl = defaultUrl.replace("{userID}", String.valueOf(MmkvUtil.getInstance().getUserId()))
                    .replace("{guid}", String.valueOf(MmkvUtil.getInstance().getGuid()));

            mWebView.loadUrl(webUrl);
        }
    }


    @SuppressLint("ResourceType")
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: confirm in the dialog finishes it, cancel or a
        // tap outside only dismisses the dialog.
        new BaseDialogFragment().setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder,final BaseDialogFragment dialog) {
                        holder.setText(R.id.tv_content,"退出做题？");
                        holder.setOnClickListener(R.id.btn_confirm,v -> {
                            finish();
                        });
                        holder.setOnClickListener(R.id.btn_cancel,v -> dialog.dismiss());
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own onPause, and resumed before its onResume
        // below.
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
            // Detaching the WebView from its parent before destroy() takes it out of the view
            // tree, and nulling the field makes the check above skip a second teardown.
            containerConstraint.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
