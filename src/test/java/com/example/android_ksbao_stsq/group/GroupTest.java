/*
 * Covers the group tab end to end. Helpers seed groups in the store and log in users through
 * TestBackend, then the tests drive the tab, search, creation, home page, joining and leaving by
 * their shown text. Shown text is checked with GroupScreens.shown and absent text with find
 * returning null. Server-side results are read from toasts or from the store under its lock, after
 * waiting for the step that sends the request.
 */
package com.example.android_ksbao_stsq.group;

import static com.example.android_ksbao_stsq.group.GroupScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.GroupCreateActivity;
import com.example.android_ksbao_stsq.mvp.activity.GroupHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.GroupSearchActivity;
import com.example.android_ksbao_stsq.mvp.activity.LabelActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.activity.SettingsActivity;
import com.example.android_ksbao_stsq.util.IUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The group tab: my and joined groups, search, create, a group's home page, join and leave. */
@RunWith(AppTestRunner.class)
public class GroupTest {

    /**
     * The toast comes after an asynchronous server reply, so its text is polled until it matches.
     */
    private static void waitToast(String text) {
        TestBackend.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Three groups are seeded: one this user owns, one this user has joined and one unrelated. The
     * first tab must list only the owned one and the joined tab only the joined one. Logging out
     * from the settings screen must then empty the tab, which is still open.
     */
    @Test
    public void myAndJoinedGroupsShowOnTheirTabsAndLogoutEmptiesThem() {
        int other = TestBackend.server().addUser("13970000002", IUtil.md5("pwd002"));
        int me = TestBackend.login("13970000001", "pwd001");
        group(me, "我建的群", 0);
        group(other, "我入的群", 0, me);
        group(other, "无关的群", 0);
        MainActivity main = groupTab();
        // group() makes the owner the only member unless others are passed, so the owned group
        // shows one member.
        shown(main, "成员：1人");
        shown(main, "我建的群");
        tap(main, "我加入的群");
        shown(main, "我入的群");
        assertNull(find(main.getWindow().getDecorView(), "我建的群"));
        assertNull(find(main.getWindow().getDecorView(), "无关的群"));

        // SettingsActivity is built beside the open MainActivity, so the check after logout is
        // made on the same tab view.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ry_exit).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        assertNull(find(main.getWindow().getDecorView(), "我入的群"));
    }

    /**
     * Only the server is set up and no one logs in, so the tab loads as a guest and shows the
     * no-data toast.
     */
    @Test
    public void aGuestGetsNoDataOnTheGroupTab() {
        TestBackend.server();
        groupTab();
        waitToast("暂无数据");
    }

    /**
     * Typing on the tab and tapping search clears the box and starts GroupSearchActivity. Both
     * seeded names contain the search word, so both rows show, and a row's line includes the group
     * number and the member count. Choosing spinner entry 1 and searching by b's number must leave
     * only that group.
     */
    @Test
    public void searchByNameFromTheTabThenByNumber() {
        int other = TestBackend.server().addUser("13970000004", IUtil.md5("pwd004"));
        TestBackend.login("13970000003", "pwd003");
        group(other, "寻找甲群", 0);
        Store.Group b = group(other, "寻找乙群", 0);
        MainActivity main = groupTab();
        EditText box = onTab(main, R.id.et_search);
        box.setText("寻找");
        onTab(main, R.id.iv_search).performClick();
        // The box is cleared at once on the click, before the search page is even started.
        assertEquals("", box.getText().toString());
        GroupSearchActivity search = next(main, GroupSearchActivity.class);
        shown(search, "寻找甲群");
        shown(search, "群号：" + b.id + "   成员：1人");

        ((Spinner) search.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) search.findViewById(R.id.et_search)).setText(String.valueOf(b.id));
        search.findViewById(R.id.iv_search).performClick();
        // Waiting for the other group to disappear shows the new results have replaced the name
        // search.
        TestBackend.waitUntil(() -> find(search.getWindow().getDecorView(), "寻找甲群") == null);
        shown(search, "寻找乙群");
    }

