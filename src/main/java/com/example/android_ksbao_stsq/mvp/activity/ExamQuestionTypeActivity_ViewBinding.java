/*
 * Binds the question-type list and save button from the given root view and routes save clicks to
 * onViewClick. unbind clears the fields and the save listener.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamQuestionTypeActivity_ViewBinding implements Unbinder {
  private ExamQuestionTypeActivity target;

  private View btnSaveView;

  public ExamQuestionTypeActivity_ViewBinding(ExamQuestionTypeActivity target) {
    // Searches the activity window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamQuestionTypeActivity_ViewBinding(final ExamQuestionTypeActivity target, View source) {
    this.target = target;

    target.rlvExamQuestionType = Utils.findRequiredViewAsType(source, R.id.rlv_exam_question_type, "field 'rlvExamQuestionType'", RecyclerView.class);
    View view;
    // A missing btn_save id throws here, and castView throws if that view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one burst of taps
    // sends only one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExamQuestionTypeActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvExamQuestionType = null;
    target.btnSave = null;

    // The listener is removed so a later tap cannot reach the released activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
