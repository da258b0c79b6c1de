/*
 * Connects a PaperMallActivity to its layout. The constructor finds the delete and top icons,
 * search field, tab layout, refresh layout and paper list by id and stores them in the activity's
 * fields. It routes clicks on the delete, top, management-center and search views to the
 * activity's single onViewClick handler through debounced listeners. unbind clears those fields
 * and listeners and can run only once.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;
import com.google.android.material.tabs.TabLayout;

public class PaperMallActivity_ViewBinding implements Unbinder {
  private PaperMallActivity target;

  /**
   * The four clicked views are kept here so unbind can remove their listeners; the
   * management-center and search views have no field on the activity.
   */
  private View ivDelView;

  private View ivTopView;

  private View lyManagementCenterView;

  private View ivSearchView;

  public PaperMallActivity_ViewBinding(PaperMallActivity target) {
    // The window's decor view is the lookup root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaperMallActivity_ViewBinding(final PaperMallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvPaperMall = Utils.findRequiredViewAsType(source, R.id.rlv_paper_mall, "field 'rlvPaperMall'", RecyclerView.class);
    // Like the delete icon above, the top icon is looked up once as a View, cast for the field and
    // reused as the click source.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_management_center, "method 'onViewClick'");
    lyManagementCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaperMallActivity target = this.target;
    // Guards against a second unbind; target is cleared right after this check, before the
    // activity's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.etSearch = null;
    target.tabLayout = null;
    target.swipeRefreshLayout = null;
    target.rlvPaperMall = null;
    target.ivTop = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, which they
    // hold through the final target parameter.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    lyManagementCenterView.setOnClickListener(null);
    lyManagementCenterView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
