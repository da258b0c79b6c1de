/*
 * Attaches SettingsActivity's onViewClick to five layout rows through debouncing listeners,
 * without storing any view on the activity itself. Each row is kept in a field of this object only
 * so that unbind can remove its listener. unbind drops the target and the five listeners, and
 * throws if it has already been called.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131296719;

  private View view2131296714;

  private View view2131296720;

  private View view2131296713;

  private View view2131296715;

  /**
   * Searches from the window's decor view, so the content view must be set before this constructor
   * runs.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // All five rows share one click method; SettingsActivity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ry_change_phone, "method 'onViewClick'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_change_password, "method 'onViewClick'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_help, "method 'onViewClick'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_about, "method 'onViewClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_exit, "method 'onViewClick'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of target is taken here, because there are no activity fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled; reversing the order would throw a
    // NullPointerException.
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
  }
}
