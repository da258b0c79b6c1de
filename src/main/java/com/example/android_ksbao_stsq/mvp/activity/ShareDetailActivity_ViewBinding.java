/*
 * Fills ShareDetailActivity's list and radio-group fields from the layout, with no click handling,
 * and nulls them again in unbind. Both views are required, so a layout missing either id makes the
 * constructor throw. A second call to unbind also throws.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ShareDetailActivity_ViewBinding implements Unbinder {
  private ShareDetailActivity target;

  public ShareDetailActivity_ViewBinding(ShareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDetailActivity_ViewBinding(ShareDetailActivity target, View source) {
    this.target = target;

    target.rlvShare = Utils.findRequiredViewAsType(source, R.id.rlv_share, "field 'rlvShare'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_share, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ShareDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvShare = null;
    target.radioGroup = null;
  }
}
