/*
 * Binds the title and count TextViews of a GroupPaperAdapter.GroupPaperHolder from its row view,
 * and releases them on unbind.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class GroupPaperAdapter$GroupPaperHolder_ViewBinding implements Unbinder {
  private GroupPaperAdapter.GroupPaperHolder target;

  public GroupPaperAdapter$GroupPaperHolder_ViewBinding(GroupPaperAdapter.GroupPaperHolder target, View source) {
    this.target = target;

    // Both ids are required, so a row layout without either view makes binding fail right away.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvTitle'", TextView.class);
    target.tvPaperNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'tvPaperNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupPaperAdapter.GroupPaperHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPaperNum = null;
  }
}
