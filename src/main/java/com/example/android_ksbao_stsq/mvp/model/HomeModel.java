/*
 * Loads the home screen: doInBackground maps codes 1 to 5 and 1001 to API calls, and onSuccess
 * parses each response before passing it to the presenter. Banner (1), latest papers (2) and
 * exam-guide categories (4) form a chain. Success or failure of 1 requests 2, and success or
 * failure of 2 requests 4, so one call to request 1 loads all three sections in order. parseList
 * provides the shared rule that an empty response gives an empty list.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.AbaseBean;
import com.example.android_ksbao_stsq.bean.BannerBean;
import com.example.android_ksbao_stsq.bean.KsbTypeBean;
import com.example.android_ksbao_stsq.bean.KsbUserBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.presenter.HomePresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述: 首页M。轮播图(1)之后依次加载最新试卷(2)和考试宝典菜单(4)，失败也继续
 */
public class HomeModel extends BaseModel<HomePresenter> {

    public HomeModel(HomePresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //轮播图
                // Only this request starts the chain; requesting 2 or 4 directly runs just that
                // step onward.
                return mApiAction.getBannerList(params);
            case 2: //最新试卷
                return mApiAction.getLatestPaperList(params);
            case 3: //考试宝典用户
                return mApiAction.getKsbUser(params);
            case 4: //考试宝典分类
                return mApiAction.getKsbClassList(params);
            case 5: //系统通知
                return mApiAction.getSystemNotice(params);
            case 1001: //轮播图点击
                return mApiAction.bannerClick(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //轮播图
                mPresenter.callbackResult(requestCode, parseList(data, new TypeToken<List<BannerBean>>() {
                }));
                // The next step is requested through the presenter after the banner result has
                // been delivered, so the page sees sections in the order 1, 2, 4.
                mPresenter.requestNetwork(2, null);
                break;
            case 2: //最新试卷
                mPresenter.callbackResult(requestCode, parseList(data, new TypeToken<List<PaperInfoBean>>() {
                }));
                // Code 4 is the last link; its success and failure do not request anything
                // further.
                mPresenter.requestNetwork(4, null);
                break;
            case 3: //考试宝典用户
                // A single user object, not a list: an empty response gives null.
                mPresenter.callbackResult(requestCode, IUtil.isHasData(data)
                        ? mGson.fromJson(String.valueOf(data), KsbUserBean.class) : null);
                break;
            case 4: //考试宝典分类
                mPresenter.callbackResult(requestCode, parseList(data, new TypeToken<List<KsbTypeBean>>() {
                }));
                break;
            case 5: //系统通知，无内容时返回null
                // A notice is built only when the response is a JSON object with a content key; a
                // missing title becomes null, and the third argument is fixed at 0.
                JSONObject object = IUtil.getJSONObject(data);
                AbaseBean notice = null;
                if (object != null && object.has("content")) {
                    // For example, {"content":"x"} gives a notice with title null and content "x",
                    // while {"title":"t"} alone gives null.
                    notice = new AbaseBean(object.optString("title", null), object.optString("content"), 0);
                }
                mPresenter.callbackResult(requestCode, notice);
                break;
            case 1001: //轮播图点击
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Throwable e) {
        // The base failure handling runs first, then the chain continues.
        super.onFailure(requestCode, e);
        // 页面已销毁时不再继续
        if (mPresenter == null) return;
        // For example, if the banner request fails, 2 is still requested, and its own success or
        // failure then requests 4; failures of codes 3, 4, 5 and 1001 start nothing.
        if (requestCode == 1) {
            mPresenter.requestNetwork(2, null);
        } else if (requestCode == 2) {
            mPresenter.requestNetwork(4, null);
        }
    }

    /**
     * 无数据时返回空列表
     */
    private <T> List<T> parseList(Object data, TypeToken<List<T>> typeToken) {
        // The TypeToken passed in carries the element type, so one helper serves the banner, paper
        // and category lists.
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data), typeToken.getType())
                : new ArrayList<>();
    }
}
