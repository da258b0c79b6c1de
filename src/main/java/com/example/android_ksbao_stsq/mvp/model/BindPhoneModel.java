/*
 * Handles the phone-binding flow after WeChat login. doInBackground maps codes 1-4 to the
 * image-code GUID, SMS code, code-based binding and password-based binding calls. onSuccess
 * returns the results of the first two codes raw. It turns the binding responses into a UserBean
 * that is saved and announced with a login event.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.mvp.presenter.BindPhonePresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信绑定手机：1图形验证码guid，2短信验证码，3验证码绑定，4设置密码绑定
 */
public class BindPhoneModel extends BaseModel<BindPhonePresenter> {

    public BindPhoneModel(BindPhonePresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //获取验证码的GUID
                return mApiAction.getImgCodeGuid(params);
            case 2: //获取手机验证码
                return mApiAction.sendSmsCode(params);
            case 3: //免密绑定手机登录
                return mApiAction.wxBindPhone(params);
            case 4: //密码绑定手机
                return mApiAction.wxBindPassword(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //获取验证码的GUID
            case 2: //获取手机验证码
                mPresenter.callbackResult(requestCode, data);
                break;
            case 3: //手机号未注册时为null，需要设置密码
            case 4: //密码绑定手机
                mPresenter.callbackResult(requestCode, getUserInfo(data));
                break;
        }
    }

    /** 图片验证码地址 */
    public String getImgCodePath(String guid) {
        // The guid argument is expected to be the value returned by request 1.
        return mApiAction.getImgCode(guid);
    }

    /**
     * data为String的JSON数组：[{userBean对象详情}]，保存第一个用户并通知登录
     */
    private UserBean getUserInfo(Object data) {
        // With data present, only the first array element is stored and returned, and it is saved
        // through MmkvUtil before the login event is posted. Without data, the presenter receives
        // null.
        if (IUtil.isHasData(data)) {
            UserBean[] beans = mGson.fromJson((String) data, UserBean[].class);
            MmkvUtil.getInstance().saveUserInfo(beans[0]);
            EventBus.getDefault().post(new MessageEvent("login"));
            return beans[0];
        }
        return null;
    }
}
