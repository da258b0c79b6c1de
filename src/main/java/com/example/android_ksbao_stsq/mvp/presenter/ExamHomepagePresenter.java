/*
 * Sends requests for the exam detail and settings screen. Each request clears the shared parameter
 * map and refills it through putExamParams with the user ID, guid, current exam ID and client 1.
 * requestNetwork sends codes 1 to 4 and 6 with just those fields. updateQuestionType (code 5) and
 * renameExam (code 7) add one extra field each, and renameExam keeps the new title for
 * getExamTitle.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.ExamHomepageModel;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

/**
 * 描述: 考试详情及设置P。1成绩查看设置，2/3切换查看错题/详情，4题型列表，5保存题型，6删除考试，7修改考试名称
 */
public class ExamHomepagePresenter extends BasePresenter<BaseContract.IView, ExamHomepageModel> {

    /**
     * Set when a rename is requested, before any response arrives.
     */
    private String examTitle;

    public ExamHomepagePresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public ExamHomepageModel createModel() {
        return new ExamHomepageModel(this);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        // Codes 5 and 7 are ignored here, and the options argument is not used; those requests
        // need the dedicated methods so that their extra fields are added.
        switch (requestType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                putExamParams();
                mModel.request(requestType, mParamsMap);
                break;
        }
    }

    /**
     * 保存题型排序，styleJson为整个题型列表
     */
    public void updateQuestionType(String styleJson) {
        // The common fields are put in first, because putExamParams clears the map and would
        // remove styleJson if called afterwards.
        putExamParams();
        mParamsMap.put("styleJson", styleJson);
        mModel.request(5, mParamsMap);
    }

    /**
     * 修改考试名称，成功后通过getExamTitle取新名称
     */
    public void renameExam(String title) {
        // The title is stored before sending, so getExamTitle returns it even if the rename
        // request fails.
        this.examTitle = title;
        putExamParams();
        mParamsMap.put("examTitle", title);
        mModel.request(7, mParamsMap);
    }

    public String getExamTitle() {
        return examTitle;
    }

    private void putExamParams() {
        // Clearing first drops any field left over from the previous request on this shared map.
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        // The exam ID comes from ExamDataUtil's shared instance, so the current exam must already
        // be set there.
        mParamsMap.put("examID", ExamDataUtil.getInstance().getExamId());
        mParamsMap.put("client", 1);
    }
}
