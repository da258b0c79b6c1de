/*
 * Binds the four TextView fields of ExamStatisticsDetailsAdapter.ExamStatisticsDetailsHolder to
 * views found by id under a row, and clears them in unbind. ButterKnife.bind in the holder's
 * constructor creates this binding. Because the stored target is nulled before the fields are
 * cleared, a second unbind throws IllegalStateException.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamStatisticsDetailsAdapter$ExamStatisticsDetailsHolder_ViewBinding implements Unbinder {
  private ExamStatisticsDetailsAdapter.ExamStatisticsDetailsHolder target;

  @UiThread
  public ExamStatisticsDetailsAdapter$ExamStatisticsDetailsHolder_ViewBinding(
      ExamStatisticsDetailsAdapter.ExamStatisticsDetailsHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not a TextView. The quoted string
    // names the field in that error.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamStatisticsDetailsAdapter.ExamStatisticsDetailsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvNum = null;
    target.tvAccuracy = null;
    target.tvTime = null;
  }
}
