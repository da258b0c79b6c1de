/*
 * Connects ExamResultSettingsActivity's two switch fields to the views with ids switch_look_error
 * and switch_look_detail. The views are looked up under the window's decor view unless another
 * root view is passed.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamResultSettingsActivity_ViewBinding implements Unbinder {
  private ExamResultSettingsActivity target;

  public ExamResultSettingsActivity_ViewBinding(ExamResultSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultSettingsActivity_ViewBinding(ExamResultSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Switch.
    target.switchError = Utils.findRequiredViewAsType(source, R.id.switch_look_error, "field 'switchError'", Switch.class);
    target.switchDetail = Utils.findRequiredViewAsType(source, R.id.switch_look_detail, "field 'switchDetail'", Switch.class);
  }

  @Override
  public void unbind() {
    ExamResultSettingsActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchError = null;
    target.switchDetail = null;
  }
}
