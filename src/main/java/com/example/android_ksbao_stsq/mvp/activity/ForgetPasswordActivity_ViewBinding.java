/*
 * Binds ForgetPasswordActivity's five input fields from the given root view, or from the window's
 * decor view by default. The captcha image, send-code button and confirm button are each bound
 * both as a field and as a click source for onViewClick, behind debouncing listeners. Those three
 * views are kept so unbind can remove their listeners after nulling every field.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    private View view7f090108;
    private View view7f090060;
    private View view7f09004d;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is missing or the view has the wrong type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", EditText.class);
        target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'etPwd1'", EditText.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onViewClick'");
        target.ivImgCode = Utils.castView(view, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
        // Kept only so unbind can clear this view's listener.
        view7f090108 = view;
        // Debounced: a tap arriving right after one just handled is dropped before reaching
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The field name differs from the ID; the send-code button is reached as btnSendCode.
        view = Utils.findRequiredView(source, R.id.btn_msg_code, "field 'btnSendCode' and method 'onViewClick'");
        target.btnSendCode = Utils.castView(view, R.id.btn_msg_code, "field 'btnSendCode'", Button.class);
        view7f090060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f09004d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // The first unbind nulls target, so a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etImgCode = null;
        target.etMsgCode = null;
        target.etPwd = null;
        target.etPwd1 = null;
        target.ivImgCode = null;
        target.btnSendCode = null;
        target.btnConfirm = null;

        // Listeners are removed so the views stop referring to the activity, and the stored views
        // are then released.
        view7f090108.setOnClickListener(null);
        view7f090108 = null;
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
        view7f09004d.setOnClickListener(null);
        view7f09004d = null;
    }
}
