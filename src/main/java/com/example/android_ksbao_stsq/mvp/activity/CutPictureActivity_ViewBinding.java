/*
 * Connects CutPictureActivity to its layout. It looks up the crop view by id into mCropImageView
 * and routes clicks on the cancel, gallery and crop controls to onViewClick through debouncing
 * listeners. The constructor must run before the activity uses those fields, and unbind clears
 * them and may run once.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.view.CropImageView;

public class CutPictureActivity_ViewBinding implements Unbinder {
  private CutPictureActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewCutCancel;

  private View viewCutGallery;

  private View viewCutPhoto;

  public CutPictureActivity_ViewBinding(CutPictureActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CutPictureActivity_ViewBinding(final CutPictureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, naming the field or method in the
    // message.
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'mCropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_cut_cancel, "method 'onViewClick'");
    viewCutCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cut_gallery, "method 'onViewClick'");
    viewCutGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut_photo, "method 'onViewClick'");
    viewCutPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CutPictureActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;

    viewCutCancel.setOnClickListener(null);
    viewCutCancel = null;
    viewCutGallery.setOnClickListener(null);
    viewCutGallery = null;
    viewCutPhoto.setOnClickListener(null);
    viewCutPhoto = null;
  }
}
