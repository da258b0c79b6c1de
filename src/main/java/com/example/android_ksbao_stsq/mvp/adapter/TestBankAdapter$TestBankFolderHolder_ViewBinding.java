/*
 * Wires the folder row holder's title field to its TextView in the inflated row view, and clears
 * it again on unbind. The constructor must run against that row view before the field is read, and
 * unbind may run only once.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class TestBankAdapter$TestBankFolderHolder_ViewBinding implements Unbinder {
  private TestBankAdapter.TestBankFolderHolder target;

  @UiThread
  public TestBankAdapter$TestBankFolderHolder_ViewBinding(
      TestBankAdapter.TestBankFolderHolder target, View source) {
    this.target = target;

    // Looks up tv_folder_title in source and casts it to TextView. ButterKnife stops here with an
    // error naming the field if the layout lacks that id.
    target.tvFolder = Utils.findRequiredViewAsType(source, R.id.tv_folder_title, "field 'tvFolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestBankAdapter.TestBankFolderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFolder = null;
  }
}
