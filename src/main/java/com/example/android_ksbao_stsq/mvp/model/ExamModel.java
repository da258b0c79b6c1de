/*
 * Fetches the exam list and the papers that can be used for an exam, and creates exams.
 * doInBackground maps codes 1-3 to those calls. onSuccess turns the two list responses into typed
 * lists and passes the add result through.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.ExamBean;
import com.example.android_ksbao_stsq.bean.ExamPaperBean;
import com.example.android_ksbao_stsq.mvp.presenter.ExamPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 考试列表：1考试列表，2可选试卷，3添加考试
 */
public class ExamModel extends BaseModel<ExamPresenter> {

    public ExamModel(ExamPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //考试列表
                return mApiAction.getExamList(params);
            case 2: //可选试卷
                return mApiAction.getExamPaperList(params);
            case 3: //添加考试
                return mApiAction.addExam(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //考试列表
                // When there is no data, an empty List<ExamBean> is passed rather than null.
                List<ExamBean> examList = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<ExamBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, examList);
                break;
            case 2: //可选试卷
                // Papers follow the same rule: an empty response becomes an empty
                // List<ExamPaperBean>.
                List<ExamPaperBean> paperList = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<ExamPaperBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, paperList);
                break;
            case 3: //添加考试
                // The add response stays raw, and the presenter decides how to read it.
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }
}
