/*
 * Serves the group screens: doInBackground maps request codes 1 to 9 to group API calls, and
 * onSuccess turns each response into what the presenter expects. The group list (1) is parsed into
 * one GroupListBean, or null when there is no data. The two searches (6, 7) become lists of
 * GroupBean that are never null. All other codes pass the raw data through.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.GroupBean;
import com.example.android_ksbao_stsq.bean.GroupListBean;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群组相关网络请求
 */
public class GroupModel extends BaseModel<GroupPresenter> {

    public GroupModel(GroupPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        // Codes outside 1 to 9 fall through to the null return below.
        switch (requestCode) {
            case 1: //我的群组和加入的群组
                return mApiAction.getGroupList(params);
            case 2: //群分类
                return mApiAction.getGroupLabel(params);
            case 3: //退出群组
                return mApiAction.exitGroup(params);
            case 4: //加入群组
                return mApiAction.joinGroup(params);
            case 5: //解散群组
                return mApiAction.dismissGroup(params);
            case 6: //按群名称搜索
                return mApiAction.searchGroupByName(params);
            case 7: //按群号搜索
                return mApiAction.searchGroupById(params);
            case 8: //创建群组
                return mApiAction.createGroup(params);
            case 9: //所有群分类
                return mApiAction.getGroupAllLabel(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //我的群组和加入的群组，无数据时为null
                // An empty response gives null, not an empty GroupListBean, so callers must check
                // for null on code 1.
                mPresenter.callbackResult(requestCode, IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), GroupListBean.class) : null);
                break;
            case 6: //按群名称搜索
            case 7: //按群号搜索
                // Both searches share one parse: an empty response gives a new empty list, so the
                // presenter never receives null here.
                List<GroupBean> list = IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), new TypeToken<List<GroupBean>>() {
                }.getType())
                        : new ArrayList<>();
                mPresenter.callbackResult(requestCode, list);
                break;
            case 2: //群分类
            case 3: //退出群组
            case 4: //加入群组
            case 5: //解散群组
            case 8: //创建群组
            case 9: //所有群分类，原样交给分类页面解析
                // These callbacks receive the unparsed response, so the presenter or page has to
                // read it itself.
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }
}
