/*
 * Wires a UserHeadAdapter row holder to its layout: the constructor finds the icon and name views
 * in the row and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class UserHeadAdapter$UserHeadHolder_ViewBinding implements Unbinder {
  private UserHeadAdapter.UserHeadHolder target;

  @UiThread
  public UserHeadAdapter$UserHeadHolder_ViewBinding(UserHeadAdapter.UserHeadHolder target,
      View source) {
    this.target = target;

    target.ivTools = Utils.findRequiredViewAsType(source, R.id.iv_tools, "field 'ivTools'", ImageView.class);
    target.tvToolsName = Utils.findRequiredViewAsType(source, R.id.tv_tools_name, "field 'tvToolsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeadAdapter.UserHeadHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTools = null;
    target.tvToolsName = null;
  }
}
