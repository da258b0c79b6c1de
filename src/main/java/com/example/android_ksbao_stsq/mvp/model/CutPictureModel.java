/*
 * Sends a picture either to OCR question search (code 1) or to plain text recognition (code 2). It
 * relays the raw response string to the presenter without parsing. Any other code yields a null
 * observable.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.mvp.presenter.CutPicturePresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 图片识别：1拍照搜题，2识别文字。结果原样交给页面返回
 */
public class CutPictureModel extends BaseModel<CutPicturePresenter> {

    public CutPictureModel(CutPicturePresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //拍照搜题
                return mApiAction.getTestByOcr(params);
            case 2: //识别文字
                return mApiAction.getOcrText(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        mPresenter.callbackResult(requestCode, data);
    }
}
