/*
 * Binds a WxToolsAdapter row holder to the icon and title views found in the row; unbind clears
 * both fields and throws if the binding was already cleared.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class WxToolsAdapter$WxToolsHolder_ViewBinding implements Unbinder {
  private WxToolsAdapter.WxToolsHolder target;

  @UiThread
  public WxToolsAdapter$WxToolsHolder_ViewBinding(WxToolsAdapter.WxToolsHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw, naming the holder field in
    // the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxToolsAdapter.WxToolsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
