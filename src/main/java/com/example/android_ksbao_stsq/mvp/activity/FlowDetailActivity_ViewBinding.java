/*
 * Connects the detail activity's RecyclerView field to its layout view and clears it again on
 * unbind. The single-argument constructor searches from the window's decor view. The required
 * lookup fails at bind time when the layout lacks that ID, instead of leaving the field null.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class FlowDetailActivity_ViewBinding implements Unbinder {
  private FlowDetailActivity target;

  public FlowDetailActivity_ViewBinding(FlowDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowDetailActivity_ViewBinding(FlowDetailActivity target, View source) {
    this.target = target;

    target.rlvFlowDetail = Utils.findRequiredViewAsType(source, R.id.rlv_flow_detail, "field 'rlvFlowDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlowDetailActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvFlowDetail = null;
  }
}
