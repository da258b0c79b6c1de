/*
 * Binds AddJdTestFragment's three text fields from the layout and sends save-button clicks to
 * onViewClick through a debouncing listener. unbind undoes this and throws if it is called a
 * second time.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AddJdTestFragment_ViewBinding implements Unbinder {
  private AddJdTestFragment target;

  private View saveView;

  public AddJdTestFragment_ViewBinding(final AddJdTestFragment target, View source) {
    this.target = target;

    View view;
    // Throws when an id is missing or names a view of another class.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    saveView = view;
    // Debouncing keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddJdTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.etTitle = null;
    target.etAnswer = null;
    target.etExplain = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
