/*
 * Finds the paper list and confirm button in the given root view and routes confirm clicks to
 * onViewClick. It keeps the button so unbind can remove the listener.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamPaperActivity_ViewBinding implements Unbinder {
  private ExamPaperActivity target;

  private View btnConfirmView;

  public ExamPaperActivity_ViewBinding(ExamPaperActivity target) {
    // Uses the activity window's decor view as the search root, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamPaperActivity_ViewBinding(final ExamPaperActivity target, View source) {
    this.target = target;

    target.rlvExamPaper = Utils.findRequiredViewAsType(source, R.id.rlv_exam_paper, "field 'rlvExamPaper'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so rapid double taps
    // call onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExamPaperActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvExamPaper = null;
    target.btnConfirm = null;

    // The listener is removed so the button no longer calls into the released activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
