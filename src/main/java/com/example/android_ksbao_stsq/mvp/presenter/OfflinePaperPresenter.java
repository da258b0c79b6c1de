/*
 * Lists the user's offline papers, opens one for practice, and updates or deletes one through
 * OfflinePaperModel. The update and delete requests first store the paper ID on the model with
 * setPaperId, so the most recent call decides which ID the model holds. doExam does not go to the
 * network and opens the paper screen only when a local copy is recorded.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.OfflinePaperBean;
import com.example.android_ksbao_stsq.mvp.activity.OfflinePaperInfoActivity;
import com.example.android_ksbao_stsq.mvp.model.OfflinePaperModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.Map;

/**
 * 离线试卷Presenter
 */
public class OfflinePaperPresenter extends BasePresenter<BaseContract.IView, OfflinePaperModel> {

    public OfflinePaperPresenter(BaseContract.IView mView) {
        super(mView);
    }

    @Override
    public OfflinePaperModel createModel() {
        return new OfflinePaperModel(this);
    }

    /**
     * This override only delegates to the base behaviour.
     */
    @Override
    public void onError(int requestType, Throwable throwable) {
        super.onError(requestType, throwable);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        switch (requestType){
            case 1:
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client",1);
                mModel.request(requestType,mParamsMap);
                break;
        }
    }

    /**
     * @Param paper 离线试卷bean
     * @Param mContext 页面上下文
     * 开始做试卷
     */
    public void doExam(OfflinePaperBean paper, AppCompatActivity mContext){
        // getHasLocal() == 0 shows a toast and stops. Any other value opens the paper info screen
        // with the paper ID.
        if (paper.getHasLocal() == 0){
            ToastUtil.toastCenter("没有本地记录，请先更新试卷");
            return;
        }
        Intent intent = new Intent(mContext,OfflinePaperInfoActivity.class);
        intent.putExtra("paperId", paper.getPaperID());
        mContext.startActivity(intent);
    }

    /**
     * @Param paperId 试卷id
     * 更新试卷信息
     */
    public void updatePaper(int paperId){
        // The update is request 2. The ID is handed to the model before the request is sent.
        mModel.setPaperId(paperId);
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client",1);
        mModel.request(2,mParamsMap);
    }

    /**
     * @Param paperId 试卷id
     * 删除试卷信息
     */
    public void delPaper(int paperId){
        // The delete is request 3 and sends the same parameters as an update.
        mModel.setPaperId(paperId);
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client",1);
        mModel.request(3,mParamsMap);
    }
}
