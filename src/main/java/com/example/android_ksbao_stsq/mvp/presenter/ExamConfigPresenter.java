/*
 * Loads and saves the configuration of the exam held by ExamDataUtil. requestNetwork handles code
 * 1, the exam config, and code 2, the rules for the paper already stored on the exam bean.
 * getExamPaperData selects a paper with code 1002. saveConfig and saveNormalConfig send the same
 * eight settings under codes 1003 and 2001. startPaperSelector opens ExamPaperActivity for a
 * result with request code 200.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.activity.ExamPaperActivity;
import com.example.android_ksbao_stsq.mvp.model.ExamConfigModel;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

public class ExamConfigPresenter extends BasePresenter<BaseContract.IView, ExamConfigModel> {
    @Override
    public ExamConfigModel createModel() {
        return new ExamConfigModel(this);
    }

    public ExamConfigPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public void requestNetwork(int requestCode, Map<String, Object> params) {
        // The params argument is ignored, and codes other than 1 and 2 send nothing.
        switch (requestCode){
            case 1:
                /**
                 * 考试相关配置
                 * */
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

                mParamsMap.put("examID", ExamDataUtil.getInstance().getExamId());

                mParamsMap.put("client", 1);
                mModel.request(requestCode, mParamsMap);

                break;
            case 2:
                /**
                 * 获取考试规则信息
                 * */
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

                mParamsMap.put("examID", ExamDataUtil.getInstance().getExamId());
                // ExamDataUtil must already hold an exam bean, since its paperID is read here;
                // location is fixed at 0.
                mParamsMap.put("paperID",ExamDataUtil.getInstance().getExamBean().getPaperID());
                mParamsMap.put("location",0);

                mParamsMap.put("client", 1);
                mModel.request(requestCode, mParamsMap);
                break;
        }

    }

    /**
     * 选择试卷接口
     */
    public void getExamPaperData(String paperId){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        mParamsMap.put("examID", ExamDataUtil.getInstance().getExamId());
        // The paper ID is sent as a string, as in both save methods.
        mParamsMap.put("paperID",paperId);
        mParamsMap.put("client", 1);
        mModel.request(1002, mParamsMap);
    }
    /** 保存考试设置
     * */
    public void saveConfig(String paperID,String maxLimit,String examTime,
                           int configType,int examerLimit,String examParams,
                           int isCycle,String cycleTime){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        mParamsMap.put("examID", ExamDataUtil.getInstance().getExamId());
        mParamsMap.put("paperID", paperID);
        // maxLimit, examTime, examParams and cycleTime are sent as strings, while configType,
        // examerLimit and isCycle are sent as ints.
        mParamsMap.put("maxLimit", maxLimit);
        mParamsMap.put("examTime", examTime);
        mParamsMap.put("configType", configType);
        mParamsMap.put("examerLimit", examerLimit);
        mParamsMap.put("examParams", examParams);
        mParamsMap.put("isCycle", isCycle);
        mParamsMap.put("cycleTime", cycleTime);
        mParamsMap.put("client", 1);
        mModel.request(1003, mParamsMap);
    }

    /**
     * Builds the same map as saveConfig but sends code 2001. Any difference between the two saves
     * therefore lies in how that code is handled, not in the data sent.
     */
    public void saveNormalConfig(String paperID,String maxLimit,String examTime,
                           int configType,int examerLimit,String examParams,
                           int isCycle,String cycleTime){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        mParamsMap.put("examID", ExamDataUtil.getInstance().getExamId());
        mParamsMap.put("paperID", paperID);
        mParamsMap.put("maxLimit", maxLimit);
        mParamsMap.put("examTime", examTime);
        mParamsMap.put("configType", configType);
        mParamsMap.put("examerLimit", examerLimit);
        mParamsMap.put("examParams", examParams);
        mParamsMap.put("isCycle", isCycle);
        mParamsMap.put("cycleTime", cycleTime);
        mParamsMap.put("client", 1);
        mModel.request(2001, mParamsMap);
    }

    public void startPaperSelector(Activity activity) {
        Intent intent = new Intent(activity, ExamPaperActivity.class);
        // The calling activity's onActivityResult receives the paper picker's result under code
        // 200.
        activity.startActivityForResult(intent,200);
    }
}
