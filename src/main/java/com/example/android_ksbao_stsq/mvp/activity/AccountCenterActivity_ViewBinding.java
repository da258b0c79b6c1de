/*
 * Connects AccountCenterActivity to its layout. It fills the two amount TextViews by id and routes
 * clicks on four views through debouncing listeners to onViewClick. unbind clears those fields and
 * listeners, and it throws if it is called a second time.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AccountCenterActivity_ViewBinding implements Unbinder {
  private AccountCenterActivity target;

  private View lyUserAccountView;

  private View tvPublishView;

  private View tvAdminView;

  private View tvAuthenticationView;

  public AccountCenterActivity_ViewBinding(AccountCenterActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCenterActivity_ViewBinding(final AccountCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if either id is missing from source or is not a TextView.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCashing = Utils.findRequiredViewAsType(source, R.id.tv_cashing, "field 'tvCashing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_user_account, "method 'onViewClick'");
    lyUserAccountView = view;
    // Debouncing drops a fast second tap, so one tap starts a single activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClick'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin, "method 'onViewClick'");
    tvAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authentication, "method 'onViewClick'");
    tvAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCenterActivity target = this.target;
    // target is nulled right after this check, so the check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvCashing = null;

    // Each listener holds the final target, so it is removed before the view reference is
    // released.
    lyUserAccountView.setOnClickListener(null);
    lyUserAccountView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvAdminView.setOnClickListener(null);
    tvAdminView = null;
    tvAuthenticationView.setOnClickListener(null);
    tvAuthenticationView = null;
  }
}
