/*
 * Registers a user through SecVerify one-tap verification and shows the service agreement and
 * privacy policy as tappable links. initView sets the toolbar, makes the two bracketed titles in
 * the agreement text clickable, and starts SecVerify pre-verification. Tapping the register button
 * styles the verification page and calls SecVerify.verify. A successful result goes to
 * LoginPresenter.onVerifyLogin, and a later callbackResult of type 3 closes LoginActivity and this
 * screen. Choosing another way, here or on the verification page, opens RegisterActivity and
 * finishes this screen.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyActivityManager;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.presenter.LoginPresenter;
import com.example.android_ksbao_stsq.util.StringUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

/**
 * 认证登录界面
 */
public class VerifyLoginActivity extends BaseActivity<LoginPresenter> {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;


    /**
     * The binding class requires tv_phone, tv_agreement, btn_register and tv_other in this layout
     * and fails while binding if any is missing.
     */
    @Override
    public int createLayoutId() {
        return R.layout.activity_verify_login;
    }

    @Override
    public void initView() {
        setToolbarTitle(getResources().getString(R.string.app_name));
        hideToolRight(true);
        // Reads the agreement text already present in the layout, so the views must be bound
        // before initView runs.
        initAgreement();
        onPreVerifyLogin();
    }

    /**
     * 描述：预登陆
     */
    private void onPreVerifyLogin() {
        // The time-out and debug mode are set before preVerify starts, so that call already uses
        // them.
        SecVerify.setTimeOut(8 * 1000);
        SecVerify.setDebugMode(false);
        // Neither outcome changes this screen's state, and onRegister calls verify whether or not
        // pre-verification succeeded.
        SecVerify.preVerify(new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                //预认证成功
            }

            @Override
            public void onFailure(VerifyException e) {
                //预认证失败
            }
        });

    }

    /**
     * 初始化用户协议隐私政策
     */
    private void initAgreement() {
        // LinkMovementMethod routes touches on the TextView to the ClickableSpans set below;
        // without it the titles would be coloured but would not respond to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The span offsets are computed on this trimmed text, and the trimmed text then replaces
        // the view's content, so the offsets and the displayed text agree.
        String content = tvAgreement.getText().toString().trim();
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(VerifyLoginActivity.this, WebActivity.class)
                        .putExtra("title", "刷题神器服务协议")
                        .putExtra("url", "http://docs.example/html/userAgrm.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorOrange));    //设置字体的颜色
                ds.setUnderlineText(false);             //去除超链接的下划线
                // Also removes any shadow on the paint, so the title is drawn flat like the
                // surrounding text.
                ds.clearShadowLayer();
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(VerifyLoginActivity.this, WebActivity.class)
                        .putExtra("title", "刷题神器隐私政策")
                        .putExtra("url", "http://docs.example/html/userPrivacyAgrm.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorOrange));    //设置字体的颜色
                ds.setUnderlineText(false);             //去除超链接的下划线
                ds.clearShadowLayer();
            }
        };
        // The titles are searched with their 《》 brackets, so the layout text must contain each
        // title exactly as written here for its link to land on it.
        int agreementStart = StringUtil.getStartPosition("《刷题神器服务协议》", content);
        int agreementEnd = StringUtil.getEndPosition("《刷题神器服务协议》", content);
        int privacyStart = StringUtil.getStartPosition("《刷题神器隐私政策》", content);
        int privacyEnd = StringUtil.getEndPosition("《刷题神器隐私政策》", content);
        // Each title gets its own span so each opens its own page. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // a span from growing when text is inserted at its edges.
        spannableString.setSpan(agreementSpan, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
    }

    /**
     * Both views share this handler; the binding class wraps each in a debouncing click listener
     * that calls it.
     */
    @OnClick({R.id.btn_register, R.id.tv_other})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                //注册
                onRegister();
                break;
            case R.id.tv_other:
                //其他方式注册
                onOtherRegister();
                break;
        }
    }

    /**
     * 描述：一键注册
     */
    private void onRegister() {
        // Automatic closing of the verification page is off for both the normal and the
        // other-login paths, so every callback below calls finishOAuthPage itself before doing
        // anything else.
        SecVerify.autoFinishOAuthPage(false);
        SecVerify.otherLoginAutoFinishOAuthPage(false);
        // Styles the verification page: checkbox checked by default, number size 28, and a
        // registration button with the orange selector, text size 18 and height 48. This must be
        // set before verify is called.
        UiSettings uiSettings = new UiSettings.Builder()
                .setCheckboxDefaultState(true)
                .setNumberSizeId(28)
                .setLoginBtnTextId("一键注册")
                .setLoginBtnImgId(R.drawable.selector_orange)
                .setLoginBtnTextSize(18)
                .setLoginBtnHeight(48)
                .build();
        SecVerify.setUiSettings(uiSettings);

        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                SecVerify.finishOAuthPage();
                onOtherRegister();
            }

            @Override
            public void onUserCanceled() {
                SecVerify.finishOAuthPage();
            }

            @Override
            public void onComplete(VerifyResult data) {
                // The page is closed before the result reaches the presenter, whose outcome comes
                // back through callbackResult.
                SecVerify.finishOAuthPage();
                mPresenter.onVerifyLogin(data);

            }

            @Override
            public void onFailure(VerifyException e) {
                // The toast joins the code and message, plus the cause's message only when a cause
                // exists and its message is non-empty. For example, a failure whose cause has an
                // empty message shows just the two lines for code and message.
                int code = e.getCode();
                String msg = e.getMessage();
                Throwable cause = e.getCause();
                String msgCause = null;
                if (cause != null) {
                    msgCause = cause.getMessage();
                }
                String info = "错误码: " + code + "\n错误信息: " + msg;
                if (!TextUtils.isEmpty(msgCause)) {
                    info += "\n详细信息: " + msgCause;
                }
                ToastUtil.toastBottom(info);
                SecVerify.finishOAuthPage();
            }
        });

    }

    @Override
    public void callbackResult(int type,  Object data) {
        super.callbackResult(type, data);
        // Only type 3 is handled here as registration success; any other type gets just the base
        // handling. LoginActivity is closed through the activity manager before this screen
        // finishes.
        if (type == 3) {
            ToastUtil.toastCenter("注册成功");
            MyActivityManager.getActivityManager().killActivity(LoginActivity.class);
            finish();
        }
    }

    /**
     * 描述：其他方式注册
     */
    private void onOtherRegister() {
        // Finishing after the start leaves RegisterActivity in this screen's place on the back
        // stack.
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }
}
