/*
 * Extends the web activity with a JavaScript bridge so the page can close itself or send the user
 * to login. After a "login" message it reloads the page as the logged-in user.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;

/**
 * @Description:资讯、公告等带JS交互的网页
 */
public class JsWebActivity extends BingLiWebActivity {

    @Override
    public void initView() {
        super.initView();
        // Page scripts reach the bridge's methods under the name "onAndroidTool".
        mWebView.addJavascriptInterface(new OnAndroidTool(), "onAndroidTool");
    }

    /** 从网页登录后，以登录用户的userID、guid重新加载访客地址 */
    @Override
    public void onActivityMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("login")) {
            // Only the exact text "userID=-1&guid=-1" is swapped, so a URL without it reloads
            // unchanged.
            mWebView.loadUrl(getIntent().getStringExtra("url").replace("userID=-1&guid=-1",
                    "userID=" + MmkvUtil.getInstance().getUserId() + "&guid=" + MmkvUtil.getInstance().getGuid()));
        }
    }

    public class OnAndroidTool {

        @JavascriptInterface
        public void onFinish() {
            finish();
        }

        @JavascriptInterface
        public void onBackRefresh(int flag) {//0 关闭页面，1、2 跳转登录
            switch (flag) {
                case 0:
                    finish();
                    break;
                case 1:
                case 2:
                    // Login opens with request code 200. Flags other than 0, 1 and 2 do nothing.
                    startActivityForResult(new Intent(JsWebActivity.this, LoginActivity.class), 200);
                    break;
            }
        }
    }
}
