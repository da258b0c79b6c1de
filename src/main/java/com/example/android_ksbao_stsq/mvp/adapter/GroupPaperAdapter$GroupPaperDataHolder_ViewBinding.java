/*
 * Fills the five TextView fields of a GroupPaperAdapter.GroupPaperDataHolder by looking up ids in
 * its row view, and sets them back to null on unbind.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class GroupPaperAdapter$GroupPaperDataHolder_ViewBinding implements Unbinder {
  private GroupPaperAdapter.GroupPaperDataHolder target;

  public GroupPaperAdapter$GroupPaperDataHolder_ViewBinding(GroupPaperAdapter.GroupPaperDataHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to TextView; if the id is not found,
    // ButterKnife fails with an error that names the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvTitle'", TextView.class);
    target.tvPaperNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'tvPaperNum'", TextView.class);
    target.tvPaperInfo = Utils.findRequiredViewAsType(source, R.id.tv_paper_info, "field 'tvPaperInfo'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    target.tvLookOver = Utils.findRequiredViewAsType(source, R.id.tv_look_over, "field 'tvLookOver'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupPaperAdapter.GroupPaperDataHolder target = this.target;
    // Clearing target before nulling the fields means a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPaperNum = null;
    target.tvPaperInfo = null;
    target.tvRemove = null;
    target.tvLookOver = null;
  }
}
