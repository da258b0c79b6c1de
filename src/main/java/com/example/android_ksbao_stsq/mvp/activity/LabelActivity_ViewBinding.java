/*
 * Binds LabelActivity's rlvLabel to the R.id.rlv_label view, looked up in the window's decor view
 * when no source view is given. unbind clears the field again.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  public LabelActivity_ViewBinding(LabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or is not a RecyclerView.
    target.rlvLabel = Utils.findRequiredViewAsType(source, R.id.rlv_label, "field 'rlvLabel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LabelActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvLabel = null;
  }
}
