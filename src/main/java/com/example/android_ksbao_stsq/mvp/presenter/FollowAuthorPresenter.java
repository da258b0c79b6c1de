/*
 * Routes follow-author requests to FollowAuthorModel. Type 1 builds its own parameters from the
 * stored user ID and guid. Every other type is forwarded with the options map the caller passes.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.FollowAuthorModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

/**
 * 描述: 关注的作者P
 */
public class FollowAuthorPresenter extends BasePresenter<BaseContract.IView, FollowAuthorModel> {

    public FollowAuthorPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public FollowAuthorModel createModel() {
        return new FollowAuthorModel(this);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        // Only type 1 ignores options and refills the shared mParamsMap. Callers of type 1
        // therefore need not supply any options.
        if (1 == requestType) {
            mParamsMap.clear();
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
            mParamsMap.put("client", 1);
            mModel.request(requestType, mParamsMap);
        } else {
            // Nothing is added to options here, so whatever keys the request needs must already be
            // in the caller's map.
            mModel.request(requestType, options);
        }
    }
}
