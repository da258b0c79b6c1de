/*
 * Drives the owner's group settings screen against the server's store. settings() logs in, seeds a
 * group with an old intro and opens the settings screen from the home page. Row edits then go
 * through EditActivity and the category through LabelActivity. Robolectric does not deliver an
 * activity result back to its caller by itself, so the rename test passes EditActivity's result to
 * the settings screen by hand before checking the new name. Server-side changes are checked by
 * waiting for a toast or for the editing activity to finish, and only then reading the store under
 * its lock.
 */
package com.example.android_ksbao_stsq.group;

import static com.example.android_ksbao_stsq.group.GroupScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.EditActivity;
import com.example.android_ksbao_stsq.mvp.activity.GroupHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.GroupSettingsActivity;
import com.example.android_ksbao_stsq.mvp.activity.LabelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Group settings, opened by the owner from the home page: name, intro, category, dismiss. */
@RunWith(AppTestRunner.class)
public class GroupSettingsTest {

    /**
     * The password is "pwd" followed by the phone, which the dismiss test later types as the right
     * password. The intro is set on the stored group so the intro editor opens prefilled with it.
     */
    private static GroupSettingsActivity settings(String phone, String groupName) {
        int me = TestBackend.login(phone, "pwd" + phone);
        group(me, groupName, 0).intro = "旧的介绍";
        GroupHomepageActivity home = home(groupName, false);
        tap(home, "设置");
        return next(home, GroupSettingsActivity.class);
    }

    /**
     * Taps the row that shows the given text, types into the editor and submits through the title
     * bar's right button. It returns the editor so callers can check whether it finished.
     */
    private static EditActivity edit(GroupSettingsActivity settings, String row, String text) {
        tap(settings, row);
        EditActivity edit = next(settings, EditActivity.class);
        ((EditText) edit.findViewById(R.id.et_text)).setText(text);
        edit.findViewById(R.id.base_tv_right).performClick();
        return edit;
    }

    /**
     * The toast follows the server's reply, so it is polled for rather than read right after the
     * click.
     */
    private static void waitToast(String text) {
        TestBackend.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The first row is found by the group's current name. After a successful save the editor
     * finishes, and its result intent is handed to the settings screen, which must then show the
     * new name.
     */
    @Test
    public void renameAndEditTheIntroThroughEditActivity() {
        GroupSettingsActivity settings = settings("13970000020", "改名前的群");
        EditActivity edit = edit(settings, "改名前的群", "改名后的群");
        waitToast("修改成功");
        assertTrue(edit.isFinishing());
        // Without this call the settings screen never receives the editor's result and would keep
        // the old name.
        shadowOf(settings).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shown(settings, "改名后的群");

        tap(settings, "群介绍");
        EditActivity intro = next(settings, EditActivity.class);
        assertEquals("旧的介绍", ((EditText) intro.findViewById(R.id.et_text)).getText().toString());
        ((EditText) intro.findViewById(R.id.et_text)).setText("新的介绍");
        intro.findViewById(R.id.base_tv_right).performClick();
        // Waiting for the editor to finish gives the intro update time to reach the store before
        // the store is read.
        TestBackend.waitUntil(intro::isFinishing);
        Store store = TestBackend.server().store();
        synchronized (store) {
            // Looking the group up by its new name also shows that the rename reached the store.
            Store.Group g = store.groups.values().stream().filter(x -> x.name.equals("改名后的群")).findFirst().get();
            assertEquals("新的介绍", g.intro);
        }
    }

    /**
     * A name of only spaces counts as empty: the toast is shown at once, without a request, and
     * the editor stays open.
     */
    @Test
    public void anEmptyGroupNameIsRefused() {
        EditActivity edit = edit(settings("13970000021", "不能空名的群"), "不能空名的群", "  ");
        assertEquals("群名称不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /**
     * The first tap picks a parent category and the second a child. After the second,
     * LabelActivity finishes itself, the settings row shows the "parent>child" path, and the
     * stored labelId becomes 21.
     */
    @Test
    public void changeTheCategoryThroughLabelActivity() {
        GroupSettingsActivity settings = settings("13970000022", "换分类的群");
        tap(settings, "群分类");
        LabelActivity label = next(settings, LabelActivity.class);
        tap(label, "医学");
        tap(label, "护理");
        TestBackend.waitUntil(label::isFinishing);
        shown(settings, "医学>护理");
        Store store = TestBackend.server().store();
        synchronized (store) {
            Store.Group g = store.groups.values().stream().filter(x -> x.name.equals("换分类的群")).findFirst().get();
            assertEquals(21, g.labelId);
        }
    }

    /**
     * The empty-password check is local, so its toast is asserted right after the click. The wrong
     * and right passwords go to the server, so their toasts are waited for. Only the right one
     * removes the group and finishes the settings screen.
     */
    @Test
    public void dismissNeedsThePasswordAndRemovesTheGroup() {
        GroupSettingsActivity settings = settings("13970000023", "要解散的群");
        tap(settings, "解散该群");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Settling between tries lets the previous toast and click handling finish before the next
        // attempt, so the next toast is the one read.
        settle();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("wrong");
        dialog.findViewById(R.id.btn_next).performClick();
        waitToast("密码错误");
        settle();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("pwd13970000023");
        dialog.findViewById(R.id.btn_next).performClick();
        waitToast("群已解散");
        assertTrue(settings.isFinishing());
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertTrue(store.groups.values().stream().noneMatch(x -> x.name.equals("要解散的群")));
        }
    }
}
