/*
 * Connects ExamApplyActivity to its layout for ButterKnife. The constructor looks up each bound
 * view under the given root, stores it in the activity's fields, and sets click listeners that
 * route the two time fields and the two row views to onViewClick. The four View fields keep those
 * clicked views so unbind can remove their listeners. unbind then clears every field and may be
 * called only once.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ExamApplyActivity_ViewBinding implements Unbinder {
  private ExamApplyActivity target;

  private View view2131296885;

  private View view2131296886;

  private View view2131296940;

  private View view2131296941;

  public ExamApplyActivity_ViewBinding(ExamApplyActivity target) {
    // The one-argument form binds against the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamApplyActivity_ViewBinding(final ExamApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.switchApply = Utils.findRequiredViewAsType(source, R.id.switch_only_apply, "field 'switchApply'", Switch.class);
    target.lyApplySettings = Utils.findRequiredViewAsType(source, R.id.ly_apply_settings, "field 'lyApplySettings'", LinearLayout.class);
    target.switchApplyTime = Utils.findRequiredViewAsType(source, R.id.switch_apply_time, "field 'switchApplyTime'", Switch.class);
    target.lyTimeSettings = Utils.findRequiredViewAsType(source, R.id.ly_time_settings, "field 'lyTimeSettings'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131296941 = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread
    // re-enables them, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.switchStopApply = Utils.findRequiredViewAsType(source, R.id.switch_stop_apply, "field 'switchStopApply'", Switch.class);
    // rl_apply_detail and rl_send_exam are bound for clicks only; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_apply_detail, "method 'onViewClick'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_exam, "method 'onViewClick'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamApplyActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchApply = null;
    target.lyApplySettings = null;
    target.switchApplyTime = null;
    target.lyTimeSettings = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.switchStopApply = null;

    // Listeners are removed from the kept views so they no longer reference the activity after
    // unbind.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
  }
}
