/*
 * Binds the five TextView fields of ExamStatisticsAdapter.ExamStatisticHolder to child views of a
 * row, found by id, and later clears them. ButterKnife.bind in the holder's constructor reaches
 * this class. The constructor fills every field. unbind first nulls its own target reference and
 * then clears the fields, so calling it a second time throws instead of repeating the work.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamStatisticsAdapter$ExamStatisticHolder_ViewBinding implements Unbinder {
  private ExamStatisticsAdapter.ExamStatisticHolder target;

  @UiThread
  public ExamStatisticsAdapter$ExamStatisticHolder_ViewBinding(ExamStatisticsAdapter.ExamStatisticHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not a
    // TextView, and the quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
    target.examNum = Utils.findRequiredViewAsType(source, R.id.exam_num, "field 'examNum'", TextView.class);
    target.examPercent = Utils.findRequiredViewAsType(source, R.id.exam_percent, "field 'examPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamStatisticsAdapter.ExamStatisticHolder target = this.target;
    // A cleared target marks an earlier unbind, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLastTime = null;
    target.examScore = null;
    target.examNum = null;
    target.examPercent = null;
  }
}
