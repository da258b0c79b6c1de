/*
 * Binds the name and content TextViews and the right-arrow ImageView of a
 * GroupSettingsAdapter.GroupInfoHolder from its row view, and nulls them on unbind.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class GroupSettingsAdapter$GroupInfoHolder_ViewBinding implements Unbinder {
  private GroupSettingsAdapter.GroupInfoHolder target;

  public GroupSettingsAdapter$GroupInfoHolder_ViewBinding(GroupSettingsAdapter.GroupInfoHolder target, View source) {
    this.target = target;

    // The lookups are required: a row without one of these ids, or with a view of another type,
    // fails with an error naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupSettingsAdapter.GroupInfoHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
    target.ivRight = null;
  }
}
