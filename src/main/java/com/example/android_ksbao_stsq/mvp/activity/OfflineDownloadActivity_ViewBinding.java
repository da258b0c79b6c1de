/*
 * Binds OfflineDownloadActivity's rlvDownLoad field to the rlv_download RecyclerView and nulls it
 * on unbind.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class OfflineDownloadActivity_ViewBinding implements Unbinder {
  private OfflineDownloadActivity target;

  @UiThread
  public OfflineDownloadActivity_ViewBinding(OfflineDownloadActivity target) {
    // The one-argument constructor searches the activity's decor view, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineDownloadActivity_ViewBinding(OfflineDownloadActivity target, View source) {
    this.target = target;

    // Throws if rlv_download is missing or is not a RecyclerView.
    target.rlvDownLoad = Utils.findRequiredViewAsType(source, R.id.rlv_download, "field 'rlvDownLoad'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDownloadActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDownLoad = null;
  }
}
