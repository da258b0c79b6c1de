/*
 * Registration screen: the user enters a phone number, an image captcha, an SMS code and a
 * password, and must tick the agreement box. On start the presenter fetches a captcha id, and the
 * send-code button turns orange once the phone has 11 characters and the captcha 4. The presenter
 * answers through callbackResult codes: 1 captcha ready, 3 SMS sent, which starts a 60-second
 * countdown, 5 registered, which closes login and this screen, and 2 an error message. onError
 * code 3 resets the button. The countdown lives in the shared DownTimer singleton and is stopped
 * on success, on failure and on back.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyActivityManager;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.presenter.RegisterPresenter;
import com.example.android_ksbao_stsq.util.DownTimer;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.StringUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * @Description: 注册
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_img_code)
    EditText etImgCode;
    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_msg_code)
    Button btnSendCode;
    @BindView(R.id.cbt_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Starts false and changes only when the checkbox itself is clicked, and onRegister refuses to
     * proceed while it is false.
     */
    private boolean isAgree;//是否同意协议

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.register));
        // Only requests the captcha id; the image is loaded later in callbackResult case 1 from
        // the presenter's path.
        mPresenter.getImgCodeGuid();
        initTextChanger();
        initAgreement();
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Both watchers apply the same rule from opposite sides, so typing order does not matter:
     * phone "13800000000" (11 characters) plus captcha "ab12" gives orange. Only the background
     * changes, and onSendMsgCode still does the real validation.
     */
    private void initTextChanger() {
        etPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String inputStr) {
                boolean isSendCode = inputStr.length() == 11 && etImgCode.getText().toString().trim().length() == 4;
                btnSendCode.setBackground(getResources().getDrawable(isSendCode ? R.drawable.selector_orange_radius_5dp :R.drawable.selector_gray_radius_5dp));
            }
        });

        etImgCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String inputStr) {
                boolean isSendCode = inputStr.length() == 4 && etPhone.getText().toString().trim().length() == 11;
                btnSendCode.setBackground(getResources().getDrawable(isSendCode ? R.drawable.selector_orange_radius_5dp :R.drawable.selector_gray_radius_5dp));
            }
        });
    }

    private void initAgreement() {
        // LinkMovementMethod is what lets the ClickableSpans below receive taps inside the
        // TextView.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        String ag = tvAgreement.getText().toString().trim();
        SpannableString spannableString = new SpannableString(ag);
        ClickableSpan clickableSpanOne = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this,WebActivity.class);
                intent.putExtra("title","刷题神器服务协议");
                intent.putExtra("url","http://ios.quiz.example/html/userAgrm.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link text is drawn orange, with no underline and no shadow.
                ds.setColor(getResources().getColor(R.color.colorOrange));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

            }
        };
        ClickableSpan clickableSpanTwo = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this,WebActivity.class);
                intent.putExtra("title","刷题神器隐私政策");
                intent.putExtra("url","http://ios.quiz.example/html/userPrivacyAgrm.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorOrange));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // 获取关键字在字符串中位置
        int oneStart = StringUtil.getStartPosition("《刷题神器服务协议》", ag);
        int oneEnd = StringUtil.getEndPosition("《刷题神器服务协议》", ag);

        int twoStart = StringUtil.getStartPosition("《刷题神器隐私政策》", ag);
        int twoEnd = StringUtil.getEndPosition("《刷题神器隐私政策》", ag);
        spannableString.setSpan(clickableSpanOne, oneStart, oneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanTwo, twoStart, twoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
    }

    @OnClick({R.id.iv_img_code, R.id.btn_msg_code, R.id.btn_register,
            R.id.cbt_agreement})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img_code://校验码
                onGetImg();
                break;
            case R.id.btn_msg_code://获取短信验证
                onSendMsgCode();
                break;
            case R.id.btn_register://注册
                onRegister();
                break;
            case R.id.cbt_agreement:
                // CheckBox toggles itself before the click is delivered, so isChecked already
                // holds the new state.
                isAgree = cbAgreement.isChecked();
                break;
        }
    }

    /**
     * 获取 图片验证码
     */
    private void onGetImg() {
        // Ignored on rapid repeat clicks and while the send button is disabled during the
        // countdown; the placeholder image is shown until a new captcha arrives.
        if (IUtil.isQuickClick()||!btnSendCode.isEnabled()) {
            return;
        }
        ivImgCode.setImageResource(R.mipmap.icon_img_code);
        mPresenter.getImgCodeGuid();
    }

    /**
     * 注册界面 点击发送短信验证码
     */
    private void onSendMsgCode() {
        String phone = etPhone.getText().toString().trim();
        String imgCode = etImgCode.getText().toString().trim();
        // Needs at least 11 digits, so "1380000000" (10) is rejected, and the captcha must be
        // exactly 4 characters.
        if (phone.length() < 11 ||  !IUtil.isNumber(phone)) {
            ToastUtil.toastCenter("请输入正确的手机号");
            return;
        }
        if (imgCode.length() != 4 ) {
            ToastUtil.toastCenter("请输入图片验证码");
            return;
        }
        // Success comes back as callbackResult code 3 and failure as onError code 3.
        mPresenter.checkPhone(phone,imgCode);
    }

    /**
     * 注册请求服务器
     */
    private void onRegister() {
        String phone = etPhone.getText().toString().trim();
        String imgCode = etImgCode.getText().toString().trim();
        String msgCode = etMsgCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // The checks run in order and the first failure shows its toast and stops: with a valid
        // phone, captcha and code, the password "12345" stops at the length check.
        if (phone.length() < 11 || !IUtil.isNumber(phone)) {
            ToastUtil.toastCenter("请输入正确的手机号");
            return;
        }
        if (imgCode.length() !=4 ) {
            ToastUtil.toastCenter("请输入图片验证码");
            return;
        }
        if (msgCode.length() < 6 ) {
            ToastUtil.toastCenter("请输入短信验证码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.toastCenter("密码不少于6位数");
            return;
        }
        if (!isAgree) {
            ToastUtil.toastCenter("请先勾选同意刷题神器《隐私协议》和《服务协议》");
            return;
        }
        // Success comes back as callbackResult code 5.
        mPresenter.userRegister(phone,msgCode,pwd);
    }



    /*
     * 返回 数据
     * */
    @Override
    public void callbackResult(int code, Object s) {
        super.callbackResult(code, s);
        switch (code) {
            case 1: //图片验证码
                Timber.tag("验证码-->").i(mPresenter.getImgCodePath());
                // The captcha URL is always logged, but the image is loaded only when the response
                // is not empty.
                if (IUtil.isNoEmpty(s))
                    Glide.with(this).load(mPresenter.getImgCodePath()).into(ivImgCode);
                break;
            case 3://获取短信验证
                // 60000 ms gives a 60-second lock on the send button.
                delayedToNext(60000);
                ToastUtil.toastCenter("验证码已发送");
                break;
            case 5://注册成功
                ToastUtil.toastCenter("注册成功");
                // Closing LoginActivity as well means finishing here does not return to the login
                // screen, and the countdown is stopped so it no longer drives this screen.
                MyActivityManager.getActivityManager().killActivity(LoginActivity.class);
                DownTimer.getInstance().stopDown();
                finish();
                break;
            case 2://错误
                // The error body is parsed and its "message" field shown; optString yields an
                // empty string when the field is absent.
                JSONObject jsonObject = IUtil.getJSONObject(s);
                if (IUtil.isNoEmpty(jsonObject)) {
                    ToastUtil.toastCenter(jsonObject.optString("message"));
                }
                break;
        }
    }


    @Override
    public void onError(int code, Throwable throwable) {
        super.onError(code, throwable);
        switch (code) {
            // Only a failed SMS request, code 3, is handled: the countdown stops and the button is
            // restored at once.
            case 3://获取短信验证码失败后，停止计时器
                DownTimer.getInstance().stopDown();
                btnSendCode.setText("发送验证码");
                btnSendCode.setEnabled(true);
                btnSendCode.setBackground(getResources().getDrawable(R.drawable.selector_orange_radius_5dp));
                break;
        }
    }

    /**
     * 开始倒计时，期间禁用发送验证码按钮
     *
     * @param millisecond
     */
    public void delayedToNext(int millisecond) {
        // The countdown starts before setListener installs this screen's listener on the shared
        // timer.
        DownTimer.getInstance().startDown(millisecond);
        DownTimer.getInstance().setListener(new DownTimer.DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendCode.setEnabled(false);
                btnSendCode.setBackground(getResources().getDrawable(R.drawable.selector_gray_radius_5dp));
                // Integer division turns milliseconds into whole seconds: 59500 shows 59.
                btnSendCode.setText("验证码(" + (millisUntilFinished / 1000) + ")");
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
        // Leaving the screen also stops the shared countdown that updates the send button.
        super.onBackPressed();
        DownTimer.getInstance().stopDown();
    }

}
