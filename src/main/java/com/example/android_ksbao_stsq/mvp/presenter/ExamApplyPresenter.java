/*
 * Requests and updates sign-up settings for the exam currently held by ExamDataUtil. Codes 1 to 3
 * load the sign-up settings, the exam directory and the bound sign-up info, all with the same
 * fields. upApplyTime copies nine fields of an ExamApplyBean into the request under a code the
 * caller chooses.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.ExamApplyBean;
import com.example.android_ksbao_stsq.mvp.model.ExamApplyModel;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

public class ExamApplyPresenter extends BasePresenter<BaseContract.IView, ExamApplyModel> {
    @Override
    public ExamApplyModel createModel() {
        return new ExamApplyModel(this);
    }

    public ExamApplyPresenter(BaseContract.IView baseView) {
        super(baseView);
    }

    @Override
    public void requestNetwork(int requestCode, Map<String, Object> params) {
        // The params argument is ignored; only the stored IDs and the current exam ID are sent,
        // and other codes do nothing.
        if (1 == requestCode || 2 == requestCode || 3 == requestCode){
            /**
             * 获取考试报名设置信息
             * 获取考试目录（所有可见内容）
             * 获取报名信息绑定
             * */
            mParamsMap.clear();
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

            mParamsMap.put("examID", ExamDataUtil.getInstance().getExamId());

            mParamsMap.put("client", 1);
            mModel.request(requestCode, mParamsMap);
        }
    }

    /** 修改当前考试设置
     * */
    public void upApplyTime(ExamApplyBean bean,int requestCode){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("examID",ExamDataUtil.getInstance().getExamId());

        // Each bean value goes in unchanged, and all nine are sent on every call. The bean should
        // therefore carry every setting, not just the ones being edited.
        mParamsMap.put("isApply",bean.getIsApply());
        mParamsMap.put("isStopApply",bean.getIsStopApply());
        mParamsMap.put("applyType",bean.getApplyType());
        mParamsMap.put("applyStartTime",bean.getApplyStartTime());
        mParamsMap.put("applyEndTime",bean.getApplyEndTime());
        mParamsMap.put("isHasInfo",bean.getIsHasInfo());
        mParamsMap.put("isName",bean.getIsName());
        mParamsMap.put("isNumber",bean.getIsNumber());
        mParamsMap.put("isEmail",bean.getIsEmail());

        mParamsMap.put("client", 1);
        // The request code comes from the caller rather than being fixed.
        mModel.request(requestCode, mParamsMap);
    }

    @Override
    public void callbackResult(int requestCode, Object webJSONObject) {
        // Only delegates to the base callback.
        super.callbackResult(requestCode, webJSONObject);
    }
}
