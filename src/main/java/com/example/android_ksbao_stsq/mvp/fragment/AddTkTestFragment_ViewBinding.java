/*
 * Wires an AddTkTestFragment to its layout. The constructor looks up the title, answer-container
 * and explanation views by id and stores them in the fragment's fields. It also attaches
 * debouncing click listeners to the add-blank and save buttons, and both listeners forward to the
 * fragment's onViewClick. unbind reverses all of this and can run only once per binding.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AddTkTestFragment_ViewBinding implements Unbinder {
  private AddTkTestFragment target;

  /**
   * The two button references are kept only so unbind can detach their click listeners.
   */
  private View addBlankView;
  private View saveView;

  public AddTkTestFragment_ViewBinding(final AddTkTestFragment target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.lyAnswer = Utils.findRequiredViewAsType(source, R.id.ly_answer, "field 'lyAnswer'", LinearLayout.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_blank, "method 'onViewClick'");
    addBlankView = view;
    // Both buttons share one handler, so onViewClick has to tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTkTestFragment target = this.target;
    // target doubles as the bound flag: a null value means unbind already ran, so a second call
    // throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.lyAnswer = null;
    target.etExplain = null;

    addBlankView.setOnClickListener(null);
    addBlankView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
