/*
 * Runs a bundled web page that practises a downloaded paper entirely offline. initView decrypts
 * the paper file named by the "path" extra into mPaperJson and builds the page address from the
 * user id, the paper id and the mode. setWebView configures and loads the WebView and exposes
 * OnAndroidTool to the page's JavaScript as "onAndroidTool". Through that bridge the page reads
 * the paper JSON, and reads and writes history answers, wrong answers and per-user settings in the
 * local database. The lifecycle callbacks forward pause and resume to the WebView and destroy it
 * on exit.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.db.GreenDaoManager;
import com.example.android_ksbao_stsq.db.bean.ErrorAnswer;
import com.example.android_ksbao_stsq.db.bean.HistoryAnswer;
import com.example.android_ksbao_stsq.db.bean.PaperSettings;
import com.example.android_ksbao_stsq.mvp.view.LollipopFixedWebView;
import com.example.android_ksbao_stsq.util.EncryptionAndDeciphering;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.io.File;

import timber.log.Timber;

public class OfflineWebActivity extends BaseActivity {
    @BindView(R.id.container_constraint)
    ConstraintLayout containerConstraint;
    @BindView(R.id.webView)
    LollipopFixedWebView mWebView;

    /**
     * Holds the decrypted paper content for getPaperJson. It stays null when the path extra is
     * missing, and the page then receives "".
     */
    private String mPaperJson;

    @Override
    public void initView() {
        hideToolbar(true);
        //传递数据
        int paperId = getIntent().getIntExtra("paperId", 0);
        int from = getIntent().getIntExtra("from", 0);
        String jsonPath = getIntent().getStringExtra("path");
        // Without a path there is nothing to decrypt, so the WebView is never set up and the
        // screen stays blank.
        if (jsonPath == null) {
            ToastUtil.toastCenter("查询本地试卷失败");
            return;
        }
        File paperFile = new File(jsonPath);

        mPaperJson = EncryptionAndDeciphering.decipherFileTOContent(paperFile);

        //加载html和传参
        String from_str;
        // Mode 0 becomes orderTest and 1 becomes randomTest; any other value, 2 included, falls
        // through to errorTest.
        if (from == 0) {
            from_str = "orderTest";
        } else if (from == 1) {
            from_str = "randomTest";
        } else {
            from_str = "errorTest";
        }
        String url = "file:///android_asset/dist/index.html";
        // For example, user 12, paper 34 and from 1 give the suffix
        // "?userId=12&&paperId=34&&from=randomTest#/", which puts the values in the query string
        // ahead of the "#/" route.
        String urlParams =
                "?userId={userId}&&paperId={paperId}&&from={from}#/"
                        .replace("{userId}", String.valueOf(MmkvUtil.getInstance().getUserId()))
                        .replace("{paperId}", String.valueOf(paperId))
                        .replace("{from}", from_str);
        url = url + urlParams;

        Timber.tag("url-->").i(url);

        setWebView(url);
    }


    /**
     * 设置Web
     *
     * @param url URL
     */
    private void setWebView(String url) {
        // JavaScript is switched on because the page reaches the database through the
        // onAndroidTool bridge. Several wide-viewport and overview calls below repeat with
        // identical values, so the later calls change nothing.
        WebSettings settings = mWebView.getSettings();
        //设置js相关信息
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);  //允许js的调用
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许js打开窗口
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//设置可以放大缩小
        settings.setBuiltInZoomControls(true);//设置可以双击放大缩小
        settings.setDisplayZoomControls(false);//设置不显示设置缩放按钮
        settings.setLoadsImagesAutomatically(true);//自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码
        //混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //重点：5.0以上开启混合模式加载
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //开启本地dom存储
        settings.setDomStorageEnabled(true);
        //开启应用程序的缓存
        settings.setAppCacheEnabled(true);
        //排版
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true);  //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setUseWideViewPort(true);

        mWebView.setBackgroundColor(Color.TRANSPARENT);//加载背景为透明
        //记载url
        mWebView.loadUrl(url);

        // Only the bundled pages load in this WebView, which carries the database bridge; any
        // other address opens in the browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true in both branches stops the WebView from loading the request
                // itself. Asset pages are loaded here explicitly, and every other address goes to
                // an ACTION_VIEW intent.
                if (url.startsWith("file:///android_asset/")) {
                    webView.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        // Registered as window.onAndroidTool; its methods take user and paper ids exactly as the
        // page passes them.
        mWebView.addJavascriptInterface(new OnAndroidTool(), "onAndroidTool");
    }

    @Override
    protected void onPause() {
        // Pausing the WebView together with the activity stops its background processing while the
        // screen is hidden.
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
        // The WebView is detached from its ConstraintLayout before destroy, and the field is
        // nulled so the null check blocks a second destroy.
        if (null != mWebView) {
            containerConstraint.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_offline_web;
    }

    @Override
    public BaseContract.IPresenter createPresenter() {
        return null;
    }


    //以下为接口

    /**
     * 供网页js调用的接口
     */
    public class OnAndroidTool {
        /**
         * 试卷信息
         *
         * @return json
         */

        @JavascriptInterface
        public String getPaperJson(int userId, int paperId) {
            // Ignores both arguments and returns the decrypted paper; "" stands for no paper.
            if (mPaperJson != null) {
                return mPaperJson;
            } else return "";
        }

        /**
         * 查历史答案
         */
        @JavascriptInterface
        public String getHistoryAnswer(int userId, int paperId) {
            // Bridge calls arrive on a WebView background thread. The getters read the database
            // directly on that thread and return "" when no row exists.
            HistoryAnswer historyAnswer = GreenDaoManager.getInstance().getHistoryAnswer(userId, paperId);
            if (historyAnswer != null) {
                return historyAnswer.getAnswerJson();
            } else
                return "";
        }

        @JavascriptInterface
        public void upHistoryAnswer(int userId, int paperId, String answerJson) {
            // Writes are posted to the WebView's main-thread queue, so they run after this call
            // returns and in the order the page sent them. Each write updates the row for this
            // user and paper with the new answers and time, or inserts a new row when none exists.
            mWebView.post(() -> {
                long time = System.currentTimeMillis();
                HistoryAnswer historyAnswer = GreenDaoManager.getInstance().getHistoryAnswer(userId, paperId);
                if (historyAnswer != null) {
                    //有数据就更新
                    historyAnswer.setAnswerJson(answerJson);
                    historyAnswer.setUpdateTime(time);
                    GreenDaoManager.getInstance().updateHistoryAnswer(historyAnswer);
                } else {
                    //无数据就插入数据
                    historyAnswer = new HistoryAnswer();

                    historyAnswer.setUserId(userId);
                    historyAnswer.setPaperId(paperId);
                    historyAnswer.setAnswerJson(answerJson);
                    historyAnswer.setUpdateTime(time);
                    GreenDaoManager.getInstance().insertHistoryAnswer(historyAnswer);
                }
            });
        }

        @JavascriptInterface
        public String getErrorAnswer(int userId, int paperId) {
            ErrorAnswer errorAnswer = GreenDaoManager.getInstance().getErrorAnswer(userId, paperId);
            if (errorAnswer != null) {
                return errorAnswer.getAnswerJson();
            } else
                return "";
        }

        @JavascriptInterface
        public void upErrorAnswer(int userId, int paperId, String answerJson) {
            // Performs the same update-or-insert as upHistoryAnswer, applied to the ErrorAnswer
            // record for this user and paper.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    ErrorAnswer errorAnswer = GreenDaoManager.getInstance().getErrorAnswer(userId, paperId);
                    if (errorAnswer != null) {
                        //有数据就更新
                        errorAnswer.setAnswerJson(answerJson);
                        errorAnswer.setUpdateTime(time);
                        GreenDaoManager.getInstance().updateErrorAnswer(errorAnswer);
                    } else {
                        //无数据就插入数据
                        errorAnswer = new ErrorAnswer();

                        errorAnswer.setUserId(userId);
                        errorAnswer.setPaperId(paperId);
                        errorAnswer.setAnswerJson(answerJson);
                        errorAnswer.setUpdateTime(time);

                        GreenDaoManager.getInstance().insertErrorAnswer(errorAnswer);
                    }
                }
            });
        }


        /**
         * 用户对试卷的配置信息
         */
        @JavascriptInterface
        public String getUserSetting(int userId) {
            // Settings are keyed by user id alone, so all of one user's papers share a single
            // record.
            PaperSettings paperSettings = GreenDaoManager.getInstance().getPaperSettings(userId);
            if (paperSettings != null) {
                return paperSettings.getPaperSetting();
            } else return "";
        }


        @JavascriptInterface
        public void upUserSetting(int userId, String setting) {
            // Updates or inserts the user's settings on the main thread. Unlike the answer
            // records, no update time is stored.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    PaperSettings paperSettings = GreenDaoManager.getInstance().getPaperSettings(userId);
                    if (paperSettings != null) {
                        paperSettings.setPaperSetting(setting);
                        GreenDaoManager.getInstance().updatePaperSettings(paperSettings);
                    } else {
                        paperSettings = new PaperSettings();
                        paperSettings.setUserId(userId);
                        paperSettings.setPaperSetting(setting);
                        GreenDaoManager.getInstance().insertPaperSettings(paperSettings);
                    }
                }
            });
        }

        /**
         * 关闭web关闭activity
         */
        @JavascriptInterface
        public void onFinishWeb() {
            // Finishing the activity runs onDestroy, which detaches and destroys this WebView.
            finish();
        }

        /**
         * 输出网页日志
         */
        @JavascriptInterface
        public void onAndroidLog(String deBug) {
            // Page log lines go to Timber under the tag "jsLog".
            Timber.tag("jsLog").i(deBug);
        }
    }
}
