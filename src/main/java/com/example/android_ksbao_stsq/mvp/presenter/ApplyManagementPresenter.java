/*
 * Builds request parameters for the exam's sign-up management screens and hands them to
 * ApplyManagementModel under numeric codes. Every request carries the stored userID and guid plus
 * client 1. The shared mParamsMap is cleared first each time, so keys from the previous request do
 * not carry over.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.ApplyManagementModel;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

public class ApplyManagementPresenter extends BasePresenter<BaseContract.IView,ApplyManagementModel> {

    @Override
    public ApplyManagementModel createModel() {
        return new ApplyManagementModel(this);
    }

    public ApplyManagementPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public void requestNetwork(int requestCode, Map<String, Object> params) {
        // Codes 1 and 3 send the same fields. The params argument is ignored, and any other code
        // sends nothing.
        if (1 == requestCode || 3 == requestCode){
            /**
             * 报名列表
             * 审核报名分页列表
             * */
            mParamsMap.clear();
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
            mParamsMap.put("examID",ExamDataUtil.getInstance().getExamId());

            mParamsMap.put("client", 1);
            mModel.request(requestCode, mParamsMap);
        }
    }

    /** 删除报名
     * */
    public void delApply(int applyId){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("examID",ExamDataUtil.getInstance().getExamId());
        // Request 2 names the sign-up to delete by applyUserID within the current exam.
        mParamsMap.put("applyUserID",applyId);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    /** 成绩单列表
     * */
    public void getExamStatisticsDetailList(int userId, int userExamId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        // Request 4 sends no examID. The transcript is picked by userExamID together with the
        // examinee's user ID under examUserID.
        mParamsMap.put("userExamID",userExamId);
        mParamsMap.put("examUserID",userId);

        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }
}
