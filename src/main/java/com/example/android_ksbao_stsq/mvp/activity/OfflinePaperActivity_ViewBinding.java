/*
 * Binds the RecyclerView with id rlv_offline into OfflinePaperActivity's field, searching the
 * window's decor view when no source is given, and clears the field on unbind. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class OfflinePaperActivity_ViewBinding implements Unbinder {
  private OfflinePaperActivity target;

  public OfflinePaperActivity_ViewBinding(OfflinePaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflinePaperActivity_ViewBinding(OfflinePaperActivity target, View source) {
    this.target = target;

    target.rlvOffline = Utils.findRequiredViewAsType(source, R.id.rlv_offline, "field 'rlvOffline'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfflinePaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvOffline = null;
  }
}
