/*
 * Handles changing the account's phone number. Request 1 gets a captcha guid, request 2 sends an
 * SMS code, request 3 saves the new phone and request 4 checks the current password. The captcha
 * guid and image path are read back from the model, not passed in by callers.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.ChangePhoneSetModel;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class ChangePhoneSetPresenter extends BasePresenter<BaseContract.IView, ChangePhoneSetModel> {
    @Override
    public ChangePhoneSetModel createModel() {
        return new ChangePhoneSetModel(this);
    }

    public ChangePhoneSetPresenter(BaseContract.IView baseView) {
        super(baseView);
    }

    /** 获取图形验证码guid */
    public void getImgCodeGuid(){
        mParamsMap.clear();
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    public String getImgCodePath(){
        return mModel.getImgCodePath();
    }
    /** 发送手机验证码
     * */
    public void sendMsgCode(String phoneNum,String imgCode){
        mParamsMap.clear();
        mParamsMap.put("verifyCode",imgCode);
        mParamsMap.put("phoneNum",phoneNum);
        // Unlike the phone-binding flow, the captcha guid is taken from the model instead of from
        // a parameter.
        mParamsMap.put("guidCode",mModel.getImgGuid());
        mParamsMap.put("action",0);

        mParamsMap.put("client",1);
        mModel.request(2, mParamsMap);
    }
    /** 保存修改的手机
     * */
    public void userResetPhone(String phoneNum,String msgCode){
        mParamsMap.clear();
        mParamsMap.put("userID",MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("phoneNum",phoneNum);
        mParamsMap.put("code",msgCode);
        // Alongside the SMS code, the request carries an iv value from IUtil.getIv().
        mParamsMap.put("iv",IUtil.getIv());

        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }
    /** 验证密码
     * */
    public void userPasswordVerify(String pwd){
        mParamsMap.clear();
        mParamsMap.put("userID",MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        // The password is sent as its MD5 hash under passwd, not as plain text.
        mParamsMap.put("passwd",IUtil.md5(pwd));

        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }



}
