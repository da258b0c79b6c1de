/*
 * Drives the paper settings screen by mapping each request code to one API call and shaping the
 * reply for the presenter. Flag-style replies are reduced to a single int read from a named JSON
 * field; this covers share state, copy permission and single-use sharing. That int becomes 0 when
 * IUtil.getJSONObject gives null. List replies are parsed with Gson, and the share password list
 * is filtered so hidden entries never reach the presenter. Write actions and the label request
 * pass the raw body through.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.PaperQuestionTypeBean;
import com.example.android_ksbao_stsq.bean.PaperSharePwdBean;
import com.example.android_ksbao_stsq.bean.PaperSharePwdUseBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperSettingsPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Model for paper settings. Codes 1 to 8 cover share state, the private flag, copy permission and
 * share passwords. Codes 1001 and 1002 cover question types, 2001 the category labels.
 */
public class PaperSettingsModel extends BaseModel<PaperSettingsPresenter> {

    public PaperSettingsModel(PaperSettingsPresenter presenter) {
        super(presenter);
    }

    /**
     * Unknown codes yield null. The 1001 and 2001 ranges keep question-type and label requests
     * apart from the share codes 1 to 8 in the shared switch.
     */
    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1://获取试卷分享状态
                return mApiAction.isShareCode(params);
            case 2://切换试卷私密状态
                return mApiAction.changePaperPrivate(params);
            case 3://获取转载许可
                return mApiAction.changePaperCopy(params);
            case 4://获取是否单次分享
                return mApiAction.setPaperShareCode(params);
            case 5://获取试卷分享密码列表
                return mApiAction.paperShareCodeList(params);
            case 6://添加分享密码
                return mApiAction.addPaperShareCode(params);
            case 7://获取分享密码使用情况
                return mApiAction.paperShareCodeInfo(params);
            case 8://删除分享密码
                return mApiAction.delPaperShareCode(params);
            case 1001: //试卷题型信息获取
                return mApiAction.getPaperQuestionType(params);
            case 1002: //试卷题型修改
                return mApiAction.updatePaperQuestionType(params);
            case 2001: //所有标签
                return mApiAction.getAllLabel(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Shared by codes 1, 3 and 4, each of which reads a different field into it.
        int result;
        switch (requestCode) {
            case 1://获取试卷分享状态
                JSONObject jsonObject = IUtil.getJSONObject(data);
                // A missing "tp" field and a null JSON object both give 0, the first through
                // optInt's default.
                result = jsonObject != null ? jsonObject.optInt("tp") : 0;
                mPresenter.callbackResult(requestCode, result);
                break;
            case 2: //切换试卷私密状态
            // These writes only need to report that they succeeded, so the presenter receives the
            // body unchanged.
            case 8://删除分享密码
            case 6://添加分享密码
                mPresenter.callbackResult(requestCode, data);
                break;
            case 3://获取转载许可
                JSONObject obj = IUtil.getJSONObject(data);
                // Read the same way as code 1; for example, {"IsAllowCopy":1} yields 1 and {}
                // yields 0.
                result = obj != null ? obj.optInt("IsAllowCopy") : 0;
                mPresenter.callbackResult(requestCode, result);
                break;
            case 4://获取是否单次分享
                JSONObject json = IUtil.getJSONObject(data);
                // Read the same way; IsLimitShare becomes 0 when the field or the object is
                // absent.
                result = json != null ? json.optInt("IsLimitShare") : 0;
                mPresenter.callbackResult(requestCode, result);
                break;
            case 5://获取试卷分享密码列表
                mPresenter.callbackResult(requestCode, getPwdList(data));
                break;
            case 7://获取分享密码使用情况
                mPresenter.callbackResult(requestCode, getPwdUseList(data));
                break;
            case 1001: //试卷题型信息获取
                mPresenter.callbackResult(requestCode, getQuestionTypeList(data));
                break;
            case 1002: //试卷题型修改
            case 2001: //所有标签
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }

    /**
     * Gives an empty list rather than null when IUtil.isHasData reports no data; the password-use
     * parser below follows the same rule.
     */
    private List<PaperQuestionTypeBean> getQuestionTypeList(Object data) {
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data)
                , new TypeToken<List<PaperQuestionTypeBean>>() {
                }.getType())
                : new ArrayList<>();
    }

    private List<PaperSharePwdUseBean> getPwdUseList(Object data) {
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data)
                , new TypeToken<List<PaperSharePwdUseBean>>() {
                }.getType())
                : new ArrayList<>();
    }

    /**
     * Parses share passwords and drops those whose visibility flag is 0. Without data it returns a
     * new empty list.
     */
    private List<PaperSharePwdBean> getPwdList(Object data) {
        if (IUtil.isHasData(data)) {
            List<PaperSharePwdBean> list = mGson.fromJson(String.valueOf(data)
                    , new TypeToken<List<PaperSharePwdBean>>() {
                    }.getType());
            //去掉不可见的分享密码
            Iterator<PaperSharePwdBean> iterator = list.iterator();
            // Removal goes through the iterator because removing inside a for-each loop would
            // throw ConcurrentModificationException. For example, entries with visibility 1, 0 and
            // 1 leave two.
            while (iterator.hasNext()) {
                if (iterator.next().getIsVisible() == 0) {
                    iterator.remove();
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

}
