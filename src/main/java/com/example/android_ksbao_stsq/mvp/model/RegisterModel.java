/*
 * Runs registration as a chain of requests: a captcha GUID, a phone-taken check, an SMS code,
 * registration, login and then the VIP lookup. The phone, password and image code are stored on
 * the model through setters so later steps can reuse them; the getters turn unset values into
 * empty strings. Code 2 is subscribed directly in onIntercept, and a 201 reply sends the presenter
 * on to request the SMS code. A successful registration asks the presenter to log in, and a
 * successful login requests code 6. The VIP result, or null if that lookup fails, is then reported
 * to the presenter under code 5.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.bean.UserVipBean;
import com.example.android_ksbao_stsq.mvp.presenter.RegisterPresenter;
import com.example.android_ksbao_stsq.network.ApiException;
import com.example.android_ksbao_stsq.network.BaseObserver;
import com.example.android_ksbao_stsq.network.RxUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class RegisterModel extends BaseModel<RegisterPresenter> {

    /**
     * These are read back when codes 2 and 4 succeed, so they must be set before those requests
     * finish.
     */
    private String phone;
    private String pwd;
    private String imgCode;
    private String imgGuid;

    public RegisterModel(RegisterPresenter presenter) {
        super(presenter);
    }

    /**
     * Code 2 is absent because onIntercept starts it; unknown codes yield null.
     */
    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //获取验证码的GUID
                return mApiAction.getImgCodeGuid(params);
            case 3: //获取手机验证码
                return mApiAction.sendSmsCode(params);
            case 4: //用户注册
                return mApiAction.userRegister(params);
            case 5: //用户登录
                return mApiAction.userLogin(params);
            case 6: //用户是否VIP
                return mApiAction.isVip(params);
        }
        return null;
    }

    @Override
    public boolean onIntercept(int requestCode, Map<String, Object> params) {
        // Starts the phone check itself and returns true; every other code defers to the base
        // implementation.
        if (2 == requestCode) { //验证该手机号是否已被注册
            Observable<String> rx = mApiAction.userIsRegistered(params);
            rx.compose(RxUtil.rxScheduleThread()).safeSubscribe(new BaseObserver<String>() {
                @Override
                public void onNext(String result) {
                    RegisterModel.this.onSuccess(requestCode, result);
                    Timber.tag("验证手机号").i(result);
                }

                @Override
                public void onError(Throwable e) {
                    // Stamps an API error with code 2 before onFailure, so the failure is
                    // attributed to the phone check.
                    if (e instanceof ApiException) {
                        ((ApiException) e).setStatus(requestCode);
                    }
                    RegisterModel.this.onFailure(requestCode, e);
                }
            });
            return true;
        } else {
            return super.onIntercept(requestCode, params);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //获取验证码的GUID
                // Stores the GUID so getImgCodePath can build the captcha image path from it
                // later.
                setImgGuid(data);
                mPresenter.callbackResult(requestCode, getImgGuid());
                break;
            case 2: //验证该手机号是否已被注册
                //status = 201: 该用户不存在，直接注册
                //status = xxx(other): 该用户已存在，直接返回错误信息
                JSONObject jsonObject = IUtil.getJSONObject(data);
                if (IUtil.isNoEmpty(jsonObject)) {
                    int status = jsonObject.optInt("status");
                    // Example: {"status":201} means the number is free, so the SMS code is
                    // requested with the stored phone and image code. Any other status returns the
                    // raw body under code 2 for the presenter to show.
                    if (status == 201) { //直接注册
                        mPresenter.sendMsgCode(getPhone(), getImgCode());
                    } else {
                        mPresenter.callbackResult(2, data);
                    }
                }
                break;
            case 3: //获取手机验证码
                mPresenter.callbackResult(requestCode, data);
                break;
            case 4: //用户注册
                // Logs in with the same phone and password just used to register, so both must
                // still be set on the model.
                mPresenter.userLogin(getPhone(), getPwd());
                break;
            case 5: //用户登录
                // getUserInfo also saves the user and posts the login event, so both happen before
                // the VIP request is made.
                UserBean userBean = getUserInfo(data);
                // On success this requests code 6 through the presenter, and that reply is later
                // delivered under code 5. A null user reports an error for code 5 instead.
                if (userBean != null) {
                    ((RegisterPresenter) mPresenter).requestNetwork(6, null);
                } else mPresenter.onError(requestCode, null);
                break;
            case 6: //用户是否VIP
                // Reported as code 5 so the presenter sees one login result that carries the VIP
                // info.
                mPresenter.callbackResult(5, getVipInfo(data));
                break;
        }
    }

    /**
     * After the base handling, a failed VIP lookup still completes login by reporting null under
     * code 5.
     */
    @Override
    public void onFailure(int requestCode, Throwable e) {
        super.onFailure(requestCode, e);
        if (requestCode == 6)
            mPresenter.callbackResult(5, null);
    }

    private UserBean getUserInfo(Object data) {
        if (IUtil.isNoEmpty(data)) {
            UserBean[] beans = mGson.fromJson((String) data, UserBean[].class);
            // Only the first user in the array is used. It is saved to MmkvUtil and recorded as a
            // sign-in with the analytics SDK under its user ID, and a "login" MessageEvent is
            // posted on the default EventBus.
            MmkvUtil.getInstance().saveUserInfo(beans[0]);
            MobclickAgent.onProfileSignIn("UmengAndroid", String.valueOf(beans[0].getUserID()));
            EventBus.getDefault().post(new MessageEvent("login"));
            return beans[0];
        }
        return null;
    }

    /**
     * Saves the VIP bean to MmkvUtil before returning it, and gives null when IUtil.isNoEmpty
     * rejects the data.
     */
    private UserVipBean getVipInfo(Object data) {
        if (IUtil.isNoEmpty(data)) {
            UserVipBean userVipBean = mGson.fromJson((String) data, UserVipBean.class);
            MmkvUtil.getInstance().saveUserVip(userVipBean);
            return userVipBean;
        }
        return null;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    /**
     * Takes Object because onSuccess hands over the raw response, which is cast to String.
     */
    public void setImgGuid(Object data) {
        this.imgGuid = (String) data;
    }

    public String getPhone() {
        return this.phone == null ? "" : this.phone;
    }

    public String getPwd() {
        return this.pwd == null ? "" : this.pwd;
    }

    public String getImgCode() {
        return this.imgCode == null ? "" : this.imgCode;
    }

    public String getImgGuid() {
        return this.imgGuid == null ? "" : this.imgGuid;
    }

    /**
     * Builds the captcha image path from the stored GUID, so code 1 should succeed first; before
     * that, the empty string is passed.
     */
    public String getImgCodePath() {
        return mApiAction.getImgCode(getImgGuid());
    }

}
