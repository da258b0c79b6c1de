/*
 * Shows an image file in a crop view, lets the user crop it or pick another image from the
 * gallery, and sends the cropped image as Base64 to the presenter for text recognition. initView
 * reads the "path" and "from" extras and loads the file through intoPhoto, which also applies the
 * rotation angle that BitmapUtil reports. When the crop button is pressed and from is 1, the
 * cropped bitmap is also written to a new JPEG whose path is kept in savePath. callbackResult then
 * hands the recognized text, plus that path for request type 1, back to the caller and finishes. A
 * gallery pick comes back through onActivityResult with request code 102 and reloads the crop
 * view.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.presenter.CutPicturePresenter;
import com.example.android_ksbao_stsq.mvp.view.CropImageView;
import com.example.android_ksbao_stsq.util.BitmapAndBase64;
import com.example.android_ksbao_stsq.util.BitmapUtil;
import com.example.android_ksbao_stsq.util.CameraUtil;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.RealPathFromUriUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：图片剪裁
 */
public class CutPictureActivity extends BaseActivity<CutPicturePresenter> {
    @BindView(R.id.crop_image)
    CropImageView mCropImageView;

    /**
     * Mode read from the "from" extra, 0 when absent; it is passed to getOcrText, and the value 1
     * makes a crop also save a JPEG file.
     */
    private int from;
    /**
     * Path of the JPEG written during a crop when from is 1; callbackResult returns it as the
     * "path" extra for request type 1, and it stays null if no file was saved.
     */
    private String savePath;

    @Override
    public int createLayoutId() {
        return R.layout.activity_cut_picture;
    }

    @Override
    public void initView() {
        setToolbarTitle("图片裁剪");
        hideToolRight(true);
        String filePath = getIntent().getStringExtra("path");
        from = getIntent().getIntExtra("from", 0);
        intoPhoto(filePath);
    }

    /*加载图片*/
    private void intoPhoto(String filePath) {
        // try-with-resources closes the stream whether or not decoding succeeds; a missing or
        // unreadable path lands in the IOException branch with a toast and leaves the crop view as
        // it was.
        try (FileInputStream in = new FileInputStream(filePath)) {
            Bitmap bitmapOriginal = BitmapFactory.decodeStream(in);
            // Decoded pixels carry no orientation, so the angle from BitmapUtil is applied before
            // display; an angle of 0 skips the rotated copy.
            int angle = BitmapUtil.getRotateAngle(filePath);
            if (angle != 0) {
                bitmapOriginal = BitmapUtil.setRotateAngle(angle, bitmapOriginal);
            }
            mCropImageView.setDrawable(bitmapOriginal, 300, 200);
            mCropImageView.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastBottom("加载图片失败");
        }
    }

    @OnClick({R.id.ly_cut_cancel, R.id.ly_cut_gallery, R.id.iv_cut_photo})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ly_cut_cancel:
                finish();
                break;
            case R.id.ly_cut_gallery:
                CameraUtil.openGallery(this);
                break;
            case R.id.iv_cut_photo:
                // The crop is encoded to Base64 before anything else; an empty string from the
                // encoder counts as a failed crop, and no request is sent.
                Bitmap bitmap = mCropImageView.getCropImage();
                String imgBase64 = BitmapAndBase64.bitmapToBase64(bitmap);
                if ("".equals(imgBase64)) {
                    ToastUtil.toastBottom("裁剪未成功，请重试一下");
                } else {
                    //暂存裁剪好的图片
                    if (from == 1) {
                        try {
                            // The file name is the string from DateUtil.getDate() plus ".jpg"; a
                            // null file from CameraUtil ends the click silently, without a
                            // recognition request.
                            File phPath = CameraUtil.createImageFile(this, DateUtil.getDate() + ".jpg");
                            if (phPath == null) {
                                return;
                            }
                            savePath = phPath.getPath();
                            FileOutputStream out = new FileOutputStream(phPath);
                            // Quality 100 is the highest JPEG quality Bitmap.compress accepts.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Without the saved image there is nothing to return, so recognition
                            // is not started.
                            ToastUtil.toastBottom("保存图片失败");
                            return;
                        }
                    }
                    // The request is started before the loading dialog is shown; callbackResult or
                    // onError hides the dialog.
                    mPresenter.getOcrText(from, imgBase64);
                    showLoading("识别中");
                }
                break;
        }
    }

    @Override
    public void callbackResult(int requestType, Object result) {
        // Both handled request types put the result, as a string, under "data", and only type 1
        // adds savePath; any other type still returns RESULT_OK with an empty intent and closes
        // the screen.
        super.callbackResult(requestType, result);
        hideLoading();
        Intent intent = new Intent();
        switch (requestType) {
            case 1:
                intent.putExtra("data", String.valueOf(result));
                intent.putExtra("path", savePath);
                break;
            case 2:
                intent.putExtra("data", String.valueOf(result));
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(int resultCode, Throwable e) {
        // Only the loading dialog is hidden, so the activity stays open and the user can crop and
        // retry.
        super.onError(resultCode, e);
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 从相册选择图片返回
            case 102:
                // A cancelled pick (result not OK) is ignored; an OK result with a null intent
                // shows a toast instead of reloading.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        // The gallery Uri is turned into a file path because intoPhoto opens a
                        // FileInputStream on a path.
                        String path = RealPathFromUriUtil.getRealPathFromUri(CutPictureActivity.this, uri);
                        intoPhoto(path);
                    } else {
                        ToastUtil.toastBottom("获取图片失败，请重新选择");
                    }
                }
                break;
        }
    }

    @Override
    public CutPicturePresenter createPresenter() {
        return new CutPicturePresenter(this);
    }
}
