/*
 * Serves the profile screen. requestNetwork asks UserInfoModel for VIP info (type 1) or user info
 * (type 2), using the stored user ID and guid. getUserList builds the rows to display purely from
 * what MmkvUtil holds locally, without any request.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.AbaseBean;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.mvp.model.UserInfoModel;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述: 个人资料P。1获取VIP信息，2获取用户信息
 */
public class UserInfoPresenter extends BasePresenter<BaseContract.IView, UserInfoModel> {

    public UserInfoPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public UserInfoModel createModel() {
        return new UserInfoModel(this);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> options) {
        // Both types need the same three parameters. Any other type is ignored.
        switch (requestType) {
            case 1:
            case 2:
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client", 1);
                mModel.request(requestType, mParamsMap);
                break;
        }
    }

    /**
     * 个人资料列表，来自本地保存的用户和VIP信息。每次返回新列表，昵称、签名、简介可编辑
     */
    public List<AbaseBean> getUserList() {
        // The stored user is used without a null check, so a user has to be saved in MmkvUtil
        // before this is called.
        UserBean bean = MmkvUtil.getInstance().getUserInfo();
        List<AbaseBean> list = new ArrayList<>();
        // The third value is an icon resource. Rows with the arrow are the editable ones. The
        // phone and membership rows pass 0 and show no arrow.
        list.add(new AbaseBean("昵称", bean.getUserName(), R.mipmap.icon_arrow_right_black));
        // The number is masked by IUtil.hidePhone before it is displayed.
        list.add(new AbaseBean("手机号", IUtil.hidePhone(bean.getUserNumber()), 0));
        list.add(new AbaseBean("签名", bean.getSlogan(), R.mipmap.icon_arrow_right_black));
        list.add(new AbaseBean("简介", bean.getIntro(), R.mipmap.icon_arrow_right_black));
        // The membership row shows the VIP time string kept in MmkvUtil, not a field of UserBean.
        list.add(new AbaseBean("会员", MmkvUtil.getInstance().getVipTime(), 0));
        return list;
    }
}
