/*
 * Binds GroupSettingsActivity's RecyclerView field to the view with id rlv_group_settings found
 * under a root view, and clears it again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class GroupSettingsActivity_ViewBinding implements Unbinder {
  private GroupSettingsActivity target;

  @UiThread
  public GroupSettingsActivity_ViewBinding(GroupSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingsActivity_ViewBinding(GroupSettingsActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or is not a RecyclerView.
    target.rlvGroupSettings = Utils.findRequiredViewAsType(source, R.id.rlv_group_settings, "field 'rlvGroupSettings'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.rlvGroupSettings = null;
  }
}
