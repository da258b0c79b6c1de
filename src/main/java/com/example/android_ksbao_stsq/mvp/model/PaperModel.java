/*
 * Runs single-paper operations such as the share-code check, delete, copy, share, rename, info
 * lookups, collecting, payment status and deleting paid papers. doInBackground maps a task id to
 * its API call, and onSuccess reduces that id's response to what the presenter needs. Results may
 * be an int flag, a boolean, one parsed bean or the raw result. Several ids share one endpoint and
 * differ only in the options the caller sends and in how the result is read.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.bean.PaperMiddleInfoBean;
import com.example.android_ksbao_stsq.bean.PaperShareInfoBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 试卷各种操作类
 */
public class PaperModel extends BaseModel<PaperPresenter> {

    public PaperModel(PaperPresenter presenter) {
        super(presenter);
    }

    /**
     * Ids 1001, 1002 and 1003 all call paperPayStatus; any unlisted id returns null.
     */
    @Override
    public Observable<String> doInBackground(int taskId, Map<String, Object> options) {
        switch (taskId) {
            case 1:         //检测试卷单击次数
                return mApiAction.isShareCode(options);
            case 2:         //删除试卷
                return mApiAction.delPaper(options);
            case 3:         //试卷复制
                return mApiAction.copyPaper(options);
            case 4:         //分享试卷给好友
                return mApiAction.sharePaperToPhone(options);
            case 5:         //分享试卷
                return mApiAction.sharePaper(options);
            case 6:         //根据id获取试卷信息
                return mApiAction.getPaperInfoById(options);
            case 7:         //试卷重命名
                return mApiAction.renamePaper(options);
            case 8:         //试卷，其他，试卷中间信息
                return mApiAction.getPaperMiddleInfo(options);
            case 2003:      //收藏试卷/学习试卷到“我的收藏”
                return mApiAction.collectPaper(options);
            case 1001:      //读取试卷缴费状态
            case 1002:      //获取试卷的试用价格
            case 1003:      //用户试卷购买截止时间
                return mApiAction.paperPayStatus(options);
            case 1004:      //验证分享试卷的分享码
                return mApiAction.verifyShareCode(options);
            case 2001:      //删除模拟试卷
                return mApiAction.delPaidPaper(options);
        }
        return null;
    }

    /**
     * The ids are not handled in numeric order; ids that share a reading of the response are
     * grouped together.
     */
    @Override
    public void onSuccess(int taskId, Object result) {
        switch (taskId) {
            case 1:         //检测试卷单击次数
                // If the response does not yield a JSON object, or "tp" is missing, the presenter
                // receives 0.
                JSONObject object1 = IUtil.getJSONObject(result);
                int tp = 0;
                if (object1 != null) {
                    tp = object1.optInt("tp");
                }
                mPresenter.callbackResult(taskId, tp);
                break;
            case 1001:      //读取试卷缴费状态
            case 1002:      //获取试卷的试用价格
            case 1003:      //用户试卷购买截止时间
                // All three payment tasks report only the "isPaid" field, defaulting to 0 the same
                // way.
                JSONObject object2 = IUtil.getJSONObject(result);
                int isPaid = 0;
                if (object2 != null) {
                    isPaid = object2.optInt("isPaid");
                }
                mPresenter.callbackResult(taskId, isPaid);
                break;
            case 1004:      //验证分享试卷的分享码
                mPresenter.callbackResult(taskId, checkPwdResult(result));
                break;
            case 8:         //试卷，其他，试卷中间信息
                mPresenter.callbackResult(taskId, getMiddleInfo(result));
                break;
            case 5:         //分享试卷
                mPresenter.callbackResult(taskId, getPaperShareInfo(result));
                break;
            case 6:         //根据id获取试卷信息
                mPresenter.callbackResult(taskId, getPaperInfoById(result));
                break;
            case 3:         //试卷复制
                mPresenter.callbackResult(taskId, getPaperInfo(result));
                break;
            case 2003:      //收藏试卷/学习试卷到“我的收藏”
            case 7:         //试卷重命名
            case 2:         //删除试卷
            case 4:         //分享试卷给好友
            case 2001:      //删除模拟试卷
                mPresenter.callbackResult(taskId, result);
                break;
        }
    }

    /**
     * 验证分享试卷的分享码
     *
     * @param result 获取试卷的结果
     */
    private boolean checkPwdResult(Object result) {
        // Returns true only when the "result" field equals "Success" exactly, case included. Bad
        // JSON or any other value gives false.
        try {
            JSONObject object = new JSONObject(String.valueOf(result));
            String resultData = object.optString("result");
            if ("Success".equals(resultData)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 试卷，其他，试卷中间信息
     */
    private PaperMiddleInfoBean getMiddleInfo(Object result) {
        // Gives the middle-info object, or null when there is no data.
        if (IUtil.isHasData(result)) {
            return mGson.fromJson(String.valueOf(result), PaperMiddleInfoBean.class);
        }
        return null;
    }

    /**
     * 分享试卷
     */
    private PaperShareInfoBean getPaperShareInfo(Object result) {
        // The response is an array, and only its first element is returned after the first nine
        // characters of its qrcode are dropped.
        if (IUtil.isHasData(result)) {
            PaperShareInfoBean[] bean = mGson.fromJson(String.valueOf(result), PaperShareInfoBean[].class);
            bean[0].setQrcode(bean[0].getQrcode().substring(9));
            return bean[0];
        }
        return null;
    }

    /**
     * Parses the copy response as a single paper object, or returns null when there is no data.
     */
    private PaperInfoBean getPaperInfo(Object result) {
        if (IUtil.isHasData(result)) {
            return mGson.fromJson(String.valueOf(result), PaperInfoBean.class);
        }
        return null;
    }

    /**
     * 获取试卷信息
     */
    private PaperInfoBean getPaperInfoById(Object paper) {
        // The response is a list; only its first entry is returned.
        if (IUtil.isHasData(paper)) {
            List<PaperInfoBean> paperInfoList = mGson.fromJson(String.valueOf(paper), new TypeToken<List<PaperInfoBean>>() {
            }.getType());
            return paperInfoList.get(0);    //单个试卷信息
        }
        return null;
    }
}
