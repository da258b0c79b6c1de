/*
 * Runs the requests behind the paper store and publishing screens. These cover sales, score and
 * newest rankings, search, account balance and transaction flow, publishing limits and published
 * papers, and expert authentication. Task ids fall into three ranges, 1 to 7, 1001 to 1003 and
 * 2001 to 2003. doInBackground picks the API call for an id, and onSuccess converts that id's
 * response before passing it to the presenter. When the response has no data, single-object
 * results are null and list results are empty lists.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.AuthenticationBean;
import com.example.android_ksbao_stsq.bean.PaperMallBean;
import com.example.android_ksbao_stsq.bean.PaperPublishBean;
import com.example.android_ksbao_stsq.bean.UserAccountBean;
import com.example.android_ksbao_stsq.bean.UserAccountFlowBean;
import com.example.android_ksbao_stsq.bean.UserAccountFlowDetailBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperMallPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 学习试卷销售排行，评分排行，新品排行
 */
public class PaperMallModel extends BaseModel<PaperMallPresenter> {

    public PaperMallModel(PaperMallPresenter presenter) {
        super(presenter);
    }

    /**
     * Any id outside the listed cases returns null.
     */
    @Override
    public Observable<String> doInBackground(int taskId, Map<String, Object> options) {
        switch (taskId) {
            case 1:         //学习试卷销售排行
                return mApiAction.paperStoreSaleRank(options);
            case 2:         //学习试卷评分排行
                return mApiAction.paperStoreScoreRank(options);
            case 3:         //学习试卷新品排行
                return mApiAction.paperStoreTimeRank(options);
            case 4:         //模拟试卷根据名称搜索
                return mApiAction.searchPaidPaper(options);
            case 5:         //用户账户信息
                return mApiAction.userAccount(options);
            case 6:         //用户账号资金流水列表
                return mApiAction.flowList(options);
            case 7:         //用户账户资金流水详情
                return mApiAction.flowDetail(options);
            case 1001:      //推送试卷信息
                return mApiAction.pushPaidPaper(options);
            case 1002:      //还可以发布多少份模拟试卷
                return mApiAction.canPaidPaper(options);
            case 1003:      //用户已发布的模拟试卷
                return mApiAction.userPaidPaper(options);
            case 2001:      //获取专家认证的状态和legalID
                return mApiAction.identifyInfo(options);
            case 2002:      //学习卷，上传证件
                return mApiAction.sendIdentifyPhoto(options);
            case 2003:      //学习卷，提交认证信息
                return mApiAction.sendIdentifyInfo(options);
        }
        return null;
    }

    /**
     * The four ranking and search tasks share one list parser, and tasks 1002 and 1003 both parse
     * into lists of PaperPublishBean. Tasks 1001 and 2003 pass the raw result through unchanged.
     */
    @Override
    public void onSuccess(int taskId, Object result) {
        switch (taskId) {
            case 1:         //学习试卷销售排行
            case 2:         //学习试卷评分排行
            case 3:         //学习试卷新品排行
            case 4:         //模拟试卷根据名称搜索
                mPresenter.callbackResult(taskId, getRankList(result));
                break;
            case 5:         //用户账户信息
                mPresenter.callbackResult(taskId, getAccount(result));
                break;
            case 6:         //用户账号资金流水列表
                mPresenter.callbackResult(taskId, getFlowList(result));
                break;
            case 7:         //用户账户资金流水详情
                mPresenter.callbackResult(taskId, getFlowDetail(result));
                break;
            case 1001:      //推送试卷信息
                mPresenter.callbackResult(taskId, result);
                break;
            case 1002:      //还可以发布多少份模拟试卷
            case 1003:      //用户已发布的模拟试卷
                mPresenter.callbackResult(taskId, getPaperList(result));
                break;
            case 2001:      //获取专家认证的状态和legalID
                mPresenter.callbackResult(taskId, getAuthentication(result));
                break;
            case 2002:      //学习卷，上传证件
                mPresenter.callbackResult(taskId, getPhotoPath(result));
                break;
            case 2003:      //学习卷，提交认证信息
                mPresenter.callbackResult(taskId, result);
                break;
        }
    }

    /**
     * 获取专家认证的状态和legalID
     */
    private AuthenticationBean getAuthentication(Object result) {
        // Returns null when the response has no data, so the presenter's handler for 2001 must
        // accept null.
        if (IUtil.isHasData(result)) {
            return mGson.fromJson(String.valueOf(result), AuthenticationBean.class);
        }
        return null;
    }

    /**
     * 获取上传证件后的文件名称
     */
    public String getPhotoPath(Object result) {
        // getString throws when "fileName" is missing; the exception is caught, so a missing field
        // or bad JSON gives "".
        if (IUtil.isHasData(result)) {
            try {
                JSONObject object = new JSONObject(String.valueOf(result));
                return object.getString("fileName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 用户已发布的模拟试卷
     */
    private List<PaperPublishBean> getPaperList(Object result) {
        // Parses an array of published papers; when there is no data it returns an empty list, not
        // null.
        if (IUtil.isHasData(result)) {
            return mGson.fromJson(String.valueOf(result), new TypeToken<List<PaperPublishBean>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    /**
     * 用户账户资金流水详情
     */
    private UserAccountFlowDetailBean getFlowDetail(Object result) {
        // Gives a single detail object, or null when there is no data.
        if (IUtil.isHasData(result)) {
            return mGson.fromJson(String.valueOf(result), UserAccountFlowDetailBean.class);
        }
        return null;
    }

    /**
     * 用户账号资金流水列表
     */
    private List<UserAccountFlowBean> getFlowList(Object result) {
        // Gives the flow entries as a list, or an empty list when there is no data.
        if (IUtil.isHasData(result)) {
            return mGson.fromJson(String.valueOf(result), new TypeToken<List<UserAccountFlowBean>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    /**
     * 我的账户
     */
    private UserAccountBean getAccount(Object result) {
        // Gives the account object, or null when there is no data.
        if (IUtil.isHasData(result)) {
            return mGson.fromJson(String.valueOf(result), UserAccountBean.class);
        }
        return null;
    }

    /**
     * 学习卷的排名
     */
    private List<PaperMallBean> getRankList(Object result) {
        // Tasks 1 to 4 all use this parser, so the three rankings and the search share one row
        // type.
        if (IUtil.isHasData(result)) {
            return mGson.fromJson(String.valueOf(result), new TypeToken<List<PaperMallBean>>() {
            }.getType());
        }
        return new ArrayList<>();
    }
}
