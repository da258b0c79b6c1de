/*
 * Butter Knife binding for PcTutorialActivity: it finds the tutorial and copy buttons in the root
 * view and attaches debouncing click listeners that forward to onViewClick. Both views are kept so
 * unbind can remove the listeners and drop the references.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PcTutorialActivity_ViewBinding implements Unbinder {
  private PcTutorialActivity target;

  private View viewBtnCopyWeb;

  private View viewBtnTutorial;

  public PcTutorialActivity_ViewBinding(PcTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PcTutorialActivity_ViewBinding(final PcTutorialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names the onViewClick method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_copy_web, "method 'onViewClick'");
    viewBtnCopyWeb = view;
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled, so a double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tutorial, "method 'onViewClick'");
    viewBtnTutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PcTutorialActivity target = this.target;
    // unbind can run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners keeps the buttons from calling into the activity after unbind.
    viewBtnCopyWeb.setOnClickListener(null);
    viewBtnCopyWeb = null;
    viewBtnTutorial.setOnClickListener(null);
    viewBtnTutorial = null;
  }
}
