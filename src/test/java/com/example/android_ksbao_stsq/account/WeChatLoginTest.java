/*
 * Tests WeChat sign-in and the one-click register screen reached from login. Each test first sets
 * the device state the app checks: an installed WeChat package, or a ready SIM with an operator
 * code. The first WeChat sign-in runs through binding a phone and setting a password. A second tap
 * must then log in without opening any further screen.
 */
package com.example.android_ksbao_stsq.account;

import static com.example.android_ksbao_stsq.account.AccountSteps.captchas;
import static com.example.android_ksbao_stsq.account.AccountSteps.click;
import static com.example.android_ksbao_stsq.account.AccountSteps.next;
import static com.example.android_ksbao_stsq.account.AccountSteps.type;
import static com.example.android_ksbao_stsq.account.AccountSteps.typeCaptcha;
import static com.example.android_ksbao_stsq.account.AccountSteps.typeSmsCode;
import static com.example.android_ksbao_stsq.account.AccountSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.mvp.activity.BindPhoneActivity;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.SetPassWordActivity;
import com.example.android_ksbao_stsq.mvp.activity.VerifyLoginActivity;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** WeChat sign-in (bind a phone, set a password, then straight in) and the carrier's one-click sign-in. */
@RunWith(AppTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() {
        // The backend is obtained before every test, including the one that never reads it
        // otherwise.
        TestBackend.server();
    }

    /**
     * Builds a fresh login screen on each call and taps WeChat sign-in, so the second sign-in in
     * the first test starts from a new screen.
     */
    private static Activity tapWechat() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_wx);
        return login;
    }

    @Test
    public void anUnboundWechatBindsAPhoneAndSetsAPasswordThenLogsStraightIn() {
        // Installing a package with this name through the shadow package manager makes the app
        // treat WeChat as present. Without it, the not-installed toast from the next test appears
        // instead.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(MyApplication.getContext().getPackageManager()).installPackage(wechat);
        Activity login = tapWechat();
        Set<String> asked = captchas();
        Activity bind = next(login, BindPhoneActivity.class);
        typeCaptcha(bind, asked);
        // Waits until the captcha image has a drawable before going on to the phone field.
        TestBackend.waitUntil(() -> ((ImageView) bind.findViewById(R.id.iv_img_code)).getDrawable() != null);
        type(bind, R.id.et_phone, "13910000031");
        typeSmsCode(bind, "13910000031");
        click(bind, R.id.btn_confirm);
        Activity setPwd = next(bind, SetPassWordActivity.class);
        type(setPwd, R.id.et_pwd, "wxpass1");
        type(setPwd, R.id.et_pwd1, "wxpass1");
        click(setPwd, R.id.btn_confirm);
        TestBackend.waitUntil(setPwd::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A successful password setup closes the bind and login screens too.
        assertTrue(bind.isFinishing() && login.isFinishing());
        Store.User user = user("13910000031");
        // The new user must carry the union ID from the WeChat account, the default WeChat name
        // and the md5 of the password set.
        assertEquals("oStandInWechatUnion01", user.unionID);
        assertEquals("微信用户", user.name);
        assertEquals(IUtil.md5("wxpass1"), user.pwd);

        // Now that the account is bound, a tap must finish the login screen, store the same user
        // id and start no other activity.
        Activity again = tapWechat();
        TestBackend.waitUntil(again::isFinishing);
        assertEquals(user.id, MmkvUtil.getInstance().getUserId());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void withoutWechatInstalledTheToastSaysSo() {
        Activity login = tapWechat();
        assertEquals("您未安装微信，需要安装新版微信才能使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void oneClickRegisterWithTheCarriersTokenLogsIn() {
        TelephonyManager phone = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // With a ready SIM and an operator code on the shadow TelephonyManager, the register link
        // opens VerifyLoginActivity. In RegisterTest, without this setup, it opens
        // RegisterActivity.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setSimOperator("46000");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Activity verify = next(login, VerifyLoginActivity.class);
        click(verify, R.id.btn_register);
        TestBackend.waitUntil(verify::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        Store store = TestBackend.server().store();
        synchronized (store) {
            // The user is looked up by the id MmkvUtil holds, under the store lock, and its guid
            // must match the one MmkvUtil stores.
            assertEquals(store.users.get(MmkvUtil.getInstance().getUserId()).guid, MmkvUtil.getInstance().getGuid());
        }
    }
}
