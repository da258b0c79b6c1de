/*
 * Loads and saves exam configuration in two formats. Codes 1 and 1002 parse into
 * NewExamConfigDetailBean, code 2 parses into OldExamConfigDetailBean, and the save codes 1003 and
 * 2001 return the raw response. The codes are not contiguous, so a caller using any other value
 * gets a null observable from doInBackground.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.NewExamConfigDetailBean;
import com.example.android_ksbao_stsq.bean.OldExamConfigDetailBean;
import com.example.android_ksbao_stsq.mvp.presenter.ExamConfigPresenter;
import com.example.android_ksbao_stsq.util.IUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 考试配置：1新版配置详情，2旧版考试规则，1002所选试卷的题型配置，1003/2001保存配置
 */
public class ExamConfigModel extends BaseModel<ExamConfigPresenter> {

    public ExamConfigModel(ExamConfigPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //考试相关配置
                return mApiAction.getExamConfigDetail(params);
            case 2: //获取考试规则信息
                return mApiAction.getExamRuleInfo(params);
            case 1002: //选择试卷
                return mApiAction.getExamPaperConfig(params);
            case 1003: //保存考试设置
                return mApiAction.saveExamConfig(params);
            case 2001: //保存旧版考试设置
                return mApiAction.saveNormalExamConfig(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //考试相关配置
            case 1002: //选择试卷
                // The full config and the config for a chosen paper share one bean type. With no
                // data, the presenter gets null rather than an empty bean, so callers must check
                // for it.
                mPresenter.callbackResult(requestCode, IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), NewExamConfigDetailBean.class) : null);
                break;
            case 2: //获取考试规则信息
                mPresenter.callbackResult(requestCode, IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), OldExamConfigDetailBean.class) : null);
                break;
            case 1003: //保存考试设置
            case 2001: //保存旧版考试设置
                // Save results are forwarded without parsing.
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }
}
