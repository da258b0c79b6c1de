/*
 * Binds the account-flow row holder's paper, time and price TextViews by id from the row view. On
 * unbind it clears the holder reference and those three fields.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class UserAccountFlowAdapter$FlowHolder_ViewBinding implements Unbinder {
  private UserAccountFlowAdapter.FlowHolder target;

  @UiThread
  public UserAccountFlowAdapter$FlowHolder_ViewBinding(UserAccountFlowAdapter.FlowHolder target,
      View source) {
    this.target = target;

    // A missing id in the row layout fails here with an error naming the field, so the layout must
    // contain all three ids.
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAccountFlowAdapter.FlowHolder target = this.target;
    // Throws on a second unbind because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaper = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
