/*
 * Binds the switch, the count row and the count box of DoTestSettingActivity by id and forwards
 * clicks on the save button to onViewClick through a debouncing listener. unbind nulls those
 * fields and removes the listener, and it may be called only once.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class DoTestSettingActivity_ViewBinding implements Unbinder {
  private DoTestSettingActivity target;

  /**
   * Kept only so that unbind can detach the save listener.
   */
  private View viewBtnSave;

  public DoTestSettingActivity_ViewBinding(DoTestSettingActivity target) {
    // The activity's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DoTestSettingActivity_ViewBinding(final DoTestSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.switchDel = Utils.findRequiredViewAsType(source, R.id.switch_del, "field 'switchDel'", Switch.class);
    target.ryEtNum = Utils.findRequiredViewAsType(source, R.id.ry_et_num, "field 'ryEtNum'", RelativeLayout.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoTestSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchDel = null;
    target.ryEtNum = null;
    target.etNum = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
