/*
 * Requests practice statistics for one paper within the current group through GroupPaperModel,
 * using request type 7. The group is not passed in; it is read from GroupDataUtil at call time, so
 * that group has to be set there before this is called.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.GroupPaperModel;
import com.example.android_ksbao_stsq.util.GroupDataUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

/**
 * 描述: 群练习P
 */
public class GroupPaperPresenter extends BasePresenter<BaseContract.IView, GroupPaperModel> {

    public GroupPaperPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public GroupPaperModel createModel() {
        return new GroupPaperModel(this);
    }

    /**
     * 群练习统计，当前群来自GroupDataUtil
     */
    public void getGroupPaperStatistics(int paperId) {
        // Cleared first because mParamsMap is shared, so no keys from an earlier request remain.
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("groupID", GroupDataUtil.getInstance().getGroupId());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(7, mParamsMap);
    }
}
