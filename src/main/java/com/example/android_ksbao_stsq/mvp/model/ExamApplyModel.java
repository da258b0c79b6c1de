/*
 * Connects the exam-registration settings screen to its API. Codes 1-5 choose the call, and codes
 * 4 and 5 both use updateExamApply. onSuccess parses the settings response for code 1 and passes
 * every other result through.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.ExamApplyBean;
import com.example.android_ksbao_stsq.mvp.presenter.ExamApplyPresenter;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 考试报名设置：1报名设置信息，2报名开关，3截止报名开关，4/5修改报名设置
 */
public class ExamApplyModel extends BaseModel<ExamApplyPresenter> {

    public ExamApplyModel(ExamApplyPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //获取考试报名设置信息
                return mApiAction.getExamApplyInfo(params);
            case 2: //报名开关
                return mApiAction.switchExamApply(params);
            case 3: //截止报名开关
                return mApiAction.switchExamStopApply(params);
            case 4: //报名时间开关
            case 5: //报名时间设置
                return mApiAction.updateExamApply(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The parsed bean, or null when there is no data, is stored in the ExamDataUtil singleton
        // before the presenter sees it. The singleton therefore holds the latest load, and a null
        // result clears any earlier value.
        if (requestCode == 1) {
            // 保存到ExamDataUtil，修改设置时从那里读取
            ExamApplyBean bean = IUtil.isHasData(data)
                    ? mGson.fromJson(String.valueOf(data), ExamApplyBean.class) : null;
            ExamDataUtil.getInstance().setExamApplyBean(bean);
            mPresenter.callbackResult(requestCode, bean);
        } else {
            mPresenter.callbackResult(requestCode, data);
        }
    }
}
