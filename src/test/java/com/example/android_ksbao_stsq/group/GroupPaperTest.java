/*
 * Checks a group's papers from the member's and the owner's side. The helpers write papers,
 * questions and answers straight into the server's store, holding the store's monitor as
 * GroupScreens.group does. Then the GroupScreens steps open the group home page and drive it by
 * its shown text. Seeding has to come before home(), because the page loads its lists when it
 * opens. The tests then check the started activity's extras, the shown rows and texts, and the
 * store itself.
 */
package com.example.android_ksbao_stsq.group;

import static com.example.android_ksbao_stsq.group.GroupScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.GroupHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.GroupPaperStatisticsActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperWebActivity;
import com.example.android_ksbao_stsq.util.IUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** A group's papers: practise one as a member, remove one and view its statistics as the owner. */
@RunWith(AppTestRunner.class)
public class GroupPaperTest {

    /** A paper of owner with two questions, put into the group. */
    private static int paper(Store.Group g, String title) {
        // Builds the paper under the group's owner and gives it two questions that share one JSON
        // body. It adds the paper's id to the group's own paper list and returns the id, so tests
        // can compare it with intent extras.
        Store store = TestBackend.server().store();
        synchronized (store) {
            Store.Paper p = new Store.Paper();
            p.id = store.nextId();
            p.owner = g.owner;
            p.title = title;
            p.time = Store.now();
            store.papers.put(p.id, p);
            // Two questions give the row count that aMemberPractisesAGroupPaper waits for as "2题".
            for (int i = 0; i < 2; i++) {
                Store.Test t = new Store.Test();
                t.id = store.nextId();
                t.paperId = p.id;
                t.json = "{\"Type\":\"JDTEST\",\"Title\":\"题目\"}";
                store.tests.put(t.id, t);
            }
            // g is the same object that group() put into store.groups, so adding here changes the
            // server's data directly.
            g.papers.add(p.id);
            return p.id;
        }
    }

    /**
     * Stores one Answer per flag, and every one of them is for the paper's first question. For
     * example, answer(u, p, true, false, true) stores three answers, two of them right, which the
     * statistics test expects to show as 67%.
     */
    private static void answer(int user, int paperId, boolean... rights) {
        Store store = TestBackend.server().store();
        synchronized (store) {
            for (boolean right : rights) {
                Store.Answer a = new Store.Answer();
                a.user = user;
                a.paperId = paperId;
                // findFirst().get() throws if the paper has no question, but papers made by
                // paper() always have two.
                a.testId = store.tests.values().stream().filter(t -> t.paperId == paperId).findFirst().get().id;
                a.right = right;
                a.time = Store.now();
                store.answers.add(a);
            }
        }
    }

    /**
     * The owner is created without logging in and the test user joins as a member. home(..., true)
     * then finds the group through the joined tab, and tapping the paper row must start
     * PaperWebActivity carrying the paper's id and title.
     */
    @Test
    public void aMemberPractisesAGroupPaper() {
        int owner = TestBackend.server().addUser("13970000031", IUtil.md5("pwd031"));
        int me = TestBackend.login("13970000030", "pwd030");
        int paperId = paper(group(owner, "练习的群", 0, me), "群里的卷子");
        GroupHomepageActivity home = home("练习的群", true);
        shown(home, "2题");
        tap(home, "群里的卷子");
        Intent web = next(home, PaperWebActivity.class).getIntent();
        assertEquals(paperId, web.getIntExtra("paperId", 0));
        assertEquals("群里的卷子", web.getStringExtra("title"));
    }

    /**
     * The owner's own group is on the first tab, hence home(..., false). Tapping "移除" sends the
     * removal request.
     */
    @Test
    public void theOwnerRemovesAPaper() {
        int me = TestBackend.login("13970000032", "pwd032");
        Store.Group g = group(me, "移除卷子的群", 0);
        paper(g, "要移除的卷子");
        GroupHomepageActivity home = home("移除卷子的群", false);
        tap(home, "移除");
        // Waiting for the list to empty lets the removal finish before the store is read.
        TestBackend.waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rlv_group_paper)).getAdapter().getItemCount() == 0);
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertTrue(g.papers.isEmpty());
        }
    }

    /**
     * The group has five members: the owner plus four. Members 0 and 1 answer, so two have
     * practised and three have not (members 2 and 3 and the owner). Before the rows are sorted,
     * members[2]'s row must stay hidden.
     */
    @Test
    public void statisticsShowThreeRowsSortLocallyAndTheRestNeedVip() {
        int me = TestBackend.login("13970000040", "pwd040");
        int[] members = new int[4];
        // The phones run from 13970000041 to 13970000044, so the expected row names end in 0041 to
        // 0044.
        for (int i = 0; i < 4; i++) members[i] = TestBackend.server().addUser("1397000004" + (i + 1), IUtil.md5("x"));
        Store.Group g = group(me, "统计的群", 0, members);
        int paperId = paper(g, "统计的卷子");
        // members[0] gets 2 of 3 right (67%), while members[1] gets 1 of 1 right.
        answer(members[0], paperId, true, false, true);
        answer(members[1], paperId, true);
        GroupHomepageActivity home = home("统计的群", false);
        shown(home, "已练习：2人    未练习：3人");
        tap(home, "查看统计");
        GroupPaperStatisticsActivity stats = next(home, GroupPaperStatisticsActivity.class);
        shown(stats, "未练：3人");
        shown(stats, "用户0041");
        shown(stats, "67%");
        assertNull(find(stats.getWindow().getDecorView(), "用户0043"));

        // Tapping the rate header sorts locally. The 1-of-1 member then comes before the 2-of-3
        // one, so "用户0042" becomes the first row.
        stats.findViewById(R.id.ly_rate_sort).performClick();
        settle();
        RecyclerView rows = stats.findViewById(R.id.rlv_paper_statistics);
        assertEquals("用户0042", find(rows.getChildAt(0), "用户0042").getText().toString());

        // "显示更多" brings up a dialog with a visible confirm button instead of loading more rows, so
        // members[2]'s row is still not shown.
        tap(stats, "显示更多");
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertTrue(vip.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        assertNull(find(stats.getWindow().getDecorView(), "用户0043"));
    }
}
