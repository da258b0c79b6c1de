/*
 * Connects AboutActivity to its layout. It looks up the four TextView fields by id and gives seven
 * views a debouncing click listener that forwards to onViewClick, keeping each of those views in a
 * field. unbind undoes this: it clears the activity's fields, removes the listeners and drops the
 * view references. It can run only once per binding.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private AboutActivity target;

  private View writtenOffView;

  private View checkView;

  private View phoneView;

  private View qqView;

  private View wxView;

  private View servicesAgreementView;

  private View privacyAgreementView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted field or method description in its message, if the
    // id is not in source or has another type, so a layout missing one of these views fails at
    // bind time.
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tv_app_ver, "field 'tvVer'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_app_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_app_wx, "field 'tvWx'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_app_qq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_written_off, "method 'onViewClick'");
    writtenOffView = view;
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a double
    // tap cannot, for example, start WebActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_check, "method 'onViewClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_phone, "method 'onViewClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_qq, "method 'onViewClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_wx, "method 'onViewClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_privacy_agreement, "method 'onViewClick'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_services_agreement, "method 'onViewClick'");
    servicesAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVer = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.tvQq = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped; a view that outlives the activity then no longer reaches it.
    writtenOffView.setOnClickListener(null);
    writtenOffView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    servicesAgreementView.setOnClickListener(null);
    servicesAgreementView = null;
  }
}
