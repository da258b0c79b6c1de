/*
 * Binds the sign-up list RecyclerView of ExamApplyManagementActivity to its field on construction
 * and clears that field in unbind.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamApplyManagementActivity_ViewBinding implements Unbinder {
  private ExamApplyManagementActivity target;

  public ExamApplyManagementActivity_ViewBinding(ExamApplyManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamApplyManagementActivity_ViewBinding(ExamApplyManagementActivity target, View source) {
    this.target = target;

    target.rlvApplyList = Utils.findRequiredViewAsType(source, R.id.rlv_apply_list, "field 'rlvApplyList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamApplyManagementActivity target = this.target;
    // Setting target to null first makes a repeat unbind fail with IllegalStateException instead
    // of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvApplyList = null;
  }
}
