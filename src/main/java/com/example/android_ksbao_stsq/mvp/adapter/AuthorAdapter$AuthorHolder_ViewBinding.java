/*
 * Fills an AuthorHolder's six view fields from its row view and clears them again on unbind. Every
 * lookup is required, so a missing id or wrong view type fails the binding with an exception.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AuthorAdapter$AuthorHolder_ViewBinding implements Unbinder {
  private AuthorAdapter.AuthorHolder target;

  @UiThread
  public AuthorAdapter$AuthorHolder_ViewBinding(AuthorAdapter.AuthorHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'tvNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", Button.class);
    target.tvLightContent = Utils.findRequiredViewAsType(source, R.id.tv_light_content, "field 'tvLightContent'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorAdapter.AuthorHolder target = this.target;
    // Guards against unbinding twice; the holder reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.tvInfo = null;
    target.btnCollect = null;
    target.tvLightContent = null;
    target.ivType = null;
  }
}
