/*
 * Runs the forgot-password network flow for its presenter: doInBackground maps request codes 1, 3
 * and 6 to API calls, while code 2 (the registration check) is subscribed to directly in
 * onIntercept so its full response object reaches onSuccess. onSuccess passes each result to the
 * presenter, except that a code-2 answer whose status is not 201 makes the model call the
 * presenter's sendMsgCode with the phone and image code stored earlier. setPhone and setImgCode
 * must therefore be called before the code-2 answer arrives. Code 1 stores the image-code GUID,
 * which getImgGuid and getImgCodePath then read.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.mvp.presenter.ForgetPasswordPresenter;
import com.example.android_ksbao_stsq.network.ApiException;
import com.example.android_ksbao_stsq.network.BaseObserver;
import com.example.android_ksbao_stsq.network.RxUtil;
import com.example.android_ksbao_stsq.util.IUtil;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

/**
 * 忘记密码：验证手机号(2)已注册时发送短信验证码(3)，再重置密码(6)
 */
public class ForgetPasswordModel extends BaseModel<ForgetPasswordPresenter> {

    /**
     * Written by the setters and only read when the registration check succeeds; they are handed
     * to sendMsgCode as they stand.
     */
    private String phone;
    private String imgCode;
    /**
     * Filled only by a successful code-1 response; stays null until then.
     */
    private String imgGuid;

    public ForgetPasswordModel(ForgetPasswordPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //获取验证码的GUID
                return mApiAction.getImgCodeGuid(params);
            case 3: //获取手机验证码
                return mApiAction.sendSmsCode(params);
            case 6: //重置密码
                return mApiAction.userResetPassword(params);
        }
        // Any code not listed here, including 2, returns null from this method.
        return null;
    }

    @Override
    public boolean onIntercept(int requestCode, Map<String, Object> params) {
        // 验证手机号读取原始返回，状态201表示未注册
        if (2 == requestCode) {
            // The raw observable is subscribed to here instead of returned from doInBackground,
            // and the result goes straight into this model's onSuccess.
            Observable<String> rx = mApiAction.userIsRegistered(params);
            rx.compose(RxUtil.rxScheduleThread()).safeSubscribe(new BaseObserver<String>() {
                @Override
                public void onNext(String result) {
                    ForgetPasswordModel.this.onSuccess(requestCode, result);
                }

                @Override
                public void onError(Throwable e) {
                    // The exception's status is overwritten with the request code (2) before it
                    // goes to onFailure.
                    if (e instanceof ApiException) {
                        ((ApiException) e).setStatus(requestCode);
                    }
                    ForgetPasswordModel.this.onFailure(requestCode, e);
                }
            });
            // True marks code 2 as handled here; every other code goes through the base class
            // logic.
            return true;
        }
        return super.onIntercept(requestCode, params);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //获取验证码的GUID
                imgGuid = (String) data;
                mPresenter.callbackResult(requestCode, data);
                break;
            case 2: //验证该手机号是否已被注册
                //status = 201: 该用户不存在，直接返回错误信息
                //status = xxx(other): 该用户已存在，发送短信验证码
                JSONObject jsonObject = IUtil.getJSONObject(data);
                // If the response does not parse as a JSON object, or the object is empty, neither
                // branch runs and the presenter gets no callback.
                if (IUtil.isNoEmpty(jsonObject)) {
                    if (jsonObject.optInt("status") == 201) {
                        mPresenter.callbackResult(requestCode, data);
                    } else {
                        // For example, status 200 passes the stored phone and imgCode on to
                        // sendMsgCode instead of reporting back, which starts the SMS step.
                        mPresenter.sendMsgCode(phone, imgCode);
                    }
                }
                break;
            case 3: //获取手机验证码
            case 6: //重置密码
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getImgGuid() {
        // Null becomes an empty string, so an image URL can be built before code 1 has returned.
        return imgGuid == null ? "" : imgGuid;
    }

    public String getImgCodePath() {
        // The image URL depends on the current GUID, so it changes after each successful code-1
        // request.
        return mApiAction.getImgCode(getImgGuid());
    }
}
