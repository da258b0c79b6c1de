/*
 * Connects the four views of an offline-download row holder to its fields: title, question count,
 * time and the download area. The constructor runs on the UI thread with the inflated row as
 * source. unbind clears the fields, and a second call throws IllegalStateException.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.adapter.OfflineDownloadAdapter.OfflineDownloadHolder;

public class OfflineDownloadAdapter$OfflineDownloadHolder_ViewBinding implements Unbinder {
  private OfflineDownloadHolder target;

  @UiThread
  public OfflineDownloadAdapter$OfflineDownloadHolder_ViewBinding(OfflineDownloadHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the stated type,
    // and the message names the field. A layout change therefore surfaces on the first row
    // created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_paper_time, "field 'tvTime'", TextView.class);
    target.lyDownLoad = Utils.findRequiredViewAsType(source, R.id.ly_right_download, "field 'lyDownLoad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDownloadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.tvTime = null;
    target.lyDownLoad = null;
  }
}
