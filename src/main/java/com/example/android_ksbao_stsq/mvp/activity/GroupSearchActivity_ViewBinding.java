/*
 * Binds GroupSearchActivity's five view fields and its three click targets to the layout. iv_del
 * is both a field and a click target, so it is looked up once and then cast. iv_left and iv_search
 * are click-only, and all three click targets forward to onViewClick through debounced listeners.
 * unbind clears the fields and listeners and throws if it is called twice.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class GroupSearchActivity_ViewBinding implements Unbinder {
  private GroupSearchActivity target;

  private View view7f0900ff;

  private View view7f09010a;

  private View view7f090116;

  @UiThread
  public GroupSearchActivity_ViewBinding(GroupSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSearchActivity_ViewBinding(final GroupSearchActivity target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The view is found once and then cast for the field, so the field and the listener share the
    // same instance.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view7f0900ff = view;
    // The debounced listener ignores rapid repeat taps before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvSearch = Utils.findRequiredViewAsType(source, R.id.rlv_group_search, "field 'rlvSearch'", RecyclerView.class);
    // The back and search icons are not fields; they are kept only in private members so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClick'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    view7f090116 = view;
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
    GroupSearchActivity target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.etSearch = null;
    target.ivDel = null;
    target.swipeRefreshLayout = null;
    target.rlvSearch = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // forgotten.
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
