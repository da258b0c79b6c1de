/*
 * Binds GroupPaperStatisticsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view in source and assigns it to the activity's fields. It
 * also routes clicks on the three sort rows through debounced listeners to onViewClick. unbind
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

public class GroupPaperStatisticsActivity_ViewBinding implements Unbinder {
  private GroupPaperStatisticsActivity target;

  /**
   * These three fields hold the sort-row views so that unbind can detach their listeners later.
   */
  private View view7f09013a;

  private View view7f090149;

  private View view7f090150;

  @UiThread
  public GroupPaperStatisticsActivity_ViewBinding(GroupPaperStatisticsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPaperStatisticsActivity_ViewBinding(final GroupPaperStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.tvNoDone = Utils.findRequiredViewAsType(source, R.id.tv_no_done, "field 'tvNoDone'", TextView.class);
    target.ivDoneSort = Utils.findRequiredViewAsType(source, R.id.iv_done_sort, "field 'ivDoneSort'", ImageView.class);
    target.ivRateSort = Utils.findRequiredViewAsType(source, R.id.iv_rate_sort, "field 'ivRateSort'", ImageView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
    target.rlvPaperStatistics = Utils.findRequiredViewAsType(source, R.id.rlv_paper_statistics, "field 'rlvPaperStatistics'", RecyclerView.class);
    // The sort rows are click targets only, so they are found but not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.ly_done_sort, "method 'onViewClick'");
    view7f09013a = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a quick
    // double tap sorts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_rate_sort, "method 'onViewClick'");
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_time_sort, "method 'onViewClick'");
    view7f090150 = view;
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
    GroupPaperStatisticsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaperTitle = null;
    target.tvDone = null;
    target.tvNoDone = null;
    target.ivDoneSort = null;
    target.ivRateSort = null;
    target.ivTimeSort = null;
    target.rlvPaperStatistics = null;

    // Detaching the listeners stops the views from holding on to anonymous listeners that
    // reference the activity.
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
  }
}
