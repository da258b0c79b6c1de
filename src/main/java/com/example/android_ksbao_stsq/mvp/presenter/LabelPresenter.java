/*
 * Sends label assignments to LabelModel. Request 1 labels a group and request 2 labels a paper.
 * Each clears mParamsMap and sends the stored user ID and guid.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.LabelModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class LabelPresenter extends BasePresenter<BaseContract.IView, LabelModel> {

    public LabelPresenter(BaseContract.IView mView) {
        super(mView);
    }

    @Override
    public LabelModel createModel() {
        return new LabelModel(this);
    }

    /**
     * The label ID comes first and the group ID second. Swapping the arguments at a call site
     * would label the wrong group.
     */
    public void setGroupLabel(int labelId, int groupId){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("groupID", groupId);
        mParamsMap.put("labelID", labelId);
        mParamsMap.put("client", 1);
        mModel.request(1,mParamsMap);
    }
    /**
     * This is the same request shape as setGroupLabel, except that paperID replaces groupID and
     * the request type is 2.
     */
    public void setPaperLabel(int labelId, int paperId){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        // labelId is sent under the labelID key.
        mParamsMap.put("labelID", labelId);
        mParamsMap.put("client", 1);
        mModel.request(2,mParamsMap);
    }
}
