/*
 * Binds the question type RecyclerView and the save button of PaperQuestionTypeActivity by id with
 * ButterKnife, and nulls both in unbind. It sets no click listeners; the activity attaches the
 * save button's listener itself in initView. A second unbind throws because the target reference
 * has already been cleared.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperQuestionTypeActivity_ViewBinding implements Unbinder {
  private PaperQuestionTypeActivity target;

  public PaperQuestionTypeActivity_ViewBinding(PaperQuestionTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperQuestionTypeActivity_ViewBinding(PaperQuestionTypeActivity target, View source) {
    this.target = target;

    target.rlvQuestionType = Utils.findRequiredViewAsType(source, R.id.rlv_question_type, "field 'rlvQuestionType'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    PaperQuestionTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvQuestionType = null;
    target.btnSave = null;
  }
}
