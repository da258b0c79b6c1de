/*
 * Requests data for the link generator tool through WxToolsModel. Types 1 to 3 need only the
 * stored user ID and guid, while getPaperShare sends type 4 for one paper. The class also keeps a
 * link path and a tip as plain fields that other code sets and reads.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.WxToolsModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

/**
 * 描述: 公众号链接生成工具P。1试卷，2考试，3报名列表，4试卷分享
 */
public class WxToolsPresenter extends BasePresenter<BaseContract.IView, WxToolsModel> {

    /**
     * 试卷链接在分享成功(4)后才显示，先保存在这里
     */
    private String showPath;
    /**
     * Set and read only through its accessors, alongside showPath. Nothing in this class assigns
     * it.
     */
    private String showTip;

    public WxToolsPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public WxToolsModel createModel() {
        return new WxToolsModel(this);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        // Types 1, 2 and 3 share identical parameters. Type 4 is not handled here and goes through
        // getPaperShare.
        switch (requestType) {
            case 1:
            case 2:
            case 3:
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client", 1);
                mModel.request(requestType, mParamsMap);
                break;
        }
    }

    /**
     * 分享试卷
     */
    public void getPaperShare(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        // Unlike the other requests in this class, the share request sends no guid.
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public String getShowPath() {
        return showPath;
    }

    public void setShowPath(String showPath) {
        this.showPath = showPath;
    }

    public String getShowTip() {
        return showTip;
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }
}
