/*
 * Connects AddTestActivity to its layout: it looks up the spinner and the fragment container,
 * sends tv_tips clicks to onViewClick, and later releases those references through unbind.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AddTestActivity_ViewBinding implements Unbinder {
  private AddTestActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View tipsView;

  public AddTestActivity_ViewBinding(AddTestActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddTestActivity_ViewBinding(final AddTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change fails at binding time rather than later with a null field.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.fragmentEdTest = Utils.findRequiredViewAsType(source, R.id.fragment_ed_test, "field 'fragmentEdTest'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onViewClick'");
    tipsView = view;
    // The debouncing listener ignores a second click that arrives in the same frame, so a double
    // tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTestActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.fragmentEdTest = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
