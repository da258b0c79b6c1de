/*
 * Password reset by phone number. An image captcha loads at start and again on tapping the image,
 * a text-message code is requested after local checks, and the new password is submitted once all
 * fields pass. Presenter results arrive by type: 1 loads the captcha from the presenter's path, 2
 * shows the server's message, 3 starts a 60-second countdown on the shared DownTimer, and 6 ends
 * the flow. An error of type 3 restores the send button at once.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.presenter.ForgetPasswordPresenter;
import com.example.android_ksbao_stsq.util.DownTimer;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_img_code)
    EditText etImgCode;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_1)
    EditText etPwd1;
    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R.id.btn_msg_code)
    Button btnSendCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    public int createLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.forget_password));
        mPresenter.getImgCodeGuid();
        initTextChanger();
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    private void initTextChanger() {
        etPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String text) {
                // This only recolours the send button: orange when the phone has exactly 11
                // characters and the image code exactly 4. It does not enable or disable the
                // button, and clicks are still checked in onSendMsgCode.
                boolean isPhone = text.length() == 11;
                boolean isCode = etImgCode.getText().toString().trim().length() == 4;
                boolean isConfirm = isPhone && isCode;
                btnSendCode.setBackground(getResources().getDrawable(isConfirm ? R.drawable.selector_orange_radius_5dp : R.drawable.selector_gray_radius_5dp));
            }
        });
        // Mirrors the phone watcher. Its own text is not trimmed while the other field is, so
        // "1234 " counts as 5 characters and keeps the button gray.
        etImgCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String text) {
                boolean isPhone = etPhone.getText().toString().trim().length() == 11;
                boolean isCode = text.length() == 4;
                boolean isConfirm = isPhone && isCode;
                btnSendCode.setBackground(getResources().getDrawable(isConfirm ? R.drawable.selector_orange_radius_5dp : R.drawable.selector_gray_radius_5dp));
            }
        });
    }

    @OnClick({R.id.iv_img_code, R.id.btn_msg_code, R.id.btn_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img_code:
                onGetImg();
                break;
            case R.id.btn_msg_code:
                onSendMsgCode();
                break;
            case R.id.btn_confirm:
                onConfirm();
                break;
        }
    }

    private void onGetImg() {
        // Ignored on a fast repeat tap, and while the send button is disabled, which is during the
        // countdown.
        if (IUtil.isQuickClick() || !btnSendCode.isEnabled()) {
            return;
        }
        // Placeholder shown until Glide loads the new captcha on result 1.
        ivImgCode.setImageResource(R.mipmap.icon_img_code);
        mPresenter.getImgCodeGuid();
    }

    private void onSendMsgCode() {
        String phone = etPhone.getText().toString().trim();
        String imgCode = etImgCode.getText().toString().trim();
        // Only fewer than 11 characters fails the length test; 11 or more pass it, unlike the
        // exact-11 colour rule.
        if (phone.length() < 11 || !IUtil.isNumber(phone)) {
            ToastUtil.toastCenter("请输入正确的手机号");
            return;
        }
        if (imgCode.length() != 4) {
            ToastUtil.toastCenter("请输入图片验证码");
            return;
        }
        mPresenter.checkPhone(phone, imgCode);
    }

    private void onConfirm() {
        String phone = etPhone.getText().toString().trim();
        String imgCode = etImgCode.getText().toString().trim();
        String msgCode = etMsgCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwd1 = etPwd1.getText().toString().trim();
        if (phone.length() < 11 || !IUtil.isNumber(phone)) {
            ToastUtil.toastCenter("请输入正确的手机号");
            return;
        }
        if (imgCode.length() != 4) {
            ToastUtil.toastCenter("请输入图片验证码");
            return;
        }
        // Message code must have at least 6 characters after trimming.
        if (msgCode.length() < 6) {
            ToastUtil.toastCenter("请输入短信验证码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.toastCenter("密码不少于6位数");
            return;
        }
        // Both passwords are compared after trimming, so "abc123 " matches "abc123".
        if (!pwd1.equals(pwd)) {
            ToastUtil.toastCenter("两次输入的密码不一致");
            return;
        }
        // The image code is checked above but only phone, message code and password are passed on.
        mPresenter.userResetPwd(phone, msgCode, pwd);
    }

    @Override
    public void callbackResult(int type, Object obj) {
        super.callbackResult(type, obj);
        switch (type) {
            case 1:
                // The URL comes from the presenter rather than obj; obj only has to be non-empty.
                if (IUtil.isNoEmpty(obj)) {
                    Glide.with(this).load(mPresenter.getImgCodePath()).into(ivImgCode);
                }
                break;
            case 2:
                JSONObject jsonObject = IUtil.getJSONObject(obj);
                if (IUtil.isNoEmpty(jsonObject)) {
                    ToastUtil.toastCenter(jsonObject.optString("message"));
                }
                break;
            case 3:
                // 1000 * 60 = 60000 ms, so the button counts down from 60.
                delayedToNext(1000 * 60);
                ToastUtil.toastCenter("验证码已发送");
                break;
            case 6:
                ToastUtil.toastCenter("新密码设置成功");
                // The shared countdown would keep updating this finished screen.
                DownTimer.getInstance().stopDown();
                finish();
                break;
        }
    }

    @Override
    public void onError(int type, Throwable e) {
        super.onError(type, e);
        // Only a failed send step restores the button: the countdown is stopped and the orange,
        // enabled state comes back immediately.
        if (type == 3) {
            DownTimer.getInstance().stopDown();
            btnSendCode.setText("发送验证码");
            btnSendCode.setEnabled(true);
            btnSendCode.setBackground(getResources().getDrawable(R.drawable.selector_orange_radius_5dp));
        }
    }

    public void delayedToNext(int time) {
        // The timer is started before the listener is set, and this activity replaces any listener
        // the shared timer had.
        DownTimer.getInstance().startDown(time);
        DownTimer.getInstance().setListener(new DownTimer.DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendCode.setEnabled(false);
                btnSendCode.setBackground(getResources().getDrawable(R.drawable.selector_gray_radius_5dp));
                // With 45000 ms left this shows "验证码(45)"; the integer division drops the
                // remainder.
                btnSendCode.setText("验证码(".concat(String.valueOf(millisUntilFinished / 1000)).concat(")"));
            }

            @Override
            public void onFinish() {
                btnSendCode.setEnabled(true);
                btnSendCode.setText("发送验证码");
                btnSendCode.setBackground(getResources().getDrawable(R.drawable.selector_orange_radius_5dp));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The singleton timer would otherwise keep ticking after the screen has finished.
        DownTimer.getInstance().stopDown();
    }
}
