/*
 * Serves the exam home screen through seven request codes: result-view settings, toggles for
 * viewing wrong answers and details, the question-type list and its save, exam deletion, and
 * rename. onSuccess parses only code 4, into a list of ExamQuestionTypeBean, and forwards every
 * other result as received.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.ExamQuestionTypeBean;
import com.example.android_ksbao_stsq.mvp.presenter.ExamHomepagePresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 考试详情及设置，除题型列表外都原样返回
 */
public class ExamHomepageModel extends BaseModel<ExamHomepagePresenter> {

    public ExamHomepageModel(ExamHomepagePresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //成绩查看设置
                return mApiAction.getExamResultSettings(params);
            case 2: //切换查看错题
                return mApiAction.switchLookError(params);
            case 3: //切换查看详情
                return mApiAction.switchLookDetail(params);
            case 4: //题型列表
                return mApiAction.getExamQuestionType(params);
            case 5: //保存题型
                return mApiAction.updateExamQuestionType(params);
            case 6: //删除考试
                return mApiAction.delExam(params);
            case 7: //修改考试名称
                return mApiAction.renameExam(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        if (requestCode == 4) {
            // When IUtil.isHasData finds nothing, an empty list is sent instead of null, so the
            // type list can be shown or iterated without a null check.
            List<ExamQuestionTypeBean> list = IUtil.isHasData(data)
                    ? mGson.fromJson(String.valueOf(data), new TypeToken<List<ExamQuestionTypeBean>>() {
            }.getType())
                    : new ArrayList<>();
            mPresenter.callbackResult(requestCode, list);
        } else {
            mPresenter.callbackResult(requestCode, data);
        }
    }
}
