/*
 * Replaces the logged-in user's phone number in two stages. Stage one verifies the entered
 * password (reply 4), which hides the password section, shows the phone section and fetches an
 * image captcha (reply 1). Stage two sends an SMS code (reply 2), which starts a 60-second resend
 * countdown, and then submits the new phone with the code (reply 3). After reply 3 the stored user
 * record is updated and a userInfo event is posted. The captcha guid is held inside the presenter,
 * so this screen stores no id.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.mvp.presenter.ChangePhoneSetPresenter;
import com.example.android_ksbao_stsq.util.DownTimer;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号：先验证登录密码，再验证新手机号
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhoneSetPresenter> {
    @BindView(R.id.ly_pwd)
    LinearLayout lyPwd;
    @BindView(R.id.ly_phone)
    LinearLayout lyPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_img_code)
    EditText etImgCode;
    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.btn_msg_code)
    Button btnSendCode;

    @Override
    public int createLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        setToolbarTitle("更换手机号");
        hideToolRight(true);
    }

    @OnClick({R.id.btn_next, R.id.iv_img_code, R.id.btn_msg_code, R.id.btn_confirm})
    public void onViewClick(View view) {
        // Read on every click, though only the send-code and confirm branches use it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_next://验证密码
                String pwd = etPwd.getText().toString().trim();
                if (pwd.length() == 0) {
                    ToastUtil.toastCenter("请输入密码");
                    return;
                }
                // Sent as typed; only an empty value is blocked here.
                mPresenter.userPasswordVerify(pwd);
                break;
            case R.id.iv_img_code:
                // Quick repeat taps do not refetch the captcha.
                if (IUtil.isQuickClick()) {
                    return;
                }
                mPresenter.getImgCodeGuid();
                break;
            case R.id.btn_msg_code:
                String imgCode = etImgCode.getText().toString().trim();
                // Fewer than 11 characters or non-numeric text is rejected, while 11 or more
                // digits pass.
                if (phone.length() < 11 || !IUtil.isNumber(phone)) {
                    ToastUtil.toastCenter("请输入正确的手机号");
                    return;
                }
                // Exactly 4 characters are required.
                if (imgCode.length() != 4) {
                    ToastUtil.toastCenter("请输入图片验证码");
                    return;
                }
                mPresenter.sendMsgCode(phone, imgCode);
                break;
            case R.id.btn_confirm:
                String msgCode = etMsgCode.getText().toString().trim();
                if (phone.length() < 11 || !IUtil.isNumber(phone)) {
                    ToastUtil.toastCenter("请输入正确的手机号");
                    return;
                }
                // At least 6 characters are required.
                if (msgCode.length() < 6) {
                    ToastUtil.toastCenter("请输入短信验证码");
                    return;
                }
                mPresenter.userResetPhone(phone, msgCode);
                break;
        }
    }

    @Override
    public void callbackResult(int code, Object data) {
        super.callbackResult(code, data);
        switch (code) {
            case 4://密码正确
                // The phone section becomes visible only after the password passes, and the first
                // captcha is loaded at that point.
                lyPwd.setVisibility(View.GONE);
                lyPhone.setVisibility(View.VISIBLE);
                mPresenter.getImgCodeGuid();
                break;
            case 1://图片验证码
                if (IUtil.isNoEmpty(data)) {
                    // The presenter builds the image path from the guid it holds, so data only
                    // decides whether to load.
                    Glide.with(this).load(mPresenter.getImgCodePath()).into(ivImgCode);
                }
                break;
            case 2://短信已发送
                delayedToNext(60000);
                ToastUtil.toastCenter("验证码已发送");
                break;
            case 3://更换成功
                UserBean user = MmkvUtil.getInstance().getUserInfo();
                // The phone is read again from the field at reply time and written into the saved
                // user record as the new user number.
                user.setUserNumber(etPhone.getText().toString().trim());
                MmkvUtil.getInstance().saveUserInfo(user);
                // Posts a MessageEvent tagged userInfo on the default EventBus, after the save.
                EventBus.getDefault().post(new MessageEvent("userInfo"));
                ToastUtil.toastCenter("手机号更换成功");
                finish();
                break;
        }
    }

    @Override
    public void onError(int code, Throwable e) {
        super.onError(code, e);
        // Only a failed SMS send stops the countdown and re-enables the button.
        if (code == 2) {
            DownTimer.getInstance().stopDown();
            btnSendCode.setText("发送验证码");
            btnSendCode.setEnabled(true);
        }
    }

    private void delayedToNext(int millisecond) {
        DownTimer.getInstance().startDown(millisecond);
        DownTimer.getInstance().setListener(new DownTimer.DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendCode.setEnabled(false);
                // Integer division gives whole seconds: 9999 ms left shows 验证码(9).
                btnSendCode.setText("验证码(" + (millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                btnSendCode.setEnabled(true);
                btnSendCode.setText("发送验证码");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the DownTimer obtained through getInstance, so its listener no longer updates this
        // screen's button after destroy.
        DownTimer.getInstance().stopDown();
        super.onDestroy();
    }

    @Override
    public ChangePhoneSetPresenter createPresenter() {
        return new ChangePhoneSetPresenter(this);
    }
}
