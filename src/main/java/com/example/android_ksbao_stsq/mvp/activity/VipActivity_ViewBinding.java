/*
 * Connects VipActivity's ten view fields to views found under a root view, and routes clicks on
 * btn_pay to onViewClick through a debouncing listener; unbind reverses this. The one-argument
 * constructor uses the activity window's decor view as the root. Every lookup is required, so a
 * layout missing any of these ids fails while binding.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Only the pay button is kept, because it is the only view with a listener that unbind must
   * remove.
   */
  private View view7f090065;

  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.rlvVip = Utils.findRequiredViewAsType(source, R.id.rlv_vip, "field 'rlvVip'", RecyclerView.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    // btn_pay is looked up once and serves both as the btnPay field, cast to Button, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.ivVipBanner = Utils.findRequiredViewAsType(source, R.id.iv_vip_banner, "field 'ivVipBanner'", ImageView.class);
    target.rgVipType = Utils.findRequiredViewAsType(source, R.id.rg_vip_type, "field 'rgVipType'", RadioGroup.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws. The first clears the target reference, all ten fields and the pay
    // button's listener, so the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvVip = null;
    target.tvLastPrice = null;
    target.btnPay = null;
    target.tvVipInfo = null;
    target.ivVipBanner = null;
    target.rgVipType = null;
    target.tvNumber = null;
    target.tvContent = null;
    target.tvAgreement = null;
    target.cbAgreement = null;

    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
