/*
 * Attaches BindPhoneActivity's five view fields and routes clicks on the captcha image, the
 * send-code button and the confirm button into its onViewClick. Each lookup runs under the given
 * root and throws, naming the field or method, when the id is absent from the layout. The three
 * clicked views are kept in fields so unbind can remove their listeners. unbind also clears the
 * activity's fields, and calling it twice throws.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View imgCodeView;
  private View msgCodeView;
  private View confirmView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", EditText.class);
    target.ivImgCode = Utils.findRequiredViewAsType(source, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_msg_code, "field 'btnSendCode'", Button.class);
    // iv_img_code is looked up twice, once as the ivImgCode field and once for its click, so one
    // view serves both roles.
    view = Utils.findRequiredView(source, R.id.iv_img_code, "method 'onViewClick'");
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btn_msg_code is both the btnSendCode field and a click source; onViewClick tells the three
    // sources apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_msg_code, "method 'onViewClick'");
    msgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.etPhone = null;
    target.etImgCode = null;
    target.ivImgCode = null;
    target.etMsgCode = null;
    target.btnSendCode = null;

    // Each listener is detached before its view reference is dropped.
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    msgCodeView.setOnClickListener(null);
    msgCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
