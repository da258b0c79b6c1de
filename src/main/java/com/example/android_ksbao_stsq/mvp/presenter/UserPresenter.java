/*
 * Sends the account cancellation request (type 2) through UserModel. It carries the stored user ID
 * and guid plus the password the caller supplies.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.UserModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

/**
 * 描述: 用户P
 */
public class UserPresenter extends BasePresenter<BaseContract.IView, UserModel> {

    public UserPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public UserModel createModel() {
        return new UserModel(this);
    }

    /**
     * 注销用户，密码已经过md5
     */
    public void writtenOff(String pwd) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        // The password is inserted unchanged, with no IUtil.md5 call, because the caller passes it
        // already hashed.
        mParamsMap.put("passWord", pwd);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }
}
