/*
 * Binds the views of a PaperPublishActivity layout into the activity's fields with ButterKnife and
 * sends the save button's clicks to the activity's onViewClick. The constructor looks up each view
 * by id under a source view and fails if a required view is missing or has the wrong type. unbind
 * later clears every field and detaches the click listener. It may run only once, because target
 * is nulled on the first call.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperPublishActivity_ViewBinding implements Unbinder {
  private PaperPublishActivity target;

  /**
   * Holds the save button so that unbind can still remove its listener after the activity's field
   * has been cleared.
   */
  private View view7f090066;

  public PaperPublishActivity_ViewBinding(PaperPublishActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public PaperPublishActivity_ViewBinding(final PaperPublishActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPreview = Utils.findRequiredViewAsType(source, R.id.et_preview, "field 'etPreview'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.lySalesStatus = Utils.findRequiredViewAsType(source, R.id.ly_sales_status, "field 'lySalesStatus'", LinearLayout.class);
    target.rgSales = Utils.findRequiredViewAsType(source, R.id.rg_sales, "field 'rgSales'", RadioGroup.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", RadioButton.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'btnStop'", RadioButton.class);
    target.lyAgreement = Utils.findRequiredViewAsType(source, R.id.ly_agreement, "field 'lyAgreement'", LinearLayout.class);
    target.ckBtn = Utils.findRequiredViewAsType(source, R.id.ck_btn, "field 'ckBtn'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // The button is first found as a plain View so the same reference can fill the typed field and
    // be kept as the click source below.
    View view = Utils.findRequiredView(source, R.id.btn_preserve, "field 'btnPreserve' and method 'onViewClick'");
    target.btnPreserve = Utils.castView(view, R.id.btn_preserve, "field 'btnPreserve'", Button.class);
    view7f090066 = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaperPublishActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPreview = null;
    target.tvNum = null;
    target.etPrice = null;
    target.lySalesStatus = null;
    target.rgSales = null;
    target.btnStart = null;
    target.btnStop = null;
    target.lyAgreement = null;
    target.ckBtn = null;
    target.tvAgreement = null;
    target.btnPreserve = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the view no
    // longer keeps the activity reachable.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
