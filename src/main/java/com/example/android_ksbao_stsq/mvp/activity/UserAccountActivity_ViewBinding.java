/*
 * Binds UserAccountActivity's two total labels, refresh layout and list into its fields and sends
 * clicks on the btn_cash view to onViewClick, using ButterKnife's Utils lookups, which throw if an
 * id is missing or of the wrong type. unbind() nulls those fields and removes the click listener;
 * it may run only once, because a second call finds the target cleared and throws.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class UserAccountActivity_ViewBinding implements Unbinder {
  private UserAccountActivity target;

  /**
   * btn_cash has no activity field, so its view is kept here for unbind() to detach the listener.
   */
  private View btnCashView;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  public UserAccountActivity_ViewBinding(UserAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAccountActivity_ViewBinding(final UserAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCashing = Utils.findRequiredViewAsType(source, R.id.tv_cashing, "field 'tvCashing'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvAccount = Utils.findRequiredViewAsType(source, R.id.rlv_account, "field 'rlvAccount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onViewClick'");
    btnCashView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvCashing = null;
    target.swipeRefreshLayout = null;
    target.rlvAccount = null;

    btnCashView.setOnClickListener(null);
    btnCashView = null;
  }
}
