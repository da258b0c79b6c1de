/*
 * Lets a listener implement a single method that receives the full field text after every edit,
 * with the other two TextWatcher callbacks left empty.
 */
package com.example.android_ksbao_stsq.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化后回调当前文本
 */
public abstract class MyTextWatcher implements TextWatcher {

    public abstract void onTextInputChanged(String s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after every change, so clearing the field delivers an empty string, not null.
        onTextInputChanged(s.toString());
    }
}
