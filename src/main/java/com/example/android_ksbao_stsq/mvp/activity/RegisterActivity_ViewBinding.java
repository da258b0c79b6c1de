/*
 * Connects a RegisterActivity to its layout. The constructor looks up nine required views by id
 * and stores them in the activity's fields. Four of them (the image code, the send-code button,
 * the register button and the agreement checkbox) get debouncing listeners that call the
 * activity's onViewClick. This object keeps its own references to those four views so unbind can
 * detach their listeners later. unbind clears the activity's fields and the listeners, and a
 * second call throws.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296464;

  private View view2131296384;

  private View view2131296333;

  private View view2131296284;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set when this constructor runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    // Fetched once as a plain View so that the same object can be cast into the field and also
    // given a listener. The description names both the field and the method, and appears in the
    // failure message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onViewClick'");
    target.ivImgCode = Utils.castView(view, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
    view2131296464 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so rapid
    // taps reach onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_code, "field 'btnSendCode' and method 'onViewClick'");
    target.btnSendCode = Utils.castView(view, R.id.btn_msg_code, "field 'btnSendCode'", Button.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbt_agreement, "field 'cbAgreement' and method 'onViewClick'");
    target.cbAgreement = Utils.castView(view, R.id.cbt_agreement, "field 'cbAgreement'", CheckBox.class);
    view2131296284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is read into a local and the field is nulled first, so a second unbind fails at
    // once instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etImgCode = null;
    target.etPwd = null;
    target.etMsgCode = null;
    target.ivImgCode = null;
    target.btnSendCode = null;
    target.btnRegister = null;
    target.cbAgreement = null;
    target.tvAgreement = null;

    // Listeners are removed through this object's stored views, because the activity's fields were
    // already nulled above.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
  }
}
