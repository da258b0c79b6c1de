/*
 * Binds the views of an exam-configuration layout onto an ExamConfigNormalFragment and routes two
 * of them to its click handler. The constructor looks up eighteen views by ID in the given root,
 * casts each to its expected widget type and stores it in a field of the fragment. It then
 * attaches debouncing click listeners to the tip icon and the save button, and both call
 * onViewClick. It keeps those two views so unbind can detach their listeners. unbind may run only
 * once, and after it the fragment's bound fields are null.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamConfigNormalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private ExamConfigNormalFragment target;

  /**
   * Kept only so unbind can remove its click listener; this view is not stored in a field of the
   * fragment.
   */
  private View ivTipView;

  private View btnSaveView;

  /**
   * source is the root view to search. An ID that is absent or of another widget type makes the
   * Utils lookups throw, and the quoted text names the field or method in the message.
   */
  public ExamConfigNormalFragment_ViewBinding(final ExamConfigNormalFragment target,
      View source) {
    this.target = target;

    View view;
    target.lySelectorPaper = Utils.findRequiredViewAsType(source, R.id.ly_selector_paper, "field 'lySelectorPaper'", LinearLayout.class);
    target.btnGroupType = Utils.findRequiredViewAsType(source, R.id.btn_group_type, "field 'btnGroupType'", RadioGroup.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", RadioButton.class);
    target.btnRandom = Utils.findRequiredViewAsType(source, R.id.btn_random, "field 'btnRandom'", RadioButton.class);
    target.tvAllTestNum = Utils.findRequiredViewAsType(source, R.id.tv_all_test_num, "field 'tvAllTestNum'", TextView.class);
    target.tvAllTestScore = Utils.findRequiredViewAsType(source, R.id.tv_all_test_score, "field 'tvAllTestScore'", TextView.class);
    target.switchCycle = Utils.findRequiredViewAsType(source, R.id.switch_cycle, "field 'switchCycle'", Switch.class);
    target.ryNoCycle = Utils.findRequiredViewAsType(source, R.id.ry_no_cycle, "field 'ryNoCycle'", RelativeLayout.class);
    target.etNoCycleTimes = Utils.findRequiredViewAsType(source, R.id.et_no_cycle_times, "field 'etNoCycleTimes'", EditText.class);
    target.ryCycle = Utils.findRequiredViewAsType(source, R.id.ry_cycle, "field 'ryCycle'", RelativeLayout.class);
    target.etCycleDays = Utils.findRequiredViewAsType(source, R.id.et_cycle_days, "field 'etCycleDays'", EditText.class);
    target.etCycleTimes = Utils.findRequiredViewAsType(source, R.id.et_cycle_times, "field 'etCycleTimes'", EditText.class);
    target.etExamTime = Utils.findRequiredViewAsType(source, R.id.et_exam_time, "field 'etExamTime'", EditText.class);
    target.btnGroupNumber = Utils.findRequiredViewAsType(source, R.id.btn_group_number, "field 'btnGroupNumber'", RadioGroup.class);
    target.btnLessThan = Utils.findRequiredViewAsType(source, R.id.btn_less_than, "field 'btnLessThan'", RadioButton.class);
    target.btnMoreThan = Utils.findRequiredViewAsType(source, R.id.btn_more_than, "field 'btnMoreThan'", RadioButton.class);
    target.rlvSetNum = Utils.findRequiredViewAsType(source, R.id.rlv_set_num, "field 'rlvSetNum'", RecyclerView.class);
    target.rlvSetScore = Utils.findRequiredViewAsType(source, R.id.rlv_set_score, "field 'rlvSetScore'", RecyclerView.class);
    // Found but not cast or stored in the fragment, since only the click handler uses it. Both
    // listeners share onViewClick, which must tell them apart by the clicked view's ID.
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onViewClick'");
    ivTipView = view;
    // The debouncing listener drops repeat clicks that come in quick succession before it forwards
    // the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamConfigNormalFragment target = this.target;
    // A second call to unbind fails here instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches any later call.
    this.target = null;

    // Releasing each view reference means the fragment no longer holds its view hierarchy after
    // unbinding.
    target.lySelectorPaper = null;
    target.btnGroupType = null;
    target.btnOrder = null;
    target.btnRandom = null;
    target.tvAllTestNum = null;
    target.tvAllTestScore = null;
    target.switchCycle = null;
    target.ryNoCycle = null;
    target.etNoCycleTimes = null;
    target.ryCycle = null;
    target.etCycleDays = null;
    target.etCycleTimes = null;
    target.etExamTime = null;
    target.btnGroupNumber = null;
    target.btnLessThan = null;
    target.btnMoreThan = null;
    target.rlvSetNum = null;
    target.rlvSetScore = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment.
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
