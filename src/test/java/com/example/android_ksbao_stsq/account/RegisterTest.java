/*
 * Drives the register and forgotten-password screens under Robolectric and checks both what the
 * screen shows and what the backend stores. The success tests start on the login screen and click
 * through to the next screen. Right after that click they take the captcha set from captchas() and
 * hand it to typeCaptcha. They then fill the phone, SMS code and password. Stored passwords are
 * compared as IUtil.md5 hashes, and login results are read from MmkvUtil. The refusal tests open
 * their screen directly and check the toast and that the backend issued no account or code.
 */
package com.example.android_ksbao_stsq.account;

import static com.example.android_ksbao_stsq.account.AccountSteps.captchas;
import static com.example.android_ksbao_stsq.account.AccountSteps.click;
import static com.example.android_ksbao_stsq.account.AccountSteps.next;
import static com.example.android_ksbao_stsq.account.AccountSteps.type;
import static com.example.android_ksbao_stsq.account.AccountSteps.typeAndLogin;
import static com.example.android_ksbao_stsq.account.AccountSteps.typeCaptcha;
import static com.example.android_ksbao_stsq.account.AccountSteps.typeSmsCode;
import static com.example.android_ksbao_stsq.account.AccountSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.ForgetPasswordActivity;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.RegisterActivity;
import com.example.android_ksbao_stsq.mvp.activity.WebActivity;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Register with captcha + SMS code, and reset a forgotten password, from the login screen. */
@RunWith(AppTestRunner.class)
public class RegisterTest {

    /**
     * Builds RegisterActivity without going through login, so no captcha set is collected. The
     * fixed codes are enough for paths that stop at a local check or at the send-code request.
     */
    private static Activity fillRegister(String phone, String imgCode, String smsCode, String pwd) {
        Activity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_img_code, imgCode);
        type(screen, R.id.et_msg_code, smsCode);
        type(screen, R.id.et_pwd, pwd);
        return screen;
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() {
        // Kept so the test can confirm that a successful registration also finishes the login
        // screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // Taken after the register click and before next(), and then passed to typeCaptcha, so the
        // captcha typed matches one this flow requested.
        Set<String> asked = captchas();
        Activity screen = next(login, RegisterActivity.class);
        typeCaptcha(screen, asked);
        type(screen, R.id.et_phone, "13910000011");
        typeSmsCode(screen, "13910000011");
        // Once the SMS code has been requested, the send button must be disabled.
        assertFalse(screen.findViewById(R.id.btn_msg_code).isEnabled());
        type(screen, R.id.et_pwd, "regpass1");
        click(screen, R.id.cbt_agreement);
        click(screen, R.id.btn_register);
        TestBackend.waitUntil(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        Store.User user = user("13910000011");
        // The backend stores the md5 of the password, so the stored value is compared with
        // IUtil.md5 of the typed text.
        assertEquals(IUtil.md5("regpass1"), user.pwd);
        // Registering also logs the user in, so the backend user's id and guid must both be in
        // MmkvUtil.
        assertEquals(user.id, MmkvUtil.getInstance().getUserId());
        assertEquals(user.guid, MmkvUtil.getInstance().getGuid());
    }

    @Test
    public void withoutTheAgreementTickedNothingIsRegisteredAndItsLinksOpenTheTexts() {
        Activity screen = fillRegister("13910000012", "ABCD", "123456", "regpass2");
        // The agreement box is never ticked, so the click must stop at the toast. user() returning
        // null proves no account was created.
        click(screen, R.id.btn_register);
        assertEquals("请先勾选同意刷题神器《隐私协议》和《服务协议》", ShadowToast.getTextOfLatestToast());
        assertNull(user("13910000012"));
        TextView agreement = screen.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // Index 1 takes the second clickable span. The next assertion pins it to the privacy
        // title, so a change in span order shows up there.
        ClickableSpan privacy = text.getSpans(0, text.length(), ClickableSpan.class)[1];
        assertEquals("《刷题神器隐私政策》", text.subSequence(text.getSpanStart(privacy), text.getSpanEnd(privacy)).toString());
        // Invoking the span as a tap would must start WebActivity with the policy page in the
        // "url" extra.
        privacy.onClick(agreement);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://ios.quiz.example/html/userPrivacyAgrm.html", web.getStringExtra("url"));
    }

    @Test
    public void aRegisteredPhoneGetsTheServersMessageAndNoSmsCode() {
        // The phone is registered beforehand, so the send-code request must come back with the
        // server's refusal.
        TestBackend.server().addUser("13910000013", IUtil.md5("regpass3"));
        // Only the phone and image code matter here, because only the send-code button is clicked.
        click(fillRegister("13910000013", "ABCD", "", ""), R.id.btn_msg_code);
        TestBackend.waitUntil(() -> "该手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // A null smsCode shows the backend never issued a code for that phone.
        assertNull(TestBackend.server().smsCode("13910000013"));
    }

    @Test
    public void resetPasswordMakesTheNewOneWorkAndTheOldOneNot() {
        // The account starts with the old password so the test can later show that logging in with
        // it fails.
        TestBackend.server().addUser("13910000021", IUtil.md5("oldpass1"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        Set<String> asked = captchas();
        Activity screen = next(login, ForgetPasswordActivity.class);
        typeCaptcha(screen, asked);
        type(screen, R.id.et_phone, "13910000021");
        typeSmsCode(screen, "13910000021");
        type(screen, R.id.et_pwd, "newpass1");
        type(screen, R.id.et_pwd_1, "newpass1");
        click(screen, R.id.btn_confirm);
        TestBackend.waitUntil(screen::isFinishing);
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());

        // typeAndLogin returns the login screen; with the old password it must show the
        // wrong-password toast and stay open.
        Activity old = typeAndLogin("13910000021", "oldpass1");
        TestBackend.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        // The new password must log in, finish the screen and set the login state in MmkvUtil.
        Activity fresh = typeAndLogin("13910000021", "newpass1");
        TestBackend.waitUntil(fresh::isFinishing);
        assertTrue(MmkvUtil.getInstance().getUserLoginState());
    }

    @Test
    public void resetRefusesTwoDifferentPasswordsAndAnUnknownPhone() {
        Activity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.et_phone, "13910000022");
        type(screen, R.id.et_img_code, "ABCD");
        type(screen, R.id.et_msg_code, "123456");
        type(screen, R.id.et_pwd, "newpass2");
        type(screen, R.id.et_pwd_1, "newpass3");
        // The mismatch toast is read straight after the click with no wait, so this check happens
        // before any server call.
        click(screen, R.id.btn_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // This phone was never added to the backend, so requesting a code must give the
        // unregistered toast and no code.
        click(screen, R.id.btn_msg_code);
        TestBackend.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestBackend.server().smsCode("13910000022"));
    }
}
