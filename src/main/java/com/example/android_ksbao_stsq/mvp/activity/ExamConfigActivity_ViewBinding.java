/*
 * Binds the fragment container FrameLayout of ExamConfigActivity on construction, using the
 * window's decor view when no root is given. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamConfigActivity_ViewBinding implements Unbinder {
  private ExamConfigActivity target;

  public ExamConfigActivity_ViewBinding(ExamConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamConfigActivity_ViewBinding(ExamConfigActivity target, View source) {
    this.target = target;

    // The lookup fails at binding time if the layout lacks fragment_exam_config or that view is
    // not a FrameLayout.
    target.fragmentExamConfig = Utils.findRequiredViewAsType(source, R.id.fragment_exam_config, "field 'fragmentExamConfig'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExamConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentExamConfig = null;
  }
}
