/*
 * Butter Knife binding that looks up the activity's WebView and its ConstraintLayout by id inside
 * the given root, by default the window's decor view, and stores them in the activity's fields; a
 * missing view or a wrong type throws at bind time. unbind clears both fields.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.view.LollipopFixedWebView;

public class PaperWebActivity_ViewBinding implements Unbinder {
  private PaperWebActivity target;

  public PaperWebActivity_ViewBinding(PaperWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperWebActivity_ViewBinding(PaperWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LollipopFixedWebView.class);
    target.containerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'containerConstraint'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperWebActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.containerConstraint = null;
  }
}
