/*
 * Handles text and photo question search and per-question actions, mapping each request code to
 * one API call. Both searches parse the reply into a TestSearchBean. Collecting, notes and error
 * reports pass the raw body to the presenter unchanged.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.TestSearchBean;
import com.example.android_ksbao_stsq.mvp.presenter.TestSearchPresenter;
import com.example.android_ksbao_stsq.util.IUtil;

import io.reactivex.Observable;

import java.util.Map;

public class TestSearchModel extends BaseModel<TestSearchPresenter> {

    public TestSearchModel(TestSearchPresenter presenter) {
        super(presenter);
    }

    /**
     * Unknown codes yield null, so only codes 1 to 5 have a request.
     */
    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //文本搜题
                return mApiAction.getTestByWord(params);
            case 2: //拍照搜题
                return mApiAction.getTestByOcr(params);
            case 3: //题目收藏和取消收藏
                return mApiAction.changeTestCollection(params);
            case 4: //添加个人笔记
                return mApiAction.updateNote(params);
            case 5: //题目纠错
                return mApiAction.getTestFeedback(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //文本搜题
            // Text and photo search share the TestSearchBean result shape, so one parser serves
            // both codes.
            case 2: //拍照搜题
                mPresenter.callbackResult(requestCode, getSearchTest(data));
                break;
            case 3: //题目收藏和取消收藏
            case 4: //添加个人笔记
            case 5: //题目纠错
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }

    /**
     * Gives null rather than an empty bean when IUtil.isHasData reports no data, so the presenter
     * must accept null for codes 1 and 2.
     */
    private TestSearchBean getSearchTest(Object data) {
        return IUtil.isHasData(data) ?
                mGson.fromJson(String.valueOf(data), TestSearchBean.class) : null;
    }

}
