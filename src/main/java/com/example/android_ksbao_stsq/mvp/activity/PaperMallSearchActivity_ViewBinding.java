/*
 * Looks up the search screen's views by id inside a root view, stores them in
 * PaperMallSearchActivity's fields, and hooks four image views to the activity's one onViewClick
 * handler, which tells them apart by the View it receives. The constructor does all the binding at
 * once and needs every view to be present. unbind() may run only once and reverses each step. The
 * view7f... fields hold the clickable views so that unbind() can still reach them after the
 * activity's own fields are cleared.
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

/**
 * Binds the search screen's views into the activity's fields and routes clicks on iv_del, iv_left,
 * iv_search and iv_top to onViewClick. unbind() undoes all of this.
 */
public class PaperMallSearchActivity_ViewBinding implements Unbinder {
  private PaperMallSearchActivity target;

  private View view7f0900ff;

  private View view7f09010a;

  private View view7f090116;

  private View view7f0900f6;

  /**
   * Searches the activity window's decor view, so the activity's layout must already be set.
   */
  public PaperMallSearchActivity_ViewBinding(PaperMallSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperMallSearchActivity_ViewBinding(final PaperMallSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One lookup serves both the ivDel field and the click listener; the raw view is kept in
    // view7f0900ff for unbind().
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view7f0900ff = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvPaperMall = Utils.findRequiredViewAsType(source, R.id.rlv_paper_mall, "field 'rlvPaperMall'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // iv_left and iv_search get a click listener but no field, so the activity reaches them only
    // through the View passed to onViewClick.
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
  public void unbind() {
    PaperMallSearchActivity target = this.target;
    // A second unbind() fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDel = null;
    target.spinner = null;
    target.swipeRefreshLayout = null;
    target.rlvPaperMall = null;
    target.ivTop = null;

    // Listeners are removed through the stored views, which are the only references this binding
    // keeps to iv_left and iv_search.
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
