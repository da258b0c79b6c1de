/*
 * Sends paper and test-question requests to PaperExerciseModel and opens the web test page and the
 * test list page. requestNetwork handles only types 1, 2, 3 and 7, which all carry the stored user
 * ID, guid and client 1. The other requests have dedicated methods: getTestList takes its type
 * from the caller, deletion is type 6, and the error setting is type 8. Each clears mParamsMap
 * before filling it.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.PaperExerciseBean;
import com.example.android_ksbao_stsq.mvp.activity.MyTestExerciseActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperWebActivity;
import com.example.android_ksbao_stsq.mvp.model.PaperExerciseModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

public class PaperExercisePresenter extends BasePresenter<BaseContract.IView, PaperExerciseModel> {

    public PaperExercisePresenter(BaseContract.IView mView) {
        super(mView);
    }

    @Override
    public PaperExerciseModel createModel() {
        return new PaperExerciseModel(this);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        // Any other request type is silently ignored.
        if (requestType == 1 || requestType == 2 || requestType == 3 || requestType == 7){
            mParamsMap.clear();
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
            mParamsMap.put("client",1);
            mModel.request(requestType,mParamsMap);
        }
    }

    /**
     * @Param paperId 试卷id
     * 获取试题列表
     */
    public void getTestList(int requestType, int paperId){
        // The caller supplies the request type, so one method serves several list requests keyed
        // by paperID.
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client",1);
        mModel.request(requestType,mParamsMap);
    }

    /**
     * @Param testId testId
     * @Param childId childId
     * 删除试题
     */
    public void delTestNote(int testId, int childId){
        // The child ID is sent under childTableID, and the request type is 6.
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("testID", testId);
        mParamsMap.put("childTableID", childId);
        mParamsMap.put("client",1);
        mModel.request(6,mParamsMap);
    }

    /**
     * @Param limit 出错设置
     * 出错设置
     */
    public void saveErrorSetting(String limit){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        // The limit is sent as a String, exactly as given, with request type 8.
        mParamsMap.put("limit", limit);
        mParamsMap.put("client",1);
        mModel.request(8,mParamsMap);
    }

    public void startTestWeb(Activity activity, int paperId, String paperName, String params){
        Intent intent = new Intent(activity,PaperWebActivity.class);
        intent.putExtra("paperId",paperId);
        intent.putExtra("title",paperName);
        // The userID and guid placeholders in braces are left as literal text here. params is
        // appended directly after the guid placeholder, so it must carry its own & separators.
        intent.putExtra("url","https://api.example/stWebNew/vue/index.html?userID={userID}&&guid={guid}"+params);
        activity.startActivity(intent);
    }

    public void startTestListActivity(Activity activity, PaperExerciseBean paper, String from){
        // The bean and the from string are passed unchanged as extras for MyTestExerciseActivity.
        Intent intent = new Intent(activity,MyTestExerciseActivity.class);
        intent.putExtra("paper",paper);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }
}
