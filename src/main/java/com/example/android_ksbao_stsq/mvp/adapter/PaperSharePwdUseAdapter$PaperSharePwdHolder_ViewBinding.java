/*
 * Connects the name, phone and time fields of a share-code usage row holder to their views, and
 * nulls them on unbind, with the same once-only unbind check as the other holders.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

/**
 * The holder's simple name, PaperSharePwdHolder, is the same as the one in PaperSharePwdAdapter.
 * The outer class in the binary name keeps the two binding classes apart.
 */
public class PaperSharePwdUseAdapter$PaperSharePwdHolder_ViewBinding implements Unbinder {
  private PaperSharePwdUseAdapter.PaperSharePwdHolder target;

  public PaperSharePwdUseAdapter$PaperSharePwdHolder_ViewBinding(
      PaperSharePwdUseAdapter.PaperSharePwdHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PaperSharePwdUseAdapter.PaperSharePwdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
  }
}
