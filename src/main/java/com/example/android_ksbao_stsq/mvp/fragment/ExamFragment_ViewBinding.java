/*
 * Binds the exam list layout onto an ExamFragment. The search and clear icons are looked up once,
 * stored as fields and given debouncing click listeners that call onViewClick, while the other
 * four views are only stored. unbind nulls every bound field, detaches both listeners and throws
 * if it is called a second time.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  private View ivSearchView;

  private View ivDelView;

  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    // Each icon is both a field and a click target, so one lookup serves both, and castView checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvExam = Utils.findRequiredViewAsType(source, R.id.rlv_exam, "field 'rlvExam'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_create_exam, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.ivDel = null;
    target.etSearch = null;
    target.swipeRefreshLayout = null;
    target.rlvExam = null;
    target.tvAdd = null;

    // The listeners are removed through the kept view references, which are dropped only
    // afterwards.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
