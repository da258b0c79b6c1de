/*
 * Binds MyPaperExerciseActivity's swipeRefreshLayout and rlvPaperExercise fields to their layout
 * views and nulls them on unbind. Both must be bound before the activity's init attaches the
 * refresh listener and the adapter.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class MyPaperExerciseActivity_ViewBinding implements Unbinder {
  private MyPaperExerciseActivity target;

  @UiThread
  public MyPaperExerciseActivity_ViewBinding(MyPaperExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPaperExerciseActivity_ViewBinding(MyPaperExerciseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // class. A layout change therefore fails at binding rather than later in init.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvPaperExercise = Utils.findRequiredViewAsType(source, R.id.rlv_paper_exercise, "field 'rlvPaperExercise'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaperExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind is stopped by the null check
    // above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rlvPaperExercise = null;
  }
}
