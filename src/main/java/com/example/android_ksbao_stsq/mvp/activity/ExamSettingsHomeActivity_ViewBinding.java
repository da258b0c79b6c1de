/*
 * Connects ExamSettingsHomeActivity's rlvSettingsMenu field to the RecyclerView with id
 * rlv_settings_menu, found under the decor view by default. unbind clears the field again.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamSettingsHomeActivity_ViewBinding implements Unbinder {
  private ExamSettingsHomeActivity target;

  public ExamSettingsHomeActivity_ViewBinding(ExamSettingsHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamSettingsHomeActivity_ViewBinding(ExamSettingsHomeActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rlvSettingsMenu = Utils.findRequiredViewAsType(source, R.id.rlv_settings_menu, "field 'rlvSettingsMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamSettingsHomeActivity target = this.target;
    // Unbinding twice throws here, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSettingsMenu = null;
  }
}
