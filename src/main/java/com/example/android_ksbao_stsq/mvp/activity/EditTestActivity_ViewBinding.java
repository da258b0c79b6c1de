/*
 * Assigns EditTestActivity's type label and fragment container from the layout by id, throwing on
 * a missing or wrongly typed view, and clears both fields on unbind. A second unbind throws
 * IllegalStateException because the first call drops the target reference.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class EditTestActivity_ViewBinding implements Unbinder {
  private EditTestActivity target;

  public EditTestActivity_ViewBinding(EditTestActivity target) {
    // The activity's decor view is the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EditTestActivity_ViewBinding(EditTestActivity target, View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.fragmentEdTest = Utils.findRequiredViewAsType(source, R.id.fragment_ed_test, "field 'fragmentEdTest'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.fragmentEdTest = null;
  }
}
