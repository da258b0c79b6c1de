/*
 * Fills an EditATestHolder's checkbox, answer label, content editor and delete icon from its row
 * view and nulls them on unbind. A missing id makes binding fail, and a second unbind throws.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class EditATestAdapter$EditATestHolder_ViewBinding implements Unbinder {
  private EditATestAdapter.EditATestHolder target;

  @UiThread
  public EditATestAdapter$EditATestHolder_ViewBinding(EditATestAdapter.EditATestHolder target,
      View source) {
    // The holder reference is stored only so unbind can later clear the same fields.
    this.target = target;

    target.cbSelector = Utils.findRequiredViewAsType(source, R.id.cb_selector, "field 'cbSelector'", CheckBox.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.etItemContent = Utils.findRequiredViewAsType(source, R.id.et_item_content, "field 'etItemContent'", EditText.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditATestAdapter.EditATestHolder target = this.target;
    // Rejects a repeated unbind before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelector = null;
    target.tvAnswer = null;
    target.etItemContent = null;
    target.ivDel = null;
  }
}
