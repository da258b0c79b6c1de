package com.example.android_ksbao_stsq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Log in, and the three ways a request ends in BaseModel: reply, error envelope, no network. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Returns right after the click without idling, so each test decides what to wait for, or
     * whether to wait at all.
     */
    private static Activity typeAndLogin(String phone, String pwd) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginSavesTheUserWithTheServersGuidAndCloses() {
        int userId = TestBackend.login("13800000001", "secret1");
        assertTrue(MmkvUtil.getInstance().getUserLoginState());
        assertEquals(userId, MmkvUtil.getInstance().getUserId());
        // The store is filled on server threads, so it is read under its own lock.
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertEquals(store.users.get(userId).guid, MmkvUtil.getInstance().getGuid());
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        TestBackend.server().addUser("13800000002", IUtil.md5("secret2"));
        Activity login = typeAndLogin("13800000002", "wrong");
        // The toast appears only once the reply has come back on the main looper, so it must be
        // waited for, not read at once.
        TestBackend.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(MmkvUtil.getInstance().getUserLoginState());
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheToastSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app's connectivity check fails before anything is sent.
        shadowOf(manager).setActiveNetworkInfo(null);
        TestBackend.server().addUser("13800000003", IUtil.md5("secret3"));
        Activity login = typeAndLogin("13800000003", "secret3");
        // Read with no idling, so this toast must be shown during the click itself.
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        // Also checked at once: the empty field is refused on the click, before any request.
        typeAndLogin("13800000004", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
