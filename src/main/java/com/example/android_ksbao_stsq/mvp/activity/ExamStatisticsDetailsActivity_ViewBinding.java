/*
 * Connects ExamStatisticsDetailsActivity's two header labels, refresh layout and list to their
 * views by id. The views are searched under the window's decor view unless another root view is
 * passed in, and unbind nulls all four fields.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamStatisticsDetailsActivity_ViewBinding implements Unbinder {
  private ExamStatisticsDetailsActivity target;

  public ExamStatisticsDetailsActivity_ViewBinding(ExamStatisticsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamStatisticsDetailsActivity_ViewBinding(ExamStatisticsDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is not found under source or its view is not the
    // expected class.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvStatistics = Utils.findRequiredViewAsType(source, R.id.rlv_statistics, "field 'rlvStatistics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamStatisticsDetailsActivity target = this.target;
    // Unbinding twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userNumber = null;
    target.swipeRefreshLayout = null;
    target.rlvStatistics = null;
  }
}
