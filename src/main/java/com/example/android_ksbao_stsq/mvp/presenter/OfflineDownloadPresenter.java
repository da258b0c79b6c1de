/*
 * Lists the papers available for offline use, downloads one, and checks a paper's password through
 * OfflineDownloadModel. Before a download or a password check, the paper is handed to the model
 * with setPaperInfo and can be read back through getPaperInfo. A later call replaces the earlier
 * paper.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.model.OfflineDownloadModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

/**
 * 描述: 离线试卷下载
 */
public class OfflineDownloadPresenter extends BasePresenter<BaseContract.IView, OfflineDownloadModel> {

    public OfflineDownloadPresenter(BaseContract.IView mView) {
        super(mView);
    }

    @Override
    public OfflineDownloadModel createModel() {
        return new OfflineDownloadModel(this);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        // Only type 1, the list request, is handled; any other type is ignored.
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
     * 下载试卷
     * @Param paper 离线试卷bean
     */
    public void downLoadPaper(PaperInfoBean paper){
        // The loading state is shown here, before the request is sent. Nothing in this class hides
        // it.
        mView.showLoading("下载中");
        // The paper must be set before the request goes out.
        mModel.setPaperInfo(paper);
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paper.getPaperID());
        mParamsMap.put("client",1);
        mModel.request(2,mParamsMap);
    }

    /**
     * 校验试卷密码
     * @Param paper 离线试卷bean
     * @Param code 试卷密码
     */
    public void checkPaperPwd(PaperInfoBean paper, String code){
        // Request 3 carries the entered code together with the paper ID. Unlike a download, it
        // shows no loading state.
        mModel.setPaperInfo(paper);
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paper.getPaperID());
        mParamsMap.put("code", code);
        mParamsMap.put("client",1);
        mModel.request(3,mParamsMap);
    }

    public PaperInfoBean getPaperInfo(){
        return mModel.getPaperInfo();
    }
}
