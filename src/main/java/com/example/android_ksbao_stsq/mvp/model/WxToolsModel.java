/*
 * Loads data for the public-account link tool: codes 1 to 3 fetch paper, exam and registration
 * lists, and code 4 shares a paper. The three lists are parsed into IntStringBean lists, with an
 * empty list when there is no data, while the share result is passed on raw.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.IntStringBean;
import com.example.android_ksbao_stsq.mvp.presenter.WxToolsPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公众号链接生成工具：1试卷，2考试，3报名列表，4试卷分享
 */
public class WxToolsModel extends BaseModel<WxToolsPresenter> {

    public WxToolsModel(WxToolsPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //我的试卷
                return mApiAction.getWxPaperList(params);
            case 2: //我的考试
                return mApiAction.getWxExamList(params);
            case 3: //开启报名的考试
                return mApiAction.getWxApplyList(params);
            case 4: //分享试卷
                return mApiAction.sharePaper(params);
        }
        // Codes outside 1 to 4 return null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Only the share request skips parsing; every other code that gets a response is treated
        // as a list.
        if (requestCode == 4) {
            mPresenter.callbackResult(requestCode, data);
        } else {
            // All three lists use the same IntStringBean element type; an empty response gives an
            // empty list.
            List<IntStringBean> list = IUtil.isHasData(data)
                    ? mGson.fromJson(String.valueOf(data), new TypeToken<List<IntStringBean>>() {
            }.getType())
                    : new ArrayList<>();
            mPresenter.callbackResult(requestCode, list);
        }
    }
}
