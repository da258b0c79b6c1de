/*
 * Connects the content and time text views of a share-detail row holder, and nulls them on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class ShareDetailAdapter$ShareDetailHolder_ViewBinding implements Unbinder {
  private ShareDetailAdapter.ShareDetailHolder target;

  public ShareDetailAdapter$ShareDetailHolder_ViewBinding(
      ShareDetailAdapter.ShareDetailHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDetailAdapter.ShareDetailHolder target = this.target;
    // The target is nulled before the fields so that any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
  }
}
