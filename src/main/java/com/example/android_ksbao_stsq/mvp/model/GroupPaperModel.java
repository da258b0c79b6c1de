/*
 * Maps request codes 1, 6 and 7 to group-practice API calls and hands each response to the
 * presenter. Codes 1 and 7 are parsed with Gson into lists of GroupPaperBean and
 * GroupPaperStatisticsBean; an empty response gives an empty list. Code 6 and any other code that
 * gets a response pass the raw data through.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.GroupPaperBean;
import com.example.android_ksbao_stsq.bean.GroupPaperStatisticsBean;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPaperPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群练习：1群练习列表，6移除群练习，7群练习统计
 */
public class GroupPaperModel extends BaseModel<GroupPaperPresenter> {

    public GroupPaperModel(GroupPaperPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //群练习列表
                return mApiAction.getGroupPaperList(params);
            case 6: //移除群练习
                return mApiAction.delGroupPaper(params);
            case 7: //群练习统计
                return mApiAction.getGroupPaperStatistics(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The TypeToken subclass keeps the generic element type, so Gson builds
        // GroupPaperStatisticsBean objects and not untyped maps.
        if (7 == requestCode) {
            List<GroupPaperStatisticsBean> list = IUtil.isHasData(data)
                    ? mGson.fromJson(String.valueOf(data), new TypeToken<List<GroupPaperStatisticsBean>>() {
            }.getType())
                    : new ArrayList<>();
            mPresenter.callbackResult(requestCode, list);
        } else if (1 == requestCode) {
            List<GroupPaperBean> list = IUtil.isHasData(data)
                    ? mGson.fromJson(String.valueOf(data), new TypeToken<List<GroupPaperBean>>() {
            }.getType())
                    : new ArrayList<>();
            mPresenter.callbackResult(requestCode, list);
        } else {
            // Code 6 (remove) and any other code go here unparsed.
            mPresenter.callbackResult(requestCode, data);
        }
    }
}
