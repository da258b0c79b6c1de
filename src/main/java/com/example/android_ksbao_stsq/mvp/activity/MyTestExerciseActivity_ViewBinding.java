/*
 * Binds MyTestExerciseActivity's tvInfo, swipeRefreshLayout and rlvTestExercise fields to their
 * layout views and nulls them on unbind. Each view is looked up by id in the given root. If any is
 * missing or of another class the constructor throws, so the activity never works with a partial
 * binding.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class MyTestExerciseActivity_ViewBinding implements Unbinder {
  private MyTestExerciseActivity target;

  @UiThread
  public MyTestExerciseActivity_ViewBinding(MyTestExerciseActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTestExerciseActivity_ViewBinding(MyTestExerciseActivity target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlvTestExercise = Utils.findRequiredViewAsType(source, R.id.rlv_test_exercise, "field 'rlvTestExercise'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTestExerciseActivity target = this.target;
    // The local copy lets the target field be cleared before the views, so a repeated unbind is
    // refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.swipeRefreshLayout = null;
    target.rlvTestExercise = null;
  }
}
