/*
 * Login screen with phone-and-password login, WeChat login through ShareSDK, and links to
 * registration and password reset. Password login checks the fields, hashes the password with
 * IUtil.md5 and asks the presenter for request 1. WeChat login fetches the user profile, packs
 * unionid, nickname and headimgurl into JSON and passes them to handleMessage through UIHandler;
 * handleMessage keeps weChatLoginBean and asks for request 4. callbackResult closes the screen on
 * code 2; on code 4 it either closes it or opens BindPhoneActivity with the kept bean. onError
 * closes the screen on code 2.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.WeChatLoginBean;
import com.example.android_ksbao_stsq.mvp.presenter.LoginPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.OperatorUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class LoginActivity extends BaseActivity<LoginPresenter> implements Handler.Callback {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    //微信登录bean
    private WeChatLoginBean weChatLoginBean;

    //微信登录
    private static final int MSG_ACTION_WX_CALLBACK = 1;

    @Override
    public int createLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.login));

        // The phone field is prefilled only when the cached user info has a user number.
        if (MmkvUtil.getInstance().getUserInfo().getUserNumber() != null){
            etPhone.setText(MmkvUtil.getInstance().getUserPhone());
        }

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.tv_register, R.id.tv_forget, R.id.btn_login, R.id.login_wx})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //登录
                onUserLogin();
                break;
            case R.id.login_wx:
                //微信登录
                onWxLogin();
                break;
            case R.id.tv_register:
                onRegister();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    private void onRegister() {
        int cellularOperatorType = OperatorUtil.getCellularOperatorType();

        // Values -2, -1 and 0 open RegisterActivity; any other value opens VerifyLoginActivity.
        if (cellularOperatorType == -2 || cellularOperatorType == -1 || cellularOperatorType == 0){
            startActivity(new Intent(this, RegisterActivity.class));
        }else {
            startActivity(new Intent(this, VerifyLoginActivity.class));
        }
    }

    private void onWxLogin() {
        // The WeChat package must be installed before the SDK is called; otherwise a toast shows
        // and nothing else happens.
        if (!IUtil.isAppInstall(this,"com.tencent.mm")){
            ToastUtil.toastBottom("您未安装微信，需要安装新版微信才能使用");
            return;
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action is forwarded; a completion for any other action sends
                // no message.
                if (action == Platform.ACTION_USER_INFOR){
                    Message msg = new Message();
                    msg.what = MSG_ACTION_WX_CALLBACK;
                    msg.arg1 = 1;
                    msg.arg2 = action;
                    HashMap<String, String> userInfo = new HashMap<>();
                    userInfo.put("unionid", (String) hashMap.get("unionid"));
                    userInfo.put("nickname", (String) hashMap.get("nickname"));
                    userInfo.put("headimgurl", (String) hashMap.get("headimgurl"));
                    msg.obj = new Gson().toJson(userInfo);
                    UIHandler.sendMessage(msg,LoginActivity.this);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // The error and cancel paths both drop the platform's stored account before
                // reporting, and they pass the platform itself as obj, not JSON.
                wechat.removeAccount(true);
                Message msg = new Message();
                msg.what = MSG_ACTION_WX_CALLBACK;
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = platform;
                UIHandler.sendMessage(msg,LoginActivity.this);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                wechat.removeAccount(true);
                Message msg = new Message();
                msg.what = MSG_ACTION_WX_CALLBACK;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
                UIHandler.sendMessage(msg,LoginActivity.this);
            }
        });
        // Asks for the authorized user's profile; the outcome arrives in one of the three listener
        // callbacks above.
        wechat.showUser(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                //返回用户资料
                String userInfo = (String) msg.obj;
                Gson gson = new Gson();
                // The bean is kept in a field so that callbackResult code 4 can hand it to
                // BindPhoneActivity.
                weChatLoginBean = gson.fromJson(userInfo,WeChatLoginBean.class);
                mPresenter.setUnionId(weChatLoginBean.getUnionid());
                mPresenter.requestNetwork(4,null);
                break;
            case 2:
                ToastUtil.toastBottom("获取授权失败");
                break;
            case 3:
                //取消

                break;
        }
        return false;
    }

    /**
     * 用户登录
     */
    private void onUserLogin() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // The phone must be non-empty and numeric, and both failures show the same toast; no
        // length is checked.
        if (IUtil.isEmpty(phone)){
            ToastUtil.toastCenter("请输入正确的手机号");
            return;
        }
        if (!IUtil.isNumber(phone)){
            ToastUtil.toastCenter("请输入正确的手机号");
            return;
        }
        if (IUtil.isEmpty(pwd)){
            ToastUtil.toastCenter("请输入密码");
            return;
        }

        // The presenter receives the phone and the MD5 digest of the password, not the plain
        // password.
        mPresenter.setUserInfo(phone, IUtil.md5(pwd));
        mPresenter.requestNetwork(1,null);
    }

    @Override
    public void callbackResult(int code, Object result) {
        super.callbackResult(code, result);
        switch (code) {
            case 2:
                //用户信息
                finish();
                break;
            case 4:
                //微信登录是否绑定手机号
                boolean isBinded = (boolean) result;
                if (!isBinded){
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    // BindPhoneActivity receives the WeChat profile under "wx", and this screen
                    // stays open beneath it.
                    intent.putExtra("wx",weChatLoginBean);
                    startActivity(intent);
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code, Throwable e) {
        super.onError(code, e);
        switch (code) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }
}
