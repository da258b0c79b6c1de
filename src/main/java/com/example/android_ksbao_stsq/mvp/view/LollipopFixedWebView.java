/*
 * A WebView whose constructors, on API 21 and 22 only, replace the given context with one created
 * from an empty Configuration. On every other API level the context is passed on unchanged.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * @desc 修复Android 5.x上WebView与AppCompat资源冲突导致的崩溃
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    /**
     * This is static because the swap has to happen inside the super(...) argument, where no
     * instance method can be called yet.
     */
    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
