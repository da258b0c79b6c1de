/*
 * Wires AddA3TestFragment to its layout in Butter Knife's binding style. The constructor looks up
 * each required view by id, stores it in the fragment's fields, and routes clicks from the five
 * buttons to the fragment's single onViewClick handler through debouncing listeners. The button
 * views are kept here only so that unbind can detach their listeners. unbind then nulls the
 * fragment's view fields and can succeed only once per binding.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AddA3TestFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private AddA3TestFragment target;

  private View addOptionView;
  private View prevItemView;
  private View nextItemView;
  private View delItemView;
  private View saveView;

  public AddA3TestFragment_ViewBinding(final AddA3TestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class, and puts the quoted description in the message.
    target.etFrontTitle = Utils.findRequiredViewAsType(source, R.id.et_front_title, "field 'etFrontTitle'", EditText.class);
    target.tvItemIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_index, "field 'tvItemIndex'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.rlvOption = Utils.findRequiredViewAsType(source, R.id.rlv_option, "field 'rlvOption'", RecyclerView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    // All five buttons go to onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_add_option, "method 'onViewClick'");
    addOptionView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev_item, "method 'onViewClick'");
    prevItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_item, "method 'onViewClick'");
    nextItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_item, "method 'onViewClick'");
    delItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddA3TestFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFrontTitle = null;
    target.tvItemIndex = null;
    target.etTitle = null;
    target.rlvOption = null;
    target.etExplain = null;

    // Removing each listener drops the button's reference back to the fragment.
    addOptionView.setOnClickListener(null);
    addOptionView = null;
    prevItemView.setOnClickListener(null);
    prevItemView = null;
    nextItemView.setOnClickListener(null);
    nextItemView = null;
    delItemView.setOnClickListener(null);
    delItemView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
