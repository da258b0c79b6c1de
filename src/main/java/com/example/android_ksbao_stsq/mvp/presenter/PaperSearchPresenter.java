/*
 * Sends paper searches and a collect action through PaperSearchModel, each under its own request
 * type. The search methods clear the shared mParamsMap and attach the user ID and guid only when
 * MmkvUtil reports a logged-in user, so a signed-out search sends only its query and the client
 * value. Each search adds its query under its own key, plus "client" 1. collectPaper also records
 * the paper ID in a field that getPaperId returns afterwards.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.PaperSearchModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class PaperSearchPresenter extends BasePresenter<BaseContract.IView, PaperSearchModel> {
    /**
     * Holds the ID last passed to collectPaper or setPaperId, and stays 0 until one of them is
     * called.
     */
    private int paperId;

    public PaperSearchPresenter(BaseContract.IView view) {
        super(view);
    }

    /**
     * The count is sent as "limit".
     */
    public void getBoardList(int count) {
        mParamsMap.clear();
        if (MmkvUtil.getInstance().getUserLoginState()) {
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        }
        mParamsMap.put("limit", count);
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    /**
     * Title and content searches send the same "PaperTitle" key and differ only in request type, 2
     * versus 5.
     */
    public void searchPaperByTitle(String title) {
        mParamsMap.clear();
        if (MmkvUtil.getInstance().getUserLoginState()) {
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        }
        mParamsMap.put("PaperTitle", title);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    /**
     * The ID arrives as a String and is sent unparsed, so non-numeric input reaches the model
     * unchanged.
     */
    public void searchPaperById(String paperId) {
        mParamsMap.clear();
        if (MmkvUtil.getInstance().getUserLoginState()) {
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        }
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    /**
     * The author name is sent under the generic "keyword" key.
     */
    public void searchPaperByAuthor(String userName) {
        mParamsMap.clear();
        if (MmkvUtil.getInstance().getUserLoginState()) {
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        }
        mParamsMap.put("keyword", userName);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public void searchPaperByContent(String title) {
        mParamsMap.clear();
        if (MmkvUtil.getInstance().getUserLoginState()) {
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        }
        mParamsMap.put("PaperTitle", title);
        mParamsMap.put("client", 1);
        mModel.request(5, mParamsMap);
    }

    /**
     * Stores the paper ID before the request is sent, and sends userId under "toUserID". Unlike the
     * search methods, this always sends the user ID and guid without checking login state.
     */
    public void collectPaper(int paperId, int userId) {
        setPaperId(paperId);
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("toUserID", userId);
        mParamsMap.put("client", 1);
        mModel.request(6, mParamsMap);
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getPaperId() {
        return paperId;
    }


    @Override
    public PaperSearchModel createModel() {
        return new PaperSearchModel(this);
    }

}
