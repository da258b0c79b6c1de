/*
 * Drives login requests through LoginModel. Password login (type 1) reads the phone and password
 * stored by setUserInfo, and unionID login (type 4) reads the value stored by setUnionId. Those
 * setters must run first, or null values are sent. Type 2 uses the saved user ID and guid.
 * onVerifyLogin sends a one-tap verification result as type 3.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.LoginModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.mob.secverify.datatype.VerifyResult;

import java.util.Map;

/**
 * 描述: 登录界面P
 */
public class LoginPresenter extends BasePresenter<BaseContract.IView, LoginModel> {

    /**
     * These fields are kept between the setter and the request and are never cleared after
     * sending.
     */
    private String phone;
    private String password;
    private String unionId;

    public LoginPresenter(BaseContract.IView mView) {
        super(mView);
    }

    @Override
    public LoginModel createModel() {
        return new LoginModel(this);
    }

    /**
     * @Param mobile 手机号
     * @Param password 密码
     * 设置用户登录信息
     */
    public void setUserInfo(String mobile, String password){
        this.phone = mobile;
        this.password = password;
    }

    public void setUnionId(String unionId){
        this.unionId = unionId;
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        // Type 3 is not handled here and only goes out through onVerifyLogin. The options map and
        // any other type are ignored.
        switch (requestType){
            case 1:
                mParamsMap.clear();
                mParamsMap.put("userNumber",phone);
                mParamsMap.put("passWord",password);
                mParamsMap.put("client",1);
                mModel.request(requestType,mParamsMap);
                break;
            case 2:
                mParamsMap.clear();
                mParamsMap.put("userID",MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client",1);
                mModel.request(requestType,mParamsMap);
                break;
            case 4:
                mParamsMap.clear();
                mParamsMap.put("unionID", unionId);
                mParamsMap.put("client", 1);
                mModel.request(requestType,mParamsMap);
                break;
        }
    }

    public void onVerifyLogin(VerifyResult result){
        mParamsMap.clear();
        // Token, opToken and operator come from the VerifyResult. The stored device UUID is sent
        // as phoneSN.
        mParamsMap.put("token",result.getToken());
        mParamsMap.put("opToken",result.getOpToken());
        mParamsMap.put("operator",result.getOperator());
        mParamsMap.put("phoneSN", MmkvUtil.getInstance().getUuid());
        mParamsMap.put("client",1);
        mModel.request(3,mParamsMap);
    }

    /**
     * This override only delegates to the base behaviour.
     */
    @Override
    public void callbackResult(int requestType, Object o) {
        super.callbackResult(requestType, o);
    }
}
