/*
 * Connects ExamStatisticsActivity's checkbox, refresh layout and list fields to their views by id.
 * The views are looked up under the decor view unless another root view is given, and unbind sets
 * the fields back to null.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamStatisticsActivity_ViewBinding implements Unbinder {
  private ExamStatisticsActivity target;

  public ExamStatisticsActivity_ViewBinding(ExamStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamStatisticsActivity_ViewBinding(ExamStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the expected class, so a
    // layout lacking one of these views fails at binding.
    target.cbShowName = Utils.findRequiredViewAsType(source, R.id.cb_show_name, "field 'cbShowName'", CheckBox.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvStatistics = Utils.findRequiredViewAsType(source, R.id.rlv_statistics, "field 'rlvStatistics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamStatisticsActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbShowName = null;
    target.swipeRefreshLayout = null;
    target.rlvStatistics = null;
  }
}
