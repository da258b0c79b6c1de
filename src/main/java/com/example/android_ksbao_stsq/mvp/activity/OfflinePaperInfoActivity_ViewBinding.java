/*
 * Binds tvTitle, rlvInfo and rlvMenu of OfflinePaperInfoActivity by view id, searching the
 * window's decor view when no source view is given. findRequiredViewAsType fails if a view is
 * missing or has a different type. unbind nulls all three fields and throws IllegalStateException
 * when called twice.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class OfflinePaperInfoActivity_ViewBinding implements Unbinder {
  private OfflinePaperInfoActivity target;

  public OfflinePaperInfoActivity_ViewBinding(OfflinePaperInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflinePaperInfoActivity_ViewBinding(OfflinePaperInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvTitle'", TextView.class);
    target.rlvInfo = Utils.findRequiredViewAsType(source, R.id.rlv_paper_info, "field 'rlvInfo'", RecyclerView.class);
    target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_offline_menu, "field 'rlvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfflinePaperInfoActivity target = this.target;
    // target is cleared right after this check, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlvInfo = null;
    target.rlvMenu = null;
  }
}
