/*
 * Sends the group-category (1) or paper-category (2) setting request and hands the raw response to
 * the presenter unchanged.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.mvp.presenter.LabelPresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 设置分类：1群组分类，2试卷分类
 */
public class LabelModel extends BaseModel<LabelPresenter> {

    public LabelModel(LabelPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //设置群组分类
                return mApiAction.setGroupLabel(params);
            case 2: //设置试卷分类
                return mApiAction.setPaperLabel(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Every response, for either code, reaches the presenter unparsed.
        mPresenter.callbackResult(requestCode, data);
    }
}
