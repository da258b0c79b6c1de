package com.example.android_ksbao_stsq.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Steps the account screens share: typing, the next screen, the stand-in's captcha and SMS codes. */
final class AccountSteps {

    private AccountSteps() {
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks after letting ButterKnife's debounce of the last click open again. */
    static void click(Activity screen, int id) {
        TestBackend.idle(0);
        screen.findViewById(id).performClick();
    }

    static Activity typeAndLogin(String phone, String pwd) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    /** Builds the screen that from started last, with the Intent it started it with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        TestBackend.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The captcha guids the stand-in has issued so far. */
    static Set<String> captchas() {
        Store store = TestBackend.server().store();
        synchronized (store) {
            return new HashSet<>(store.captchas.keySet());
        }
    }

    /** Types the code of the captcha the screen asked for since asked was taken. */
    static void typeCaptcha(Activity screen, Set<String> asked) {
        Set<String> fresh = new HashSet<>();
        TestBackend.waitUntil(() -> {
            fresh.addAll(captchas());
            fresh.removeAll(asked);
            return !fresh.isEmpty();
        });
        TestBackend.idle(200);
        type(screen, R.id.et_img_code, TestBackend.server().captchaCode(fresh.iterator().next()));
    }

    /** Asks for the SMS code and types the one the stand-in sent to phone. */
    static void typeSmsCode(Activity screen, String phone) {
        click(screen, R.id.btn_msg_code);
        TestBackend.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.et_msg_code, TestBackend.server().smsCode(phone));
    }

    static Store.User user(String phone) {
        Store store = TestBackend.server().store();
        synchronized (store) {
            return store.userByNumber(phone);
        }
    }
}
