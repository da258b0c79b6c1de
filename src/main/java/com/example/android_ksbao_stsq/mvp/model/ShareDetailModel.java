/*
 * Loads the two share-record lists: code 1 (my shares) and code 2 (shared to me) each call their
 * own API. The response is parsed into a list of the matching bean type; an empty response gives
 * an empty list.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.MyShareBean;
import com.example.android_ksbao_stsq.bean.ShareToMeBean;
import com.example.android_ksbao_stsq.mvp.presenter.ShareDetailPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分享记录：1我的分享，2分享给我
 */
public class ShareDetailModel extends BaseModel<ShareDetailPresenter> {

    public ShareDetailModel(ShareDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //我的分享
                return mApiAction.getMyShareList(params);
            case 2: //分享给我
                return mApiAction.getShareToMeList(params);
        }
        // Codes other than 1 and 2 return null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // 适配器按类型区分两种记录，所以分别解析成各自的bean
        switch (requestCode) {
            case 1: //我的分享
                // Parsed as MyShareBean; the TypeToken keeps the element type so Gson creates bean
                // objects.
                List<MyShareBean> myList = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<MyShareBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, myList);
                break;
            case 2: //分享给我
                // Same pattern with ShareToMeBean, so the two lists never share an element type.
                List<ShareToMeBean> toMeList = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<ShareToMeBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, toMeList);
                break;
        }
    }
}
