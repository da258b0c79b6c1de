/*
 * Connects the four view fields of a share-code row holder to the views in its inflated row, and
 * nulls them on unbind. ButterKnife.bind finds this class from the holder's binary name,
 * PaperSharePwdAdapter$PaperSharePwdHolder.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperSharePwdAdapter$PaperSharePwdHolder_ViewBinding implements Unbinder {
  private PaperSharePwdAdapter.PaperSharePwdHolder target;

  public PaperSharePwdAdapter$PaperSharePwdHolder_ViewBinding(PaperSharePwdAdapter.PaperSharePwdHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, so a mismatched
    // layout fails when the holder is created.
    target.tvPwdType = Utils.findRequiredViewAsType(source, R.id.tv_pwd_type, "field 'tvPwdType'", TextView.class);
    target.tvPwdString = Utils.findRequiredViewAsType(source, R.id.tv_pwd_string, "field 'tvPwdString'", TextView.class);
    target.tvPwdUse = Utils.findRequiredViewAsType(source, R.id.tv_pwd_use, "field 'tvPwdUse'", TextView.class);
    target.btnCopyPwd = Utils.findRequiredViewAsType(source, R.id.btn_copy_pwd, "field 'btnCopyPwd'", Button.class);
  }

  @Override
  public void unbind() {
    PaperSharePwdAdapter.PaperSharePwdHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwdType = null;
    target.tvPwdString = null;
    target.tvPwdUse = null;
    target.btnCopyPwd = null;
  }
}
