/*
 * Finds the paper RecyclerView for PaperPublishListActivity by id with ButterKnife and clears it
 * again in unbind. A missing or wrongly typed view fails at binding time. unbind may run only
 * once, because the cleared target makes a second call throw.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperPublishListActivity_ViewBinding implements Unbinder {
  private PaperPublishListActivity target;

  public PaperPublishListActivity_ViewBinding(PaperPublishListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperPublishListActivity_ViewBinding(PaperPublishListActivity target, View source) {
    this.target = target;

    target.rlvPaper = Utils.findRequiredViewAsType(source, R.id.rlv_paper, "field 'rlvPaper'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaperPublishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPaper = null;
  }
}
