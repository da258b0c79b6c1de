/*
 * Binds the three views named in PaperHomepageActivity's @BindView fields by looking up their ids
 * in the source view; a view that is missing or of the wrong type fails there. unbind nulls those
 * fields and clears the target, so calling it again throws.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperHomepageActivity_ViewBinding implements Unbinder {
  private PaperHomepageActivity target;

  public PaperHomepageActivity_ViewBinding(PaperHomepageActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public PaperHomepageActivity_ViewBinding(PaperHomepageActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvTitle'", TextView.class);
    target.rlvInfo = Utils.findRequiredViewAsType(source, R.id.rlv_paper_info, "field 'rlvInfo'", RecyclerView.class);
    target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_paper_menu, "field 'rlvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaperHomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlvInfo = null;
    target.rlvMenu = null;
  }
}
