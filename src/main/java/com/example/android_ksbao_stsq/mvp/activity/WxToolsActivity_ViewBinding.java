/*
 * Connects WxToolsActivity's annotated fields to views found under a root view. It routes clicks
 * on the delete icon, banner and copy button to onViewClick through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class WxToolsActivity_ViewBinding implements Unbinder {
  private WxToolsActivity target;

  private View view7f0900ff;

  private View view7f0900fc;

  private View view7f09004f;

  @UiThread
  public WxToolsActivity_ViewBinding(WxToolsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxToolsActivity_ViewBinding(final WxToolsActivity target, View source) {
    this.target = target;

    View view;
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    // One lookup serves both the iv_del field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClick'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    // Each clicked view is kept so unbind can detach its listener later.
    view7f0900ff = view;
    // The debouncing listener filters repeated clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_path_tip, "field 'tvTip'", TextView.class);
    target.rlvTools = Utils.findRequiredViewAsType(source, R.id.rlv_tools, "field 'rlvTools'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "method 'onViewClick'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_path, "method 'onViewClick'");
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxToolsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPath = null;
    target.iv_del = null;
    target.tvTip = null;
    target.rlvTools = null;

    // Clearing the listeners stops the views from holding the activity after unbinding.
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
  }
}
