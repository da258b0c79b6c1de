/*
 * Turns exam-screen actions into requests for ExamModel and into activity launches. Request types
 * 1 (exam list) and 2 (selectable papers) go through requestNetwork, and addExam sends type 3.
 * Each of these requests rebuilds the shared mParamsMap from the user ID and guid stored in
 * MmkvUtil before handing it to the model. The last two methods store an exam and open its
 * homepage, or open the paper picker for a result.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.ExamBean;
import com.example.android_ksbao_stsq.mvp.activity.ExamHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamPaperActivity;
import com.example.android_ksbao_stsq.mvp.model.ExamModel;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 描述: 考试列表P。1考试列表，2可选试卷，3添加考试
 */
public class ExamPresenter extends BasePresenter<BaseContract.IView, ExamModel> {

    public ExamPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public ExamModel createModel() {
        return new ExamModel(this);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        // Any request type other than 1 and 2 matches no case, so nothing is sent.
        switch (requestType) {
            case 1:
                // 未登录时返回空列表，不请求网络
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    callbackResult(requestType, new ArrayList<>());
                    return;
                }
                // 已登录：与2共用参数
            case 2:
                // A logged-in type 1 also lands here, because case 1 has no break. The map is
                // cleared first because every request of this presenter shares it; otherwise keys
                // from an earlier call, such as examTitle, would be sent again.
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client", 1);
                mModel.request(requestType, mParamsMap);
                break;
        }
    }

    /**
     * 添加考试
     *
     * @param paperIds 试卷ID，逗号分隔
     */
    public void addExam(String examTitle, String paperIds) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("examTitle", examTitle);
        mParamsMap.put("paperID", paperIds);
        mParamsMap.put("client", 1);
        // Request type 3 adds an exam. paperIds is passed on as one string, for example "12,15".
        mModel.request(3, mParamsMap);
    }

    /**
     * 进入考试详情，考试保存到ExamDataUtil供后续页面使用
     */
    public void onExamHomepageActivity(ExamBean bean, Activity activity) {
        ExamDataUtil.getInstance().setExamBean(bean);
        Intent intent = new Intent(activity, ExamHomepageActivity.class);
        // The bean also travels in the intent under "examBean". putExtra with an object compiles
        // only if ExamBean is Serializable or Parcelable.
        intent.putExtra("examBean", bean);
        activity.startActivity(intent);
    }

    public void startPaperSelector(Activity activity) {
        Intent intent = new Intent(activity, ExamPaperActivity.class);
        // Request code 200 is the value the calling activity's onActivityResult has to match to
        // get the picker's result.
        activity.startActivityForResult(intent, 200);
    }
}
