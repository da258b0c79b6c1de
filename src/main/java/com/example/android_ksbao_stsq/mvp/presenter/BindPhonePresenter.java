/*
 * Drives binding a phone number to a WeChat account. Request 1 fetches a captcha guid, and request
 * 2 sends an SMS code checked against that captcha. Then either request 3 binds using the SMS code
 * or request 4 binds using a password. The WeChat user's unionID and avatar URL go with both
 * binding requests.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.WeChatLoginBean;
import com.example.android_ksbao_stsq.mvp.model.BindPhoneModel;

public class BindPhonePresenter extends BasePresenter<BaseContract.IView,BindPhoneModel> {
    @Override
    public BindPhoneModel createModel() {
        return new BindPhoneModel(this);
    }

    public BindPhonePresenter(BaseContract.IView view) {
        super(view);
    }

    /** 获取图形验证码guid
     * */
    public void getImgCodeGuid(){
        mParamsMap.clear();
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }
    /** 返回验证码图片地址
     * */
    public String getImgCodePath(String guid){
        // The same captcha source as register and forget-password: the base_url setting.
        return mModel.getImgCodePath(guid);
    }
    /** 发送手机验证码
     * */
    public void sendMsgCode(String phoneNum,String imgCode,String imgGuid){
        mParamsMap.clear();
        // The caller supplies both the captcha guid and the text read from the image; action is
        // fixed at 0.
        mParamsMap.put("verifyCode",imgCode);
        mParamsMap.put("phoneNum",phoneNum);
        mParamsMap.put("guidCode",imgGuid);
        mParamsMap.put("action",0);

        mParamsMap.put("client",1);
        mModel.request(2, mParamsMap);
    }
    /** 免密绑定手机登录
     * */
    public void wxBindPhone(String phoneNum,String msgCode, WeChatLoginBean weChatUser){
        mParamsMap.clear();
        mParamsMap.put("unionID",weChatUser.getUnionid());
        mParamsMap.put("wxFaceUrl",weChatUser.getHeadimgurl());
        mParamsMap.put("userNumber",phoneNum);
        // Binding by SMS sends the phone under userNumber and the SMS code under code, and sends
        // no nickname.
        mParamsMap.put("code",msgCode);

        mParamsMap.put("client",1);
        mModel.request(3,mParamsMap);

    }
    /** 密码绑定手机
     * */
    public void wxBindPwd(String phoneNum,String password,WeChatLoginBean weChatUser){
        mParamsMap.clear();
        mParamsMap.put("unionID",weChatUser.getUnionid());
        mParamsMap.put("wxFaceUrl",weChatUser.getHeadimgurl());
        // The password path also sends the WeChat nickname as userName. The password goes in
        // exactly as the caller passes it.
        mParamsMap.put("userName",weChatUser.getNickname());
        mParamsMap.put("userNumber",phoneNum);
        mParamsMap.put("passWord",password);

        mParamsMap.put("client",1);
        mModel.request(4,mParamsMap);
    }



}
