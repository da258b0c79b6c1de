/*
 * Backs the change-phone screen. doInBackground maps codes 1-4 to the image-code GUID, SMS code,
 * phone reset and password check calls. onSuccess passes every result through unchanged, but keeps
 * the GUID from code 1 in a field that the getters read later.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.mvp.presenter.ChangePhoneSetPresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 更换手机号：1图形验证码guid，2短信验证码，3保存新手机号，4验证密码
 */
public class ChangePhoneSetModel extends BaseModel<ChangePhoneSetPresenter> {

    /**
     * Null until request 1 succeeds; each later success of code 1 overwrites it.
     */
    private String imgGuid;

    public ChangePhoneSetModel(ChangePhoneSetPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //获取验证码的GUID
                return mApiAction.getImgCodeGuid(params);
            case 2: //获取手机验证码
                return mApiAction.sendSmsCode(params);
            case 3: //保存修改的手机
                return mApiAction.userResetPhone(params);
            case 4: //验证密码
                return mApiAction.userPasswordVerify(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        if (requestCode == 1) {
            // 保存guid，用于拼接验证码图片地址和发送短信
            imgGuid = (String) data;
        }
        mPresenter.callbackResult(requestCode, data);
    }

    public String getImgGuid() {
        // Returns an empty string before any GUID arrives, so getImgCodePath never passes null to
        // getImgCode.
        return imgGuid == null ? "" : imgGuid;
    }

    public String getImgCodePath() {
        return mApiAction.getImgCode(getImgGuid());
    }
}