    /**
     * A whitespace-only query must not start the refresh spinner. After 300 ms of idle there must
     * still be no toast, which shows no request was answered.
     */
    @Test
    public void aBlankSearchSendsNothing() {
        TestBackend.login("13970000005", "pwd005");
        Intent intent = new Intent().putExtra("text", "").putExtra("type", 0);
        GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("   ");
        search.findViewById(R.id.iv_search).performClick();
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        TestBackend.idle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The tab's title-bar button opens the create page, and the category is chosen through
     * LabelActivity. LabelActivity finishes right after the second tap, so that is asserted
     * without waiting. After the success toast, the store must hold the name, intro and labelId
     * 12, and the tab must list the new group.
     */
    @Test
    public void createWithNameIntroAndCategoryAddsItToMyGroups() {
        int me = TestBackend.login("13970000006", "pwd006");
        MainActivity main = groupTab();
        onTab(main, R.id.base_iv_right).performClick();
        GroupCreateActivity create = next(main, GroupCreateActivity.class);
        ((EditText) create.findViewById(R.id.et_name)).setText("新建的群");
        ((EditText) create.findViewById(R.id.et_intro)).setText("一起刷题");
        create.findViewById(R.id.tv_label).performClick();
        LabelActivity label = next(create, LabelActivity.class);
        tap(label, "语言");
        tap(label, "汉语");
        assertTrue(label.isFinishing());
        shown(create, "语言>汉语");
        create.findViewById(R.id.btn_create).performClick();
        waitToast("创建成功");
        assertTrue(create.isFinishing());
        Store store = TestBackend.server().store();
        synchronized (store) {
            // The logged-in phone is new to this test, so the first group owned by it is the one
            // just created.
            Store.Group g = store.groups.values().stream().filter(x -> x.owner == me).findFirst().get();
            assertEquals("新建的群", g.name);
            assertEquals("一起刷题", g.intro);
            assertEquals(12, g.labelId);
        }
        shown(main, "新建的群");
    }

    /**
     * The name is checked before the category, and both checks toast right away without a request.
     */
    @Test
    public void createNeedsANameAndACategory() {
        TestBackend.login("13970000007", "pwd007");
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        create.findViewById(R.id.btn_create).performClick();
        assertEquals("群名称不可为空", ShadowToast.getTextOfLatestToast());
        // Settling lets the first toast's handling finish, so the latest toast read afterwards is
        // the second one.
        settle();
        ((EditText) create.findViewById(R.id.et_name)).setText("无分类");
        create.findViewById(R.id.btn_create).performClick();
        assertEquals("请选择群分类", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The group is created with labelId 111 and one other member. Its owner must see the category
     * path, the intro, the owner's rows "练习管理" and "设置", and a member count of 2.
     */
    @Test
    public void homePageShowsTheGroupsRowsLabelAndPapers() {
        int other = TestBackend.server().addUser("13970000009", IUtil.md5("pwd009"));
        int me = TestBackend.login("13970000008", "pwd008");
        group(me, "主页的群", 111, other).intro = "群的介绍";
        GroupHomepageActivity home = home("主页的群", false);
        shown(home, "语言>英语>大学英语四级");
        shown(home, "群的介绍");
        shown(home, "练习管理");
        shown(home, "(2)");
        shown(home, "设置");
    }

    /**
     * The search page is built directly with the extras that the tab would pass. Applying must
     * show the applied toast and change the button to "申请中". In the store, the applying user is
     * already in the member set. Reopening the group from the joined tab and leaving must finish
     * the page and take the user out of that set.
     */
    @Test
    public void aStrangerJoinsFromSearchAndLeavesFromTheJoinedTab() {
        int other = TestBackend.server().addUser("13970000011", IUtil.md5("pwd011"));
        int me = TestBackend.login("13970000010", "pwd010");
        Store.Group g = group(other, "可加入的群", 0);
        Intent intent = new Intent().putExtra("text", "可加入").putExtra("type", 0);
        GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class, intent).setup().get();
        tap(search, "可加入的群");
        GroupHomepageActivity home = next(search, GroupHomepageActivity.class);
        tap(home, "申请入群");
        waitToast("已申请入群");
        assertEquals("申请中", ((Button) home.findViewById(R.id.btn_save)).getText().toString());
        Store store = TestBackend.server().store();
        synchronized (store) {
            // g is the object held in store.groups, so it reflects the server's change.
            assertTrue(g.members.contains(me));
        }

        GroupHomepageActivity again = home("可加入的群", true);
        tap(again, "立即退群");
        waitToast("已退出该群");
        assertTrue(again.isFinishing());
        synchronized (store) {
            assertFalse(g.members.contains(me));
        }
    }
}
