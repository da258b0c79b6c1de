/*
 * Fetches the signed-in user's profile and VIP status, parses the JSON replies, caches both in
 * MMKV and reports them to the presenter. Request 1 is the VIP check and request 2 is the user
 * info. After request 2 finishes, whether it succeeded or failed, the model asks the presenter for
 * request 1, so every profile load is followed by a VIP lookup.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.bean.UserVipBean;
import com.example.android_ksbao_stsq.mvp.presenter.UserInfoPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoModel extends BaseModel<UserInfoPresenter>{

    public UserInfoModel(UserInfoPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> map) {
        if (1 == requestCode){
            // 是否是vip
            return mApiAction.isVip(map);
        }else if (2 == requestCode){
            // 获取用户信息
            return mApiAction.getUserInfo(map);
        }

        // Any code other than 1 or 2 gets no observable.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        if (1 == requestCode){
            // vip
            mPresenter.callbackResult(requestCode,getVipInfo(object));
        }else if (2 == requestCode){
            // 用户信息
            UserBean userBean = getUserInfo(object);
            mPresenter.callbackResult(requestCode,userBean);

            // 获取用户的vip
            mPresenter.requestNetwork(1,null);
        }
    }

    @Override
    public void onFailure(int requestCode, Throwable e) {
        // The base failure handling runs first. Request 1 then reports null to the presenter,
        // while request 2 still starts the VIP request, so VIP data is fetched even when the
        // profile call fails.
        super.onFailure(requestCode, e);
        if (1 == requestCode){
            // vip
            mPresenter.callbackResult(requestCode,null);
        }else if (2 == requestCode){
            // 用户信息

            // 获取用户的vip
            mPresenter.requestNetwork(1,null);
        }
    }

    /** data成员变量是String的JSON对象，解析为vip信息并保存到本地
     * */
    private UserVipBean getVipInfo(Object object){
        if (IUtil.isNoEmpty(object)) {
            String vip = (String) object;
            UserVipBean userVipBean = mGson.fromJson(vip, UserVipBean.class);
            // The bean is cached before it is returned, so the VIP state is available from MMKV as
            // well as through the callback.
            MmkvUtil.getInstance().saveUserVip(userVipBean);
            return userVipBean;
        }
        return null;
    }
    /** data成员变量是String的JSON数组：[{userBean对象详情}]
     * */
    private UserBean getUserInfo(Object object){
        if (IUtil.isNoEmpty(object)){
            String userStr = (String) object;
            UserBean[] userBeans = mGson.fromJson(userStr, UserBean[].class);
            UserBean userBean = userBeans[0];
            // Only the first array element is used. Its guid is replaced with the one held in MMKV
            // before saving, so the cached user keeps the local session guid.
            userBean.setGuid(MmkvUtil.getInstance().getGuid());
            // 保存用户信息到本地
            MmkvUtil.getInstance().saveUserInfo(userBean);

            // 通知界面用户信息已更新
            EventBus.getDefault().post(new MessageEvent("userInfo"));

            return userBean;
        }
        return null;
    }
}
