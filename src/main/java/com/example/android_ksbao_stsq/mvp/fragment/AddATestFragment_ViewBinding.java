/*
 * Binds AddATestFragment's title, option list and explanation fields from the layout, and routes
 * clicks from the add-option and save buttons to onViewClick through debouncing listeners. unbind
 * clears those fields and listeners, and only once.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AddATestFragment_ViewBinding implements Unbinder {
  private AddATestFragment target;

  private View addOptionView;
  private View saveView;

  public AddATestFragment_ViewBinding(final AddATestFragment target, View source) {
    this.target = target;

    View view;
    // Throws when an id is missing from the layout or has a different view class.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.rlvOption = Utils.findRequiredViewAsType(source, R.id.rlv_option, "field 'rlvOption'", RecyclerView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_option, "method 'onViewClick'");
    addOptionView = view;
    // Debounced, so rapid repeat taps do not add options or save twice.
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
    AddATestFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.rlvOption = null;
    target.etExplain = null;

    // Detaching the listeners drops each button's reference to the fragment.
    addOptionView.setOnClickListener(null);
    addOptionView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
