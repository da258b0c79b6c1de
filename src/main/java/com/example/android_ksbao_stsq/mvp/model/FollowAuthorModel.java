/*
 * Drives the followed-authors screens. doInBackground maps codes 1-5 to the author list, an
 * author's papers, the paper collect toggle, author info, and the follow toggle. onSuccess parses
 * codes 1, 2 and 4 into beans and forwards codes 3 and 5 unchanged.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.FollowAuthorBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.presenter.FollowAuthorPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注的作者：1作者列表，2作者的试卷，3收藏/取消收藏，4作者信息，5关注/取消关注
 */
public class FollowAuthorModel extends BaseModel<FollowAuthorPresenter> {

    public FollowAuthorModel(FollowAuthorPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //关注的作者列表
                return mApiAction.getFollowAuthorList(params);
            case 2: //作者的试卷
                return mApiAction.getAuthorPaperList(params);
            case 3: //收藏/取消收藏
                return mApiAction.collectPaper(params);
            case 4: //作者信息
                return mApiAction.getAuthorInfo(params);
            case 5: //关注/取消关注
                return mApiAction.followAuthor(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        if (1 == requestCode) {
            // Both list codes fall back to an empty list when IUtil.isHasData reports nothing, so
            // the list screens receive a list they can render even when it is empty.
            List<FollowAuthorBean> list = IUtil.isHasData(data)
                    ? mGson.fromJson(String.valueOf(data), new TypeToken<List<FollowAuthorBean>>() {
            }.getType())
                    : new ArrayList<>();
            mPresenter.callbackResult(requestCode, list);
        } else if (2 == requestCode) {
            List<PaperInfoBean> list = IUtil.isHasData(data)
                    ? mGson.fromJson(String.valueOf(data), new TypeToken<List<PaperInfoBean>>() {
            }.getType())
                    : new ArrayList<>();
            mPresenter.callbackResult(requestCode, list);
        } else if (4 == requestCode) {
            // Author info reuses FollowAuthorBean, the same type as each entry of the followed
            // list, and is parsed directly from the response string.
            mPresenter.callbackResult(requestCode, mGson.fromJson(String.valueOf(data), FollowAuthorBean.class));
        } else {
            // The collect and follow toggles return the raw response.
            mPresenter.callbackResult(requestCode, data);
        }
    }
}
