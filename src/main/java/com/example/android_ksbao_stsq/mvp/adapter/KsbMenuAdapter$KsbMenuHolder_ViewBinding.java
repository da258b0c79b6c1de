/*
 * Wires the two views of a menu row holder to its fields and clears them again. The constructor
 * runs first, on the UI thread, with the inflated row as source; unbind then nulls the fields and
 * can succeed only once.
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
import com.example.android_ksbao_stsq.mvp.adapter.KsbMenuAdapter.KsbMenuHolder;

public class KsbMenuAdapter$KsbMenuHolder_ViewBinding implements Unbinder {
  private KsbMenuHolder target;

  @UiThread
  public KsbMenuAdapter$KsbMenuHolder_ViewBinding(KsbMenuHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or holds a
    // different view type, so a layout mismatch shows up when the first row is created.
    target.ivTools = Utils.findRequiredViewAsType(source, R.id.iv_tools, "field 'ivTools'", ImageView.class);
    target.tvToolsName = Utils.findRequiredViewAsType(source, R.id.tv_tools_name, "field 'tvToolsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KsbMenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTools = null;
    target.tvToolsName = null;
  }
}
