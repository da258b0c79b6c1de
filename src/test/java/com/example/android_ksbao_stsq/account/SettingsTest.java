/*
 * Tests the account screens reached from settings and about: changing the password or phone,
 * logging out, deleting the account, and the dialog a guest gets. Most tests log a user in with
 * TestBackend.login first. They then open the screen directly or through a settings row, drive its
 * fields and buttons, and check three things: toasts, the backend user from user(), and what
 * MmkvUtil holds. Dialogs are read back through dialog().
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
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.AboutActivity;
import com.example.android_ksbao_stsq.mvp.activity.ChangePasswordActivity;
import com.example.android_ksbao_stsq.mvp.activity.ChangePhoneActivity;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.activity.SettingsActivity;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The settings and about screens: change password and phone, log out, delete the account, the login gate. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * Builds, creates and resumes the activity with no intent extras, for screens that need none.
     */
    private static Activity open(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The dialog the screen just showed. */
    private static Dialog dialog() {
        // The idle call comes before the lookup so that the dialog opened by the preceding click
        // is the latest one.
        TestBackend.idle(0);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Logs in with the old password and reaches the change-password screen through its settings
     * row. It then fills the old, new and repeated passwords and confirms. The screen is returned
     * without waiting, so callers can check either an immediate local toast or a later server
     * result.
     */
    private static Activity changePassword(String phone, String old, String pwd, String pwd1) {
        TestBackend.login(phone, old);
        Activity settings = open(SettingsActivity.class);
        click(settings, R.id.ry_change_password);
        Activity screen = next(settings, ChangePasswordActivity.class);
        type(screen, R.id.et_old_pwd, old);
        type(screen, R.id.et_pwd, pwd);
        type(screen, R.id.et_pwd1, pwd1);
        click(screen, R.id.btn_confirm);
        return screen;
    }

    @Test
    public void changePasswordStoresTheNewOneAndLogsInAgain() {
        Activity screen = changePassword("13910000041", "oldpass1", "newpass1", "newpass1");
        TestBackend.waitUntil(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        Store.User user = user("13910000041");
        // The stored hash must now be the md5 of the new password.
        assertEquals(IUtil.md5("newpass1"), user.pwd);
        // Changing the password logs in again, so MmkvUtil's guid must match the backend user's
        // guid.
        assertEquals(user.guid, MmkvUtil.getInstance().getGuid());
    }

    @Test
    public void changePasswordRefusesAMismatchAndAWrongOldPassword() {
        Activity screen = changePassword("13910000042", "oldpass2", "newpass2", "newpass3");
        // The new and repeated passwords differ, so the mismatch toast is checked at once with no
        // wait.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the mismatch. Correcting the repeat field and entering a
        // wrong old password sends the request on; the server must refuse it and leave the stored
        // hash as that of oldpass2.
        type(screen, R.id.et_old_pwd, "wrongold");
        type(screen, R.id.et_pwd1, "newpass2");
        click(screen, R.id.btn_confirm);
        TestBackend.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(IUtil.md5("oldpass2"), user("13910000042").pwd);
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewNumber() {
        TestBackend.login("13910000051", "phonepw1");
        Activity settings = open(SettingsActivity.class);
        click(settings, R.id.ry_change_phone);
        Activity screen = next(settings, ChangePhoneActivity.class);
        type(screen, R.id.et_pwd, "phonepw1");
        // Taken before btn_next, because passing the password step is what leads on to the captcha
        // for the phone step.
        Set<String> asked = captchas();
        click(screen, R.id.btn_next);
        typeCaptcha(screen, asked);
        // The phone layout becoming visible shows the password step was passed on the same screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_phone).getVisibility());
        type(screen, R.id.et_phone, "13910000052");
        typeSmsCode(screen, "13910000052");
        click(screen, R.id.btn_confirm);
        TestBackend.waitUntil(screen::isFinishing);
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13910000052", MmkvUtil.getInstance().getUserPhone());
        // The old number no longer finds a user, and the new number with the unchanged password
        // must log in.
        assertNull(user("13910000051"));
        Activity login = typeAndLogin("13910000052", "phonepw1");
        TestBackend.waitUntil(login::isFinishing);
    }

    @Test
    public void changePhoneAsksForTheRightPasswordFirst() {
        TestBackend.login("13910000053", "phonepw3");
        Activity screen = open(ChangePhoneActivity.class);
        // With the password field empty, btn_next stops at the prompt toast. A wrong password gets
        // the server's refusal and leaves the password layout showing.
        click(screen, R.id.btn_next);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_pwd, "wrongpw");
        click(screen, R.id.btn_next);
        TestBackend.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_pwd).getVisibility());
    }

    @Test
    public void logoutClearsTheLoginAndTheUserTabShowsTheGuest() {
        // MainActivity is opened and its tab at index 4 clicked before login, so the same name
        // view can be checked after login and again after logout.
        Activity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(4).performClick();
        TestBackend.login("13910000061", "logout1");
        TextView name = main.findViewById(R.id.user_name);
        assertEquals(user("13910000061").name, name.getText().toString());
        Activity settings = open(SettingsActivity.class);
        click(settings, R.id.ry_exit);
        // The exit row only asks for confirmation; the confirm button in the dialog is what logs
        // out.
        dialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertFalse(MmkvUtil.getInstance().getUserLoginState());
        // Logout empties the guid and puts the login prompt string back in the name view.
        assertEquals("", MmkvUtil.getInstance().getGuid());
        assertEquals(main.getString(R.string.user_login), name.getText().toString());
    }

    @Test
    public void aGuestGetsTheLoginDialogWhoseConfirmOpensLogin() {
        // Nobody is logged in, so the exit row shows the login gate dialog instead of the logout
        // question.
        Activity settings = open(SettingsActivity.class);
        click(settings, R.id.ry_exit);
        Dialog gate = dialog();
        assertEquals("请先登录账号再使用", ((TextView) gate.findViewById(R.id.tv_content)).getText().toString());
        gate.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteTheAccountWithItsPassword() {
        // The returned id is used below to read the record from the store directly.
        int userId = TestBackend.login("13910000071", "delete1");
        Activity about = open(AboutActivity.class);
        click(about, R.id.tv_written_off);
        Dialog dialog = dialog();
        // Pressing next with an empty field must only prompt for the password.
        dialog.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("delete1");
        dialog.findViewById(R.id.btn_next).performClick();
        // The request is treated as done once the dialog has closed.
        TestBackend.waitUntil(() -> !dialog.isShowing());
        Store store = TestBackend.server().store();
        synchronized (store) {
            // The record is still there by id, with off set, yet user() is expected to return null
            // for its phone.
            assertTrue(store.users.get(userId).off);
        }
        assertFalse(MmkvUtil.getInstance().getUserLoginState());
        assertNull(user("13910000071"));
    }
}
