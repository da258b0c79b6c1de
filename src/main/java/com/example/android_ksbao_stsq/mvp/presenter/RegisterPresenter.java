/*
 * Drives the sign-up steps: the image code guid, a phone check, the SMS code, registration and
 * login. Each step clears the shared mParamsMap, fills it and passes it to RegisterModel with a
 * request code. Only code 6, routed through requestNetwork, adds the stored user ID and guid. The
 * model also holds values between steps: checkPhone and userRegister store the phone, image code
 * and password on it, and sendMsgCode reads the image guid back from it.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.RegisterModel;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<BaseContract.IView, RegisterModel> {

    public RegisterPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public void requestNetwork(int type, Map<String, Object> params) {
        // Only code 6 is handled. Any other type sends nothing, and the params argument is never
        // read.
        switch (type) {
            case 6:
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client", 1);
                mModel.request(type, mParamsMap);
                break;
        }
    }

    public void getImgCodeGuid() {
        mParamsMap.clear();
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    public void checkPhone(String phone, String imgCode) {
        // The phone and image code are stored on the model before the request, so they stay
        // available after this call returns.
        mModel.setPhone(phone);
        mModel.setImgCode(imgCode);
        mParamsMap.clear();
        mParamsMap.put("userNumber", phone);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    public void sendMsgCode(String phone, String imgCode) {
        mParamsMap.clear();
        mParamsMap.put("verifyCode", imgCode);
        mParamsMap.put("phoneNum", phone);
        // The guid comes from the model, not the caller, pairing imgCode with whatever guid the
        // model currently holds.
        mParamsMap.put("guidCode", mModel.getImgGuid());
        mParamsMap.put("action", 1);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    public void userRegister(String phone, String phoneCode, String pwd) {
        mModel.setPhone(phone);
        mModel.setPwd(pwd);
        mParamsMap.clear();
        mParamsMap.put("userNumber", phone);
        mParamsMap.put("code", phoneCode);
        // parentID is always sent empty.
        mParamsMap.put("parentID", "");
        // Only the MD5 digest of pwd is sent; the plain value is kept on the model through setPwd
        // above.
        mParamsMap.put("passWord", IUtil.md5(pwd));
        mParamsMap.put("phoneSN", MmkvUtil.getInstance().getUuid());
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public void userLogin(String phone, String pwd) {
        mParamsMap.clear();
        mParamsMap.put("userNumber", phone);
        mParamsMap.put("passWord", IUtil.md5(pwd));
        mParamsMap.put("client", 1);
        mModel.request(5, mParamsMap);
    }

    public String getImgCodePath() {
        return mModel.getImgCodePath();
    }

    @Override
    public RegisterModel createModel() {
        return new RegisterModel(this);
    }

    @Override
    public void callbackResult(int type, Object data) {
        // Both overrides only defer to BasePresenter, so results and errors get the base handling
        // unchanged.
        super.callbackResult(type, data);
    }

    @Override
    public void onError(int type, Throwable e) {
        super.onError(type, e);
    }

}
