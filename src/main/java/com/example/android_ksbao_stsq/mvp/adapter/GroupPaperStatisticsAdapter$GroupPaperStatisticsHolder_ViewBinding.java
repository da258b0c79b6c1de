/*
 * Fills the four TextView fields of a GroupPaperStatisticsAdapter.GroupPaperStatisticsHolder from
 * its row view, and nulls them on unbind.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class GroupPaperStatisticsAdapter$GroupPaperStatisticsHolder_ViewBinding implements Unbinder {
  private GroupPaperStatisticsAdapter.GroupPaperStatisticsHolder target;

  public GroupPaperStatisticsAdapter$GroupPaperStatisticsHolder_ViewBinding(
      GroupPaperStatisticsAdapter.GroupPaperStatisticsHolder target, View source) {
    this.target = target;

    // Each id must exist in the row and be a TextView; otherwise ButterKnife fails with an error
    // that names the field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupPaperStatisticsAdapter.GroupPaperStatisticsHolder target = this.target;
    // Since target is cleared before the fields, calling unbind twice throws rather than repeating
    // the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_num = null;
    target.tv_percent = null;
    target.tv_time = null;
  }
}
