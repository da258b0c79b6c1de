/*
 * Attaches a VipAdapter row holder to its layout: the constructor fills six holder fields with the
 * background container, the recommend badge and the period, discounted price, intro and original
 * price views, and unbind sets all six back to null.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class VipAdapter$VipHolder_ViewBinding implements Unbinder {
  private VipAdapter.VipHolder target;

  @UiThread
  public VipAdapter$VipHolder_ViewBinding(VipAdapter.VipHolder target, View source) {
    this.target = target;

    // All six lookups run in the constructor, so a row layout missing any of these ids fails when
    // the holder is built, not when it is bound.
    target.ryBg = Utils.findRequiredViewAsType(source, R.id.ry_vip_bg, "field 'ryBg'", RelativeLayout.class);
    target.tvShowRecommend = Utils.findRequiredViewAsType(source, R.id.tv_show_recommend, "field 'tvShowRecommend'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_vip_intro, "field 'tvIntro'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAdapter.VipHolder target = this.target;
    // Throws on a second call because the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryBg = null;
    target.tvShowRecommend = null;
    target.tvVipTime = null;
    target.tvDiscountPrice = null;
    target.tvIntro = null;
    target.tvPrice = null;
  }
}
