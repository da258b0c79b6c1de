/*
 * Wires the paper search activity's list, refresh layout, search box, delete icon and spinner
 * fields to their layout views. Taps on the back, search and delete icons all go to one
 * onViewClick method. The delete icon is bound twice, as a field and as a click target. Each
 * clickable view is kept so unbind can remove its listener. Unbind then nulls every field and
 * every kept view, and it throws if called a second time.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperSearchActivity_ViewBinding implements Unbinder {
  private PaperSearchActivity target;

  private View leftView;
  private View searchView;
  private View delView;

  /**
   * Roots every lookup at the window's decor view, so each bound ID must be present in the
   * activity's content.
   */
  public PaperSearchActivity_ViewBinding(PaperSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperSearchActivity_ViewBinding(final PaperSearchActivity target, View source) {
    this.target = target;

    View view;
    target.rlvSearch = Utils.findRequiredViewAsType(source, R.id.rlv_paper_search, "field 'rlvSearch'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // Each tap goes through a debouncing listener. It blocks all debounced clicks until the main
    // thread has run a posted reset, so a fast double tap on search is handled once.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaperSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSearch = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.ivDel = null;
    target.spinner = null;

    // Listeners are detached before the references are dropped, so after unbind these views no
    // longer forward taps to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
