/*
 * Maps request codes to API calls for the exam registration and score screens, and converts the
 * string responses before handing them to the presenter. doInBackground picks the observable for
 * codes 1-4, and onSuccess parses the list responses with Gson. Any other code gets a null
 * observable.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.ExamApplyListBean;
import com.example.android_ksbao_stsq.bean.ExamStatisticsBean;
import com.example.android_ksbao_stsq.mvp.presenter.ApplyManagementPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报名管理和成绩：1报名列表，2删除报名，3成绩列表，4考生成绩单
 */
public class ApplyManagementModel extends BaseModel<ApplyManagementPresenter> {

    public ApplyManagementModel(ApplyManagementPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //报名列表
                return mApiAction.getExamApplyList(params);
            case 2: //删除报名
                return mApiAction.delExamApply(params);
            case 3: //成绩列表
                return mApiAction.getExamRecordList(params);
            case 4: //成绩单列表
                return mApiAction.getExamUserRecordList(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //报名列表
                // The registration list JSON becomes a List<ExamApplyListBean>. When
                // IUtil.isHasData reports no data, an empty list is passed instead of null, so the
                // presenter can iterate without a check.
                List<ExamApplyListBean> applyList = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<ExamApplyListBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, applyList);
                break;
            case 2: //删除报名
                // The delete result is passed through raw, without parsing.
                mPresenter.callbackResult(requestCode, data);
                break;
            case 3: //成绩列表
            case 4: //成绩单列表
                // The score list and the per-candidate transcript share the ExamStatisticsBean
                // shape, so one parse with the same empty-list fallback serves both codes 3 and 4.
                List<ExamStatisticsBean> recordList = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<ExamStatisticsBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, recordList);
                break;
        }
    }
}
