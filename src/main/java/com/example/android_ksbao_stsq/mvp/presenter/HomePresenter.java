/*
 * Sends the home screen requests to HomeModel. requestNetwork maps types 1 to 5 to fixed parameter
 * sets and ignores both the options argument and any other type. bannerClick reports a banner tap
 * as request 1001. Each send clears the shared mParamsMap before filling it.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.HomeModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

/**
 * 描述: 首页
 */
public class HomePresenter extends BasePresenter<BaseContract.IView, HomeModel> {

    public HomePresenter(BaseContract.IView mView) {
        super(mView);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        switch (requestType){
            case 1:
                mParamsMap.clear();
                // Type 1 always asks for position 1, and type 2 always asks for a limit of 10.
                mParamsMap.put("position", 1);
                mParamsMap.put("client", 1);
                mModel.request(requestType,mParamsMap);
                break;
            case 2:
                mParamsMap.clear();
                mParamsMap.put("limit", 10);
                mParamsMap.put("client", 1);
                mModel.request(requestType,mParamsMap);
                break;
            case 3:
                mParamsMap.clear();
                // Type 3 identifies the user by the stored phone number and name rather than by
                // user ID and guid.
                mParamsMap.put("userNumber", MmkvUtil.getInstance().getUserPhone());
                mParamsMap.put("userName", MmkvUtil.getInstance().getUserName());
                mParamsMap.put("client", 1);
                mModel.request(requestType,mParamsMap);
                break;
            case 4:
                mParamsMap.clear();
                mParamsMap.put("client",1);
                mModel.request(requestType,mParamsMap);
                break;
            case 5:
                mParamsMap.clear();
                // Type 5 sends only the current time in milliseconds, with no client key.
                mParamsMap.put("time",System.currentTimeMillis());
                mModel.request(requestType,mParamsMap);
                break;
        }
    }

    /**
     * 轮播广告栏点击
     */
    public void bannerClick(int bannerId){
        mParamsMap.clear();
        // -1 stands for a logged-out user, so a tap is still reported when nobody is signed in.
        int userId = -1;
        if (MmkvUtil.getInstance().getUserLoginState()){
            userId = MmkvUtil.getInstance().getUserId();
        }
        mParamsMap.put("userID", userId);
        mParamsMap.put("bannerID", bannerId);
        mParamsMap.put("client", 1);
        mModel.request(1001,mParamsMap);
    }

    @Override
    public HomeModel createModel() {
        return new HomeModel(this);
    }
}
