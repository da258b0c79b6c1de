/*
 * Fetches share details for the current user: requestNetwork accepts codes 1 and 2, builds the
 * same user ID, guid and client map for both, and sends it to ShareDetailModel under the code
 * given.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.ShareDetailModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

public class ShareDetailPresenter extends BasePresenter<BaseContract.IView, ShareDetailModel> {

    public ShareDetailPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public void requestNetwork(int type, Map<String, Object> params) {
        // Other codes fall through the switch and send nothing; the params argument is never read.
        switch (type) {
            case 1:
            case 2:
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client", 1);
                mModel.request(type, mParamsMap);
                break;
        }
    }

    @Override
    public ShareDetailModel createModel() {
        return new ShareDetailModel(this);
    }

}
