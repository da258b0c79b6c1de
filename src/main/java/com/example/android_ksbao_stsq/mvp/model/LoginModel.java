/*
 * Handles login: doInBackground maps account login (1), VIP check (2), one-tap login (3) and
 * WeChat login (4) to API calls. A successful login response, for any of the three login kinds,
 * goes through getUserInfo. That method stores the first user in MMKV, reports the sign-in to
 * Umeng analytics and posts a "login" EventBus event. Only account login automatically continues
 * with the VIP request, whose result getVipInfo stores as well.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.bean.UserVipBean;
import com.example.android_ksbao_stsq.mvp.presenter.LoginPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 登录界面M。账号登录(1)成功后接着获取VIP信息(2)；3为一键登录，4为微信登录
 */
public class LoginModel extends BaseModel<LoginPresenter> {

    public LoginModel(LoginPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //用户登录
                return mApiAction.userLogin(params);
            case 2: //用户是否VIP
                return mApiAction.isVip(params);
            case 3: //一键登录
                return mApiAction.userVerifyLogin(params);
            case 4: //微信登录
                return mApiAction.userWxLogin(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //用户登录
                // The user is delivered first; the VIP request follows only when parsing produced
                // a user, so an empty login response stops here with a null callback.
                UserBean userBean = getUserInfo(data);
                mPresenter.callbackResult(requestCode, userBean);
                if (userBean != null) {
                    mPresenter.requestNetwork(2, null);
                }
                break;
            case 2: //用户是否VIP
                mPresenter.callbackResult(requestCode, getVipInfo(data));
                break;
            case 3: //一键登录
                // One-tap login has the same storage side effects as code 1 but does not fetch VIP
                // info.
                mPresenter.callbackResult(requestCode, getUserInfo(data));
                break;
            case 4: //微信登录：未绑定手机号时返回空数组
                // Only a true or false reaches the presenter, but a non-empty response still saves
                // the user and posts the login event through getUserInfo.
                mPresenter.callbackResult(requestCode, getUserInfo(data) != null);
                break;
        }
    }

    /**
     * data为String的JSON数组：[{userBean对象详情}]，保存第一个用户并通知登录
     */
    private UserBean getUserInfo(Object data) {
        if (IUtil.isHasData(data)) {
            // The data is cast directly to String, so this expects the raw JSON array text; only
            // the first element is used and stored.
            UserBean[] beans = mGson.fromJson((String) data, UserBean[].class);
            MmkvUtil.getInstance().saveUserInfo(beans[0]);
            // The analytics account ID is the user's numeric ID converted to a string.
            MobclickAgent.onProfileSignIn("UmengAndroid", String.valueOf(beans[0].getUserID()));
            EventBus.getDefault().post(new MessageEvent("login"));
            return beans[0];
        }
        return null;
    }

    private UserVipBean getVipInfo(Object data) {
        // Uses isNoEmpty rather than isHasData, unlike getUserInfo; an empty result returns null
        // and stores nothing.
        if (IUtil.isNoEmpty(data)) {
            UserVipBean userVipBean = mGson.fromJson((String) data, UserVipBean.class);
            MmkvUtil.getInstance().saveUserVip(userVipBean);
            return userVipBean;
        }
        return null;
    }
}
