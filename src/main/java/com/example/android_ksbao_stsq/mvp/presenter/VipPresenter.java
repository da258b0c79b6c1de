/*
 * Handles VIP purchase requests through VipModel. The VIP type, 1 or 2, selects the request code,
 * and that type is also sent as the "type" parameter. Listing goods uses the type itself, ordering
 * adds 2, and checking payment adds 5. Every method clears and refills the shared mParamsMap
 * first.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.VipModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

/**
 * 描述: 会员购买P。请求码1/2为会员类型(个人/企业)的商品，下单为类型+2，查询订单为类型+5
 */
public class VipPresenter extends BasePresenter<BaseContract.IView, VipModel> {

    public VipPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public VipModel createModel() {
        return new VipModel(this);
    }

    @Override
    public void requestNetwork(int vipType, Map<String, Object> options) {
        // The vipType parameter doubles as the request code. Only 1 and 2 are handled; any other
        // value sends nothing.
        switch (vipType) {
            case 1:
            case 2:
                mParamsMap.clear();
                // 未登录也可以查看会员商品
                if (MmkvUtil.getInstance().getUserLoginState()) {
                    // User ID and guid are added only when logged in, so a logged-out request
                    // carries just type and client.
                    mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                    mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                }
                mParamsMap.put("type", vipType);
                mParamsMap.put("client", 1);
                mModel.request(vipType, mParamsMap);
                break;
        }
    }

    /**
     * 生成订单
     */
    public void createOrder(int goodId, int vipType) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("goodID", goodId);
        mParamsMap.put("type", vipType);
        mParamsMap.put("client", 1);
        // Type 1 gives request 3, and type 2 gives request 4.
        mModel.request(vipType + 2, mParamsMap);
    }

    /**
     * 查询支付结果
     */
    public void checkOrder(String orderNo, int vipType) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("outTradeNo", orderNo);
        mParamsMap.put("type", vipType);
        mParamsMap.put("client", 1);
        // Type 1 gives request 6, and type 2 gives request 7.
        mModel.request(vipType + 5, mParamsMap);
    }
}
