/*
 * Drives the password-reset steps through ForgetPasswordModel: fetch the picture-code guid (type
 * 1), check the phone number (type 2), send the SMS code (type 3), and reset the password (type
 * 6). The model holds the state that links the steps. checkPhone stores the phone and picture code
 * in it, and sendMsgCode reads the picture guid back from it. Each request clears the shared
 * mParamsMap first.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.ForgetPasswordModel;
import com.example.android_ksbao_stsq.util.IUtil;

/**
 * 描述: 忘记密码P。1图形验证码guid，2验证手机号，3短信验证码，6重置密码
 */
public class ForgetPasswordPresenter extends BasePresenter<BaseContract.IView, ForgetPasswordModel> {

    public ForgetPasswordPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public ForgetPasswordModel createModel() {
        return new ForgetPasswordModel(this);
    }

    public void getImgCodeGuid() {
        mParamsMap.clear();
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    /**
     * 手机号已注册时由model接着发送短信验证码
     */
    public void checkPhone(String phone, String imgCode) {
        // The phone and picture code are stored on the model before the request starts, so they
        // are already in place when the type 2 result comes back.
        mModel.setPhone(phone);
        mModel.setImgCode(imgCode);
        mParamsMap.clear();
        mParamsMap.put("userNumber", phone);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    public void sendMsgCode(String phone, String imgCode) {
        mParamsMap.clear();
        mParamsMap.put("verifyCode", imgCode);
        mParamsMap.put("phoneNum", phone);
        // The guid pairs the typed picture code with the picture that was shown. It comes from the
        // model, not from a parameter.
        mParamsMap.put("guidCode", mModel.getImgGuid());
        mParamsMap.put("action", 2);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    public void userResetPwd(String phone, String msgCode, String pwd) {
        mParamsMap.clear();
        mParamsMap.put("userNumber", phone);
        mParamsMap.put("code", msgCode);
        // Only the MD5 hash from IUtil.md5 is sent, never the plain new password.
        mParamsMap.put("passWord", IUtil.md5(pwd));
        mParamsMap.put("client", 1);
        mModel.request(6, mParamsMap);
    }

    public String getImgCodePath() {
        return mModel.getImgCodePath();
    }
}
