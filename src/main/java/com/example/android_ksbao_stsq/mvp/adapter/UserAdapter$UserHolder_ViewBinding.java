/*
 * Binds the user menu row holder's icon ImageView and label TextView by id from the row view, and
 * nulls both on unbind.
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

public class UserAdapter$UserHolder_ViewBinding implements Unbinder {
  private UserAdapter.UserHolder target;

  @UiThread
  public UserAdapter$UserHolder_ViewBinding(UserAdapter.UserHolder target, View source) {
    this.target = target;

    // Both ids must exist in source, or this fails with an error naming the field. Header rows
    // never get here, because UserHolder skips binding for the header view.
    target.ivToolsIcon = Utils.findRequiredViewAsType(source, R.id.iv_tools_icon, "field 'ivToolsIcon'", ImageView.class);
    target.tvUserTools = Utils.findRequiredViewAsType(source, R.id.tv_user_tools, "field 'tvUserTools'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapter.UserHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsIcon = null;
    target.tvUserTools = null;
  }
}
