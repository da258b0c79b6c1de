/*
 * Backs the question editor: doInBackground maps codes 1 to 5 to API calls for question types, the
 * question list, and delete, update and add. onSuccess parses codes 1 and 2 into typed lists that
 * are never null and passes the write results 3 to 5 through unchanged.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.EditTestListBean;
import com.example.android_ksbao_stsq.bean.PaperTestTypeBean;
import com.example.android_ksbao_stsq.mvp.presenter.TestPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 试题编辑：1题型列表，2试题列表，3删除，4修改，5添加
 */
public class TestModel extends BaseModel<TestPresenter> {

    public TestModel(TestPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        // Codes outside 1 to 5 return null.
        switch (requestCode) {
            case 1: //试卷题型
                return mApiAction.getPaperTestType(params);
            case 2: //试卷试题列表
                return mApiAction.getPaperTestList(params);
            case 3: //删除试题
                return mApiAction.delTest(params);
            case 4: //修改试题
                return mApiAction.updateTest(params);
            case 5: //添加试题
                return mApiAction.addTest(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //试卷题型
                // Question types become PaperTestTypeBean objects; an empty response gives an
                // empty list.
                List<PaperTestTypeBean> typeList = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<PaperTestTypeBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, typeList);
                break;
            case 2: //试卷试题列表
                // The question list is parsed with EditTestListBean as the element type, again
                // falling back to an empty list.
                List<EditTestListBean> testList = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<EditTestListBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, testList);
                break;
            case 3: //删除试题
            case 4: //修改试题
            case 5: //添加试题
                // Delete, update and add all deliver the raw response, so the caller reads success
                // from it directly.
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }
}
