/*
 * Connects a PaperLeaderBoardActivity to its layout. The constructor finds the spinner, search
 * field, delete icon and leaderboard list by id and stores them in the activity's fields. It also
 * wires the delete, left and search icons to the activity's onViewClick through debounced click
 * listeners. unbind reverses all of this and may run only once per binding.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperLeaderBoardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private PaperLeaderBoardActivity target;

  /**
   * The three clicked views are kept here so unbind can remove their listeners; the left and
   * search icons have no field on the activity at all.
   */
  private View ivDelView;

  private View ivLeftView;

  private View ivSearchView;

  public PaperLeaderBoardActivity_ViewBinding(PaperLeaderBoardActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaperLeaderBoardActivity_ViewBinding(final PaperLeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The delete icon is both a field and a click source, so it is looked up once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlvLeaderBoard = Utils.findRequiredViewAsType(source, R.id.rlv_paper_leader_board, "field 'rlvLeaderBoard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaperLeaderBoardActivity target = this.target;
    // A second unbind fails here instead of reaching views whose references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.etSearch = null;
    target.ivDel = null;
    target.rlvLeaderBoard = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
