/*
 * Binds a phone number to the account from a WeChat login, which arrives as the wx extra. First an
 * image-captcha guid is fetched (reply 1). Once the phone and captcha pass their checks, an SMS
 * code is sent (reply 2), which starts a 60-second resend countdown. Finally the phone, SMS code
 * and WeChat bean are submitted (reply 3). Reply 3 either closes this screen together with the
 * login screen or, when data is null, moves on to setting a password. imgGuid ties the displayed
 * captcha image to the SMS request.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyActivityManager;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.WeChatLoginBean;
import com.example.android_ksbao_stsq.mvp.presenter.BindPhonePresenter;
import com.example.android_ksbao_stsq.util.DownTimer;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

/**
 * 微信登录后绑定手机号
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> {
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

    private WeChatLoginBean weChatLoginBean;
    /**
     * Null until reply 1 delivers a non-empty guid. The SMS request is blocked while it is null.
     */
    private String imgGuid;

    @Override
    public int createLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        setToolbarTitle("绑定手机号");
        hideToolRight(true);
        weChatLoginBean = (WeChatLoginBean) getIntent().getSerializableExtra("wx");
        // Loads the first captcha as soon as the screen opens.
        mPresenter.getImgCodeGuid();
    }

    @OnClick({R.id.iv_img_code, R.id.btn_msg_code, R.id.btn_confirm})
    public void onViewClick(View view) {
        String phone = etPhone.getText().toString().trim();
        String imgCode = etImgCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_img_code://图片验证码
                // Quick repeat taps on the image are ignored, so the captcha is not refetched many
                // times.
                if (IUtil.isQuickClick()) {
                    return;
                }
                mPresenter.getImgCodeGuid();
                break;
            case R.id.btn_msg_code://短信验证码
                // Input under 11 characters or with non-numeric content is rejected. For example,
                // 10 digits fail, while 11 or more digits pass this check.
                if (phone.length() < 11 || !IUtil.isNumber(phone)) {
                    ToastUtil.toastCenter("请输入正确的手机号");
                    return;
                }
                // The captcha must be exactly 4 characters long.
                if (imgCode.length() != 4 || imgGuid == null) {
                    ToastUtil.toastCenter("请输入图片验证码");
                    return;
                }
                mPresenter.sendMsgCode(phone, imgCode, imgGuid);
                break;
            case R.id.btn_confirm://绑定
                String msgCode = etMsgCode.getText().toString().trim();
                if (phone.length() < 11 || !IUtil.isNumber(phone)) {
                    ToastUtil.toastCenter("请输入正确的手机号");
                    return;
                }
                // Only a minimum length of 6 characters is enforced.
                if (msgCode.length() < 6) {
                    ToastUtil.toastCenter("请输入短信验证码");
                    return;
                }
                mPresenter.wxBindPhone(phone, msgCode, weChatLoginBean);
                break;
        }
    }

    @Override
    public void callbackResult(int code, Object data) {
        super.callbackResult(code, data);
        switch (code) {
            case 1://图片验证码
                if (IUtil.isNoEmpty(data)) {
                    // The guid is stored before loading, so the image shown and the later SMS
                    // request refer to the same captcha.
                    imgGuid = String.valueOf(data);
                    Glide.with(this).load(mPresenter.getImgCodePath(imgGuid)).into(ivImgCode);
                }
                break;
            case 2://短信已发送
                // 60000 ms locks the send button for 60 seconds.
                delayedToNext(60000);
                ToastUtil.toastCenter("验证码已发送");
                break;
            case 3://已注册则绑定并登录；未注册（null）需设置密码
                if (data != null) {
                    // Closes LoginActivity through the activity manager before finishing this
                    // screen.
                    MyActivityManager.getActivityManager().killActivity(LoginActivity.class);
                    finish();
                } else {
                    // Null data means the phone still needs a password, so the WeChat bean and the
                    // trimmed phone are handed on.
                    Intent intent = new Intent(this, SetPassWordActivity.class);
                    intent.putExtra("wx", weChatLoginBean);
                    intent.putExtra("phone", etPhone.getText().toString().trim());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onError(int code, Throwable e) {
        super.onError(code, e);
        // Only a failed SMS send stops the countdown and resets the button; other errors go to the
        // base class alone.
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
                // Integer division gives whole seconds: 45300 ms left shows 验证码(45).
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
        // DownTimer comes from getInstance. Stopping it here keeps its listener from touching this
        // screen's button after destroy.
        DownTimer.getInstance().stopDown();
        super.onDestroy();
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }
}
