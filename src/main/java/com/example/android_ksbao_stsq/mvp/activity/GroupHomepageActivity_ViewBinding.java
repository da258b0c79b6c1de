/*
 * Attaches the group page's info list and paper list fields to their layout views, and nulls them
 * on unbind. When only the activity is given, views are searched from its window's decor view. A
 * missing ID makes the required lookup throw during binding. Unbinding twice throws because target
 * is cleared on the first call.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class GroupHomepageActivity_ViewBinding implements Unbinder {
  private GroupHomepageActivity target;

  public GroupHomepageActivity_ViewBinding(GroupHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupHomepageActivity_ViewBinding(GroupHomepageActivity target, View source) {
    this.target = target;

    target.rlvGroupInfo = Utils.findRequiredViewAsType(source, R.id.rlv_group_info, "field 'rlvGroupInfo'", RecyclerView.class);
    target.rlvGroupPaper = Utils.findRequiredViewAsType(source, R.id.rlv_group_paper, "field 'rlvGroupPaper'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupHomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvGroupInfo = null;
    target.rlvGroupPaper = null;
  }
}
