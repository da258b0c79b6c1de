/*
 * Connects GroupFragment's annotated view fields to views in its inflated layout and sends
 * iv_search clicks to onViewClick. The constructor fills the fields and fails if a required view
 * is missing or has the wrong type. unbind undoes this, leaving the fragment's view fields null.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;
import com.google.android.material.tabs.TabLayout;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  private View view7f090116;

  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvGroup = Utils.findRequiredViewAsType(source, R.id.rlv_group, "field 'rlvGroup'", RecyclerView.class);
    // The search icon uses DebouncingOnClickListener, which drops rapid repeat clicks before
    // calling onViewClick.
    view7f090116 = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    view7f090116.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // unbind may run only once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.etSearch = null;
    target.tabLayout = null;
    target.swipeRefreshLayout = null;
    target.rlvGroup = null;

    // Removing the listener stops the search icon from holding a reference to the fragment.
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
