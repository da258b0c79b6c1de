package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.view.LollipopFixedWebView;

public class BingLiWebActivity_ViewBinding implements Unbinder {
  private BingLiWebActivity target;

  @UiThread
  public BingLiWebActivity_ViewBinding(BingLiWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BingLiWebActivity_ViewBinding(BingLiWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LollipopFixedWebView.class);
    target.containerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'containerConstraint'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BingLiWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.containerConstraint = null;
  }
}
