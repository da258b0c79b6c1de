/*
 * Binds the paper row holder's title, info text and image fields to views found by id in the
 * inflated row. On unbind it drops the holder reference first, then nulls each field.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class TestBankAdapter$TestBankPaperHolder_ViewBinding implements Unbinder {
  private TestBankAdapter.TestBankPaperHolder target;

  @UiThread
  public TestBankAdapter$TestBankPaperHolder_ViewBinding(TestBankAdapter.TestBankPaperHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given type. A missing id stops
    // construction with an error naming the field, so the row layout must contain all three ids.
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvPaperInfo = Utils.findRequiredViewAsType(source, R.id.tv_paper_info, "field 'tvPaperInfo'", TextView.class);
    target.ivPaper = Utils.findRequiredViewAsType(source, R.id.iv_paper, "field 'ivPaper'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestBankAdapter.TestBankPaperHolder target = this.target;
    // target is cleared before the fields, so a repeat call trips this check instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaperTitle = null;
    target.tvPaperInfo = null;
    target.ivPaper = null;
  }
}
