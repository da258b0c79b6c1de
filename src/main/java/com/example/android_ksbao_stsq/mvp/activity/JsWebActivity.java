package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * @Description:资讯、公告等带JS交互的网页
 */
public class JsWebActivity extends BingLiWebActivity {

    @Override
    public void initView() {
        super.initView();
        mWebView.addJavascriptInterface(new OnAndroidTool(), "onAndroidTool");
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
                    startActivityForResult(new Intent(JsWebActivity.this, LoginActivity.class), 200);
                    break;
            }
        }
    }
}
