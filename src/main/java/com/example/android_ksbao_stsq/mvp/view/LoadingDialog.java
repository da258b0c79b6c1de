/*
 * A title-less, non-cancelable loading dialog whose message text can be changed through
 * setContent.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.example.android_ksbao_stsq.R;

/**
 * @desc 加载中弹窗
 */
public class LoadingDialog extends Dialog {

    private final TextView tvContent;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Back and outside touches cannot close it, so the caller has to dismiss it.
        setCancelable(false);
        tvContent = findViewById(R.id.tv_loading_content);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
