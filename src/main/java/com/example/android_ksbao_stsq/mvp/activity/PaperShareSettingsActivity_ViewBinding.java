/*
 * Links the share settings activity's three switches, two password panels, two lists, use-record
 * title and category text to their layout views. Taps on the three switches, the add-common,
 * add-temporary and delete buttons, and the category text all go to one onViewClick. The switches
 * and the category text appear both as fields and as click targets. Every click view is stored so
 * unbind can remove its listener. Unbind nulls the nine fields and the seven stored views, and it
 * throws if the binding was already cleared.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperShareSettingsActivity_ViewBinding implements Unbinder {
  private PaperShareSettingsActivity target;

  private View searchView;
  private View copyView;
  private View pwdView;
  private View addCommonView;
  private View addTempView;
  private View delPwdView;
  private View labelView;

  /**
   * Roots the lookup at the window's decor view, so every bound ID must be present in the
   * activity's content.
   */
  public PaperShareSettingsActivity_ViewBinding(PaperShareSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperShareSettingsActivity_ViewBinding(final PaperShareSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an ID is missing or the view has another class, so layout
    // mismatches surface at bind time.
    target.swSearch = Utils.findRequiredViewAsType(source, R.id.sw_search, "field 'swSearch'", Switch.class);
    target.swCopy = Utils.findRequiredViewAsType(source, R.id.sw_copy, "field 'swCopy'", Switch.class);
    target.swPwd = Utils.findRequiredViewAsType(source, R.id.sw_pwd, "field 'swPwd'", Switch.class);
    target.lyPwd = Utils.findRequiredViewAsType(source, R.id.ly_pwd, "field 'lyPwd'", LinearLayout.class);
    target.rlvPwd = Utils.findRequiredViewAsType(source, R.id.rlv_pwd, "field 'rlvPwd'", RecyclerView.class);
    target.lyPwdUse = Utils.findRequiredViewAsType(source, R.id.ly_pwd_use, "field 'lyPwdUse'", LinearLayout.class);
    target.tvPwdUseTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_use_title, "field 'tvPwdUseTitle'", TextView.class);
    target.rlvPwdUse = Utils.findRequiredViewAsType(source, R.id.rlv_pwd_use, "field 'rlvPwdUse'", RecyclerView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // Switch taps are routed through onViewClick as well. The Switch has already toggled itself
    // when the listener runs, which onViewClick and onError depend on.
    view = Utils.findRequiredView(source, R.id.sw_search, "method 'onViewClick'");
    searchView = view;
    // A debounced click disables every debounced listener until a reset posted to the main thread
    // runs. A fast double tap on any of these views therefore reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_copy, "method 'onViewClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_pwd, "method 'onViewClick'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_common, "method 'onViewClick'");
    addCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_temp, "method 'onViewClick'");
    addTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_pwd, "method 'onViewClick'");
    delPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'onViewClick'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaperShareSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swSearch = null;
    target.swCopy = null;
    target.swPwd = null;
    target.lyPwd = null;
    target.rlvPwd = null;
    target.lyPwdUse = null;
    target.tvPwdUseTitle = null;
    target.rlvPwdUse = null;
    target.tvLabel = null;

    // Each listener is removed before its view reference is dropped, so after unbind these views
    // no longer call into the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    addCommonView.setOnClickListener(null);
    addCommonView = null;
    addTempView.setOnClickListener(null);
    addTempView = null;
    delPwdView.setOnClickListener(null);
    delPwdView = null;
    labelView.setOnClickListener(null);
    labelView = null;
  }
}
