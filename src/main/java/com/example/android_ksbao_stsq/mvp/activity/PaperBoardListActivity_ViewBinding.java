/*
 * Connects a PaperBoardListActivity to its SwipeRefreshLayout and RecyclerView by id, searching
 * the window decor view when only the activity is given. Each lookup throws if the view is absent
 * or of another type. unbind sets both fields back to null.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperBoardListActivity_ViewBinding implements Unbinder {
  private PaperBoardListActivity target;

  public PaperBoardListActivity_ViewBinding(PaperBoardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperBoardListActivity_ViewBinding(PaperBoardListActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvBoard = Utils.findRequiredViewAsType(source, R.id.rlv_paper_board, "field 'rlvBoard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaperBoardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw the already-cleared error.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rlvBoard = null;
  }
}
