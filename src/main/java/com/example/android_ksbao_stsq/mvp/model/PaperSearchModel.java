/*
 * Serves paper search by picking one API call per request code and converting each reply before
 * passing it to the presenter. The searches by title, ID, author and keyword each choose between a
 * logged-in endpoint and a no-login one. That choice reads the login state from MmkvUtil at the
 * moment the request is built. Rank and the title, ID and author searches share one list parser.
 * Keyword search yields a content bean, and collecting passes the raw body through.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.PaperSearchBean;
import com.example.android_ksbao_stsq.bean.PaperSearchContentBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperSearchPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaperSearchModel extends BaseModel<PaperSearchPresenter> {

    public PaperSearchModel(PaperSearchPresenter presenter) {
        super(presenter);
    }

    /**
     * Unknown codes yield null. Because login state is read on every call, logging in or out
     * between two searches switches the endpoint without rebuilding the model.
     */
    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //获取搜索排行
                return mApiAction.getSearchPaperRank(params);
            case 2: //根据试卷标题搜索试卷
                return MmkvUtil.getInstance().getUserLoginState()
                        ? mApiAction.searchPaperByTitle(params)
                        : mApiAction.searchPaperByTitleNoLogin(params);
            case 3: //根据试卷ID搜索试卷
                return MmkvUtil.getInstance().getUserLoginState()
                        ? mApiAction.searchPaperById(params)
                        : mApiAction.searchPaperByIdNoLogin(params);
            case 4: //根据作者搜索试卷
                return MmkvUtil.getInstance().getUserLoginState()
                        ? mApiAction.searchPaperByAuthor(params)
                        : mApiAction.searchPaperByAuthorNoLogin(params);
            case 5: //根据题库题目关键字搜索试卷
                return MmkvUtil.getInstance().getUserLoginState()
                        ? mApiAction.searchPaperByKeyword(params)
                        : mApiAction.searchPaperByKeywordNoLogin(params);
            case 6: //试卷收藏和取消收藏
                return mApiAction.collectPaper(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //获取搜索排行
            case 2: //根据试卷标题搜索试卷
            case 3: //根据试卷ID搜索试卷
            case 4: //根据作者搜索试卷
                // Rank results and the title, ID and author searches all share the PaperSearchBean
                // list shape, so one parser serves the four codes.
                mPresenter.callbackResult(requestCode, getPaperResultList(data));
                break;
            case 5: //根据题库关键字搜索结果
                mPresenter.callbackResult(requestCode, getSearchContentList(data));
                break;
            case 6: //试卷收藏和取消收藏
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }

    /**
     * Gives null rather than an empty bean when there is no data, so the presenter must accept
     * null for code 5.
     */
    private PaperSearchContentBean getSearchContentList(Object data) {
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data)
                , PaperSearchContentBean.class) : null;
    }

    /**
     * Parses a JSON array of papers. It gives a new empty list instead of null when
     * IUtil.isHasData reports no data.
     */
    private List<PaperSearchBean> getPaperResultList(Object data) {
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data)
                , new TypeToken<List<PaperSearchBean>>() {}.getType())
                : new ArrayList<>();
    }

}
