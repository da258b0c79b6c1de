/*
 * Builds request parameter maps for a paper-mall screen and hands each one to PaperMallModel
 * through mModel.request, tagged with a numeric request type that the model dispatches on. Each
 * request method first clears the shared mParamsMap inherited from BasePresenter, then fills it
 * with that request's keys plus "client" set to 1. Listing and keyword search send only paging
 * fields, while flow detail, publishing, photo upload and identity details also carry the user ID
 * and guid read from MmkvUtil. isHasPath is a pure lookup over a caller-supplied list and touches
 * no shared state.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.IntBaseBean;
import com.example.android_ksbao_stsq.mvp.model.PaperMallModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class PaperMallPresenter extends BasePresenter<BaseContract.IView, PaperMallModel> {

    public PaperMallPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public void requestNetwork(int type, Map<String, Object> map) {
        // Only these five types produce a request, and each is sent with just the user ID, guid
        // and client; any other type value returns without calling the model.
        if (type == 5
                || type == 6
                || type == 1002
                || type == 1003
                || type == 2001) {
            // Clearing first keeps keys left by an earlier request, such as "page" or "keyword",
            // out of this one.
            mParamsMap.clear();
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
            mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
            mParamsMap.put("client", 1);
            mModel.request(type, mParamsMap);
        }
    }

    public void getPaperMallList(int tabPosition, int page) {
        Timber.tag("-->page").i(String.valueOf(page));
        // Maps the tab to a request type: tab 0 gives 1, tab 1 gives 2, and any other position,
        // including a negative one, falls through to 3.
        int type = 1;
        if(tabPosition == 0) {
            type = 1;
        }
        else if(tabPosition == 1) {
            type = 2;
        }
        else {
            type = 3;
        }
        mParamsMap.clear();
        mParamsMap.put("page", page);
        mParamsMap.put("client", 1);
        mModel.request(type, mParamsMap);
    }

    public void searchPaperMallList(int position, int page, String keyword) {
        Timber.tag("-->page").i(String.valueOf(page));
        mParamsMap.clear();
        mParamsMap.put("page", page);
        // The sort value is one-based: position 0 is sent as sort 1, and position 2 as sort 3.
        mParamsMap.put("sort", position + 1);
        mParamsMap.put("keyword", keyword);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public void getFlowDetail(int flowId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("flowID", flowId);
        mParamsMap.put("client", 1);
        mModel.request(7, mParamsMap);
    }

    public void publishPaper(int paperId, int overview, float pr, int isLock) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("overview", overview);
        mParamsMap.put("pr", pr);
        mParamsMap.put("isLock", isLock);
        mParamsMap.put("client", 1);
        mModel.request(1001, mParamsMap);
    }

    /**
     * Both uploadPhoto overloads put their argument under the same "file" key with request type
     * 2002, so the model receives either a File or a String there.
     */
    public void uploadPhoto(int type, File file) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("type", type);
        mParamsMap.put("file", file);
        mParamsMap.put("client", 1);
        mModel.request(2002, mParamsMap);
    }

    public void uploadPhoto(int type, String file) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("type", type);
        mParamsMap.put("file", file);
        mParamsMap.put("client", 1);
        mModel.request(2002, mParamsMap);
    }
    public void setIdentifyInfo(String fullName, String identifyNum, String bankAccount, String idFront, String idBack, String bank) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("fullName", fullName);
        mParamsMap.put("identifyNum", identifyNum);
        mParamsMap.put("bankAccount", bankAccount);
        mParamsMap.put("idFront", idFront);
        mParamsMap.put("idBack", idBack);
        mParamsMap.put("bank", bank);
        mParamsMap.put("client", 1);
        mModel.request(2003, mParamsMap);
    }
    /**
     * Linear scan that returns true at the first entry whose ID equals id; an empty list gives
     * false, and a null list throws NullPointerException on size().
     */
    public boolean isHasPath(int id, List<IntBaseBean> list) {
        for(int i = 0; i < list.size(); i++) {
            if(list.get(i).getId() == id) {
                return true;
            }
        }
        return false;
    }
    @Override
    public PaperMallModel createModel() {
        return new PaperMallModel(this);
    }
}
