/*
 * Finds the four TextViews of the payment screen in PaperPayActivity's layout, stores them in its
 * fields, and sends debounced taps on btn_pay to onViewClick. unbind() may run only once; it
 * clears the fields and the button's listener.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperPayActivity_ViewBinding implements Unbinder {
  private PaperPayActivity target;

  private View view7f090065;

  public PaperPayActivity_ViewBinding(PaperPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperPayActivity_ViewBinding(final PaperPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    // btn_pay has no field; view7f090065 keeps it only so that unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClick'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaperPayActivity target = this.target;
    // Calling unbind() a second time ends here with an exception, because target was set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvLastPrice = null;

    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
