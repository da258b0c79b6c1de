/*
 * Runs the user account requests: 1 fetches user info, 2 cancels the account, 3 changes the
 * password and 4 logs in. Replies to 1 and 4 are parsed from a JSON array into a UserBean and
 * cached in MMKV. A successful cancellation wipes the local login state before the presenter hears
 * of it. The password change result is passed on unparsed.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.mvp.presenter.UserPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 用户相关网络请求
 */
public class UserModel extends BaseModel<UserPresenter> {

    public UserModel(UserPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> map) {
        switch (requestCode){
            case 1:
                // 获取用户信息
                return mApiAction.getUserInfo(map);
            case 2:
                // 注销用户
                return mApiAction.userWrittenOff(map);
            case 3:
                // 修改密码
                return mApiAction.userUpdatePassword(map);
            case 4:
                // 用户登录
                return mApiAction.userLogin(map);
        }

        // Unknown request codes yield null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        switch (requestCode){
            case 1:
                // 获取用户信息
                mPresenter.callbackResult(requestCode,getUserInfo(object));
                break;
            case 2:
                // 注销用户
                // 登出
                UserBean loginUser = MmkvUtil.getInstance().getUserInfo();
                // 擦除数据
                loginUser.setLogin(false);
                loginUser.setGuid("");
                loginUser.setUserNumber("");
                MmkvUtil.getInstance().setUserInfo(loginUser);
                MmkvUtil.getInstance().removeKey("user");
                MmkvUtil.getInstance().removeKey("vip");

                mPresenter.callbackResult(requestCode,object);
                break;
            case 3:
                // 修改密码
                mPresenter.callbackResult(requestCode,object);
                break;
            case 4:
                // 用户登录
                mPresenter.callbackResult(requestCode,getLoginResult(object));
                break;
        }
    }

    /** object成员变量是String的JSON数组：[{userBean对象详情}]
     * */
    public UserBean getLoginResult(Object object){
        // Empty input returns null without touching the cache. Otherwise the first element of the
        // array is saved as it came, including whatever guid the server sent.
        if (IUtil.isNoEmpty(object)){
            UserBean[] userBeans = mGson.fromJson((String) object, UserBean[].class);
            // 保存用户信息到本地
            MmkvUtil.getInstance().saveUserInfo(userBeans[0]);
            return userBeans[0];
        }
        return null;
    }

    /**
     * 获取用户信息的json数组
     */
    private UserBean getUserInfo(Object webJSON){
        if (IUtil.isNoEmpty(webJSON)){
            UserBean[] userBeans = mGson.fromJson((String) webJSON,UserBean[].class);
            UserBean userBean = userBeans[0];
            // Unlike the login result, the guid here is taken from MMKV rather than from the reply
            // before the bean is cached.
            userBean.setGuid(MmkvUtil.getInstance().getGuid());
            // 保存用户信息到本地
            MmkvUtil.getInstance().saveUserInfo(userBean);
            return userBean;
        }
        return null;
    }
}
