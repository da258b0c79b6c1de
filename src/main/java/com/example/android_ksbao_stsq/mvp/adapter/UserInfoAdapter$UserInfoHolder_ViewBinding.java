/*
 * Connects a UserInfoAdapter row holder to its layout by finding the name text, content text and
 * right arrow views in the row and assigning them to the holder; unbind later nulls all three.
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

public class UserInfoAdapter$UserInfoHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.UserInfoHolder target;

  @UiThread
  public UserInfoAdapter$UserInfoHolder_ViewBinding(UserInfoAdapter.UserInfoHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type, and the quoted field name is
    // used to describe a failed lookup.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.UserInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
    target.ivRight = null;
  }
}
