/*
 * Links the tvTitle and tvTime fields of FollowAuthorAdapter.FollowAuthorHolder to the row's views
 * by id, and unbind sets them back to null. The binding can be cleared once: after that its target
 * is null and another unbind throws IllegalStateException.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class FollowAuthorAdapter$FollowAuthorHolder_ViewBinding implements Unbinder {
  private FollowAuthorAdapter.FollowAuthorHolder target;

  @UiThread
  public FollowAuthorAdapter$FollowAuthorHolder_ViewBinding(FollowAuthorAdapter.FollowAuthorHolder target,
      View source) {
    this.target = target;

    // Throws when either id is missing or does not resolve to a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAuthorAdapter.FollowAuthorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
  }
}
