/*
 * Connects each view field of a search-result row holder to its view in the inflated row, and
 * clears those fields again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name, so the class name has to follow the holder's nesting inside
 * PaperSearchAdapter.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperSearchAdapter$PaperSearchHolder_ViewBinding implements Unbinder {
  private PaperSearchAdapter.PaperSearchHolder target;

  /**
   * Each of the six lookups throws if its id is missing from the row or the view has a different
   * class. A layout change therefore fails as soon as the holder is created, not when a field is
   * first used.
   */
  public PaperSearchAdapter$PaperSearchHolder_ViewBinding(PaperSearchAdapter.PaperSearchHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'tvNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", Button.class);
    target.tvLightContent = Utils.findRequiredViewAsType(source, R.id.tv_light_content, "field 'tvLightContent'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaperSearchAdapter.PaperSearchHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.tvInfo = null;
    target.btnCollect = null;
    target.tvLightContent = null;
    target.ivType = null;
  }
}
