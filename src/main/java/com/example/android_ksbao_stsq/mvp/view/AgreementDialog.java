/*
 * Shows the service-agreement and privacy-policy dialog, with two clickable titles inside its text
 * and agree/disagree buttons. The constructor inflates the layout and turns the two titles in the
 * text into links. Each link opens WebActivity with a title and a page address. Both buttons
 * report to an OnDialogClickListener that the caller sets after construction.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.activity.WebActivity;
import com.example.android_ksbao_stsq.util.StringUtil;

/**
 * @desc 用户协议与隐私政策弹窗，首次启动时展示
 */
public class AgreementDialog extends Dialog {

    /**
     * This field is read only when a button is tapped, so it has to be set before the dialog is
     * shown.
     */
    private OnDialogClickListener onDialogClickListener;

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_agreement);
        // With cancelling off, back and outside touches do nothing; only the two buttons act.
        setCancelable(false);
        initAgreement(findViewById(R.id.tv_agreement_content));
        findViewById(R.id.tv_agree).setOnClickListener(v -> onDialogClickListener.onAgreeClick());
        findViewById(R.id.tv_disagree).setOnClickListener(v -> onDialogClickListener.onDisAgreeClick());
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * 初始化协议链接
     */
    private void initAgreement(TextView tvContent) {
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The layout text is trimmed, and span positions are computed on this same trimmed string,
        // which is then set back.
        String content = tvContent.getText().toString().trim();
        SpannableString spannableString = new SpannableString(content);
        // Each call finds the bracketed title in the text and links it to WebActivity with that
        // title resource and page.
        setLink(spannableString, content, "《服务协议》", R.string.services_agreement, "http://app.example/html/userAgrm.html");
        setLink(spannableString, content, "《隐私政策》", R.string.privacy_agreement, "http://app.example/html/userPrivacyAgrm.html");
        tvContent.setText(spannableString);
    }

    private void setLink(SpannableString spannableString, String content, String key, int titleId, String url) {
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("title", getContext().getResources().getString(titleId))
                        .putExtra("url", url));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in the app's orange without the default underline.
                ds.setColor(getContext().getResources().getColor(R.color.colorOrange));
                ds.setUnderlineText(false);
            }
        };
        // Start and end come from StringUtil lookups of key within content.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableString.setSpan(span, StringUtil.getStartPosition(key, content),
                StringUtil.getEndPosition(key, content), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnDialogClickListener {
        /**
         * 同意
         */
        void onAgreeClick();

        /**
         * 不同意
         */
        void onDisAgreeClick();
    }
}
