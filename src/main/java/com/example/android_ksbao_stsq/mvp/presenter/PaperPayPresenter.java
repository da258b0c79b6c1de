/*
 * Sends three paper-payment requests through PaperPayModel: payment info for a paper (type 1), an
 * order with a chosen pay type (type 2), and an order result looked up by trade number (type 3).
 * Each call clears the shared mParamsMap and rebuilds it with the user ID, guid and client 1 plus
 * its own keys, so one call's keys never carry into the next.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.PaperPayModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class PaperPayPresenter extends BasePresenter<BaseContract.IView, PaperPayModel> {

    public PaperPayPresenter(BaseContract.IView view) {
        super(view);
    }

    public void getPaperPayInfo(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    public void getPaperOrder(int paperID, String payType) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperID);
        mParamsMap.put("payType", payType);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    /**
     * The snake-case argument is sent under the camel-case key "outTradeNo".
     */
    public void paperOrderResult(String out_trade_no) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("outTradeNo", out_trade_no);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    @Override
    public PaperPayModel createModel() {
        return new PaperPayModel(this);
    }
}
