/*
 * Looks up rlv_paper under the given root for BoughtPaperActivity and clears it again on unbind.
 * The lookup throws with the field name if the id is absent, and a second unbind throws. No click
 * handlers are bound.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class BoughtPaperActivity_ViewBinding implements Unbinder {
  private BoughtPaperActivity target;

  public BoughtPaperActivity_ViewBinding(BoughtPaperActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BoughtPaperActivity_ViewBinding(BoughtPaperActivity target, View source) {
    this.target = target;

    target.rlvPaper = Utils.findRequiredViewAsType(source, R.id.rlv_paper, "field 'rlvPaper'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BoughtPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPaper = null;
  }
}
