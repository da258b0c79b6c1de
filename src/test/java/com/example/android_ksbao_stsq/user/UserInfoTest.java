/*
 * Robolectric tests that log a user in on TestBackend's server, open UserInfoActivity and read its
 * list rows by position: 0 nickname, 1 masked phone, 2 signature, 3 intro, 4 VIP expiry. An edit
 * starts with a row click, builds an EditActivity from the Intent that click started, and presses
 * its save button. A saved edit shows as that screen finishing with a toast; a refused edit shows
 * as it staying open with a toast. Each read or write of the server's Store here happens inside
 * synchronized(store).
 */
package com.example.android_ksbao_stsq.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.EditActivity;
import com.example.android_ksbao_stsq.mvp.activity.UserInfoActivity;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The profile screen and the edits of nickname, signature and intro it starts. */
@RunWith(AppTestRunner.class)
public class UserInfoTest {

    /**
     * Forces a measure and layout pass at 1080x2000 so the list has child views for the rows
     * asked, up to position 4, then reads the tv_content text of the child at that position.
     */
    private static String row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rlv_user_info);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_content)).getText().toString();
    }

    /** Clicks the row, types into EditActivity and saves; returns the edit screen. */
    private static Activity edit(Activity info, int position, String text) {
        RecyclerView list = info.findViewById(R.id.rlv_user_info);
        list.getChildAt(position).performClick();
        // Robolectric records the Intent instead of launching it, so the edit screen is built from
        // that Intent and gets whatever the row click put in it.
        Intent intent = shadowOf(info).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_text)).setText(text);
        // Pressing base_tv_right submits the typed text; callers judge the outcome by the toast
        // and by whether the screen finishes.
        edit.findViewById(R.id.base_tv_right).performClick();
        return edit;
    }

    @Test
    public void refreshShowsTheServersProfileAndVipState() {
        int id = TestBackend.login("13981500001", "pwd15a");
        Store store = TestBackend.server().store();
        synchronized (store) {
            store.users.get(id).slogan = "天天向上";
            // 86400000 ms is one day, so the user stays a VIP until this time tomorrow.
            store.users.get(id).vipExpire = System.currentTimeMillis() + 86400000L;
        }
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // onRefresh is called only once the VIP state from setup has reached MmkvUtil.
        TestBackend.waitUntil(() -> MmkvUtil.getInstance().isVip());
        c.get().onRefresh();
        TestBackend.waitUntil(() -> "天天向上".equals(MmkvUtil.getInstance().getUserInfo().getSlogan()));
        TestBackend.idle(200);
        assertEquals("天天向上", row(c.get(), 2));
        // 13981500001 shows with its middle four digits masked: 139****0001.
        assertEquals("139****0001", row(c.get(), 1));
        assertTrue(row(c.get(), 4).endsWith("到期"));
        // A tap between a refreshed list and its next layout is dropped, not a crash.
        c.get().callbackResult(1, null);
        ((RecyclerView) c.get().findViewById(R.id.rlv_user_info)).getChildAt(0).performClick();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void editedNicknameSignatureAndIntroShowAfterReload() {
        int id = TestBackend.login("13981500002", "pwd15b");
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        TestBackend.idle(200);
        // Entries line up with row positions; position 1, the phone, is not edited, so its entry
        // is null and the loop skips it.
        String[] texts = {"小明", null, "好好学习", "我爱做题"};
        for (int i : new int[]{0, 2, 3}) {
            Activity edit = edit(c.get(), i, texts[i]);
            // The toast is read only after the save has finished the edit screen.
            TestBackend.waitUntil(edit::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // Hands RESULT_OK back to the profile screen as if EditActivity had returned; the test
            // then waits for the edited row to show the new text.
            shadowOf(c.get()).receiveResult(edit.getIntent(), Activity.RESULT_OK, new Intent());
            TestBackend.waitUntil(() -> texts[i].equals(row(c.get(), i)));
        }
        Store store = TestBackend.server().store();
        synchronized (store) {
            // The signature edit is checked only on screen; the store asserts cover name and
            // intro.
            assertEquals("小明", store.users.get(id).name);
            assertEquals("我爱做题", store.users.get(id).intro);
        }
    }

    @Test
    public void emptyOrLongNicknameAndLongSignatureAreRefused() {
        TestBackend.login("13981500003", "pwd15c");
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestBackend.idle(200);
        // Lays the list out once so edit finds child views to click.
        row(info, 0);
        // A lone space is refused as an empty nickname.
        assertEquals("昵称不可为空", toastOf(edit(info, 0, " ")));
        // Twenty-one characters, one over the 20-character limit named in the toast; the signature
        // check reuses the same string.
        assertEquals("昵称不超过20个字", toastOf(edit(info, 0, "一二三四五六七八九十一二三四五六七八九十一")));
        assertEquals("签名不超过20个字", toastOf(edit(info, 2, "一二三四五六七八九十一二三四五六七八九十一")));
    }

    private static String toastOf(Activity edit) {
        assertTrue(!edit.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}
