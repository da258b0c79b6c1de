/*
 * Builds the request parameters for a paper's settings screen (password status, search setting,
 * copying, share passwords and their use, labels and question types) and hands each set to
 * PaperSettingsModel with a numeric request code. Every method follows the same steps: clear the
 * shared mParamsMap, refill it with the user ID and guid read from MmkvUtil, the method's own
 * arguments and client 1, then call mModel.request. The model comes from createModel, and the view
 * is supplied through the constructor.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.PaperSettingsModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class PaperSettingsPresenter extends BasePresenter<BaseContract.IView, PaperSettingsModel> {

    public PaperSettingsPresenter(BaseContract.IView view) {
        super(view);
    }

    public void getPwdStatus(int paperId) {
        // Clearing first matters because every method writes into the same map, so keys from an
        // earlier request, such as privateType or code, would otherwise go out with this one.
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        // client is 1 in every request this presenter builds.
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    public void getAllLabel() {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("client", 1);
        // Unlike the other requests here, this one carries no paperID, only the user's identity.
        mModel.request(2001, mParamsMap);
    }

    public void setPaperSearch(int paperId, int privateType) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        // privateType is passed through as given; this presenter does not check its value.
        mParamsMap.put("privateType", privateType);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    public void setPaperCopy(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    public void setPaperPwd(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public void getPwdList(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(5, mParamsMap);
    }

    public void createSharePwd(int paperId, int type) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("type", type);
        mParamsMap.put("client", 1);
        mModel.request(6, mParamsMap);
    }

    public void getPwdUseList(int paperId, String code) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        // getPwdUseList and delPwd build identical maps and differ only in request code, 7 versus
        // 8.
        mParamsMap.put("code", code);
        mParamsMap.put("client", 1);
        mModel.request(7, mParamsMap);
    }

    public void delPwd(int paperId, String code) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("code", code);
        mParamsMap.put("client", 1);
        mModel.request(8, mParamsMap);
    }

    public void getQuestionTypeList(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(1001, mParamsMap);
    }

    public void saveQuestionType(int paperId, String styleJson) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        // styleJson goes out as a ready-made string; this presenter neither builds nor checks the
        // JSON.
        mParamsMap.put("styleJson", styleJson);
        mParamsMap.put("client", 1);
        mModel.request(1002, mParamsMap);
    }

    @Override
    public PaperSettingsModel createModel() {
        // Passes this presenter into the model it will use for every request.
        return new PaperSettingsModel(this);
    }

}
