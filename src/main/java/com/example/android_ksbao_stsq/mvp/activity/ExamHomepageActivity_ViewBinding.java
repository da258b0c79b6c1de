/*
 * Looks up the activity's six views in the given root view and stores them in its fields, and
 * clears them again on unbind.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamHomepageActivity_ViewBinding implements Unbinder {
  private ExamHomepageActivity target;

  public ExamHomepageActivity_ViewBinding(ExamHomepageActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamHomepageActivity_ViewBinding(ExamHomepageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent or of another type, so a layout missing
    // any of these ids fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_exam_menu, "field 'rlvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamHomepageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvScore = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvDate = null;
    target.rlvMenu = null;
  }
}
