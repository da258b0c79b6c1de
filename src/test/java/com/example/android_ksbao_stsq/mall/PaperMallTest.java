/*
 * Robolectric tests cover the paper mall's ranking tabs and their paging by scrolling, and the
 * mall search with its sort spinner, next-page loading, opening of details and back-to-top button.
 * Papers are seeded through MallData on the stub server. Every check waits on the lists with
 * TestBackend.waitUntil or idle, because results arrive asynchronously.
 */
package com.example.android_ksbao_stsq.mall;

import static com.example.android_ksbao_stsq.mall.MallData.find;
import static com.example.android_ksbao_stsq.mall.MallData.loaded;
import static com.example.android_ksbao_stsq.mall.MallData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.PaperInfoActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperMallActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperMallSearchActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The paper mall (题集市): ranking tabs with paging, and the mall search. */
@RunWith(AppTestRunner.class)
public class PaperMallTest {

    /**
     * Makes sure the stub server is running before any activity is built.
     */
    @Before
    public void setUp() {
        TestBackend.server();
    }

    @Test
    public void tabsRankBySalesAndNewestAndScrollingLoadsPagesUntilEmpty() throws InterruptedException {
        int author = MallData.author("13930000001");
        // Seeds 21 papers, one more than a 20-item first page. Sales rise with i, so 集市卷20 ranks
        // first by sales. The 2 ms sleep gives each paper a distinct creation time, so 集市卷20 also
        // leads by newest.
        for (int i = 0; i < 21; i++) {
            MallData.paper(author, "集市卷" + i, 9.9, 100000 + i);
            Thread.sleep(2);
        }
        Activity mall = Robolectric.buildActivity(PaperMallActivity.class).setup().get();
        RecyclerView list = find(mall, R.id.rlv_paper_mall);
        TestBackend.waitUntil(() -> loaded(list));
        assertEquals("集市卷20", text(list, 0, R.id.tv_title));
        assertTrue(text(list, 0, R.id.tv_info).startsWith("¥9.9   共1题   用户0001   已售100020份"));

        TabLayout tabs = find(mall, R.id.tab_layout);
        // Tab index 2 is the newest ranking here, and the last-created paper leads again.
        tabs.getTabAt(2).select();
        TestBackend.waitUntil(() -> loaded(list));
        assertEquals("集市卷20", text(list, 0, R.id.tv_title));
        int firstPage = list.getAdapter().getItemCount();
        assertEquals(20, firstPage);

        // Scrolls to the end, at most 50 times, until the toast for an empty page appears; each
        // later page loads when the list reaches its bottom.
        for (int i = 0; i < 50 && !"暂无更多数据".equals(ShadowToast.getTextOfLatestToast()); i++) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            TestBackend.idle(300);
        }
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertTrue(list.getAdapter().getItemCount() > firstPage);
    }

    @Test
    public void searchSortsByTheSpinnerAddsItsNextPageAndOpensDetailsWhenLoggedIn() {
        TestBackend.login("13930000002", "mall02");
        int author = MallData.author("13930000003");
        Store.Paper cheap = MallData.paper(author, "商城搜索卷甲", 5, 3);
        Store.Paper popular = MallData.paper(author, "商城搜索卷乙", 8, 30);
        // Twenty filler papers push the matches past one page. cheap gets an old date so it sorts
        // last by time.
        for (int i = 0; i < 20; i++) MallData.paper(author, "商城搜索卷" + i, 1, 0);
        synchronized (TestBackend.server().store()) {
            cheap.time = "2020-01-01T00:00:00.000Z";
        }
        Intent intent = new Intent().putExtra("text", "商城搜索卷");
        Activity search = Robolectric.buildActivity(PaperMallSearchActivity.class, intent).setup().get();
        RecyclerView list = find(search, R.id.rlv_paper_mall);
        TestBackend.waitUntil(() -> loaded(list));
        // The default order puts popular, with 30 sold, before cheap, with 3.
        assertEquals(popular.title, text(list, 0, R.id.tv_title));

        ((android.widget.Spinner) find(search, R.id.spinner)).setSelection(2, false);
        // Spinner choice 2 sorts by time. The reload is detected by a date dash appearing in the
        // info text.
        TestBackend.waitUntil(() -> text(list, 0, R.id.tv_info).contains("-"));
        assertEquals(20, list.getAdapter().getItemCount());
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 20; i++) {
            list.smoothScrollToPosition(19);
            TestBackend.idle(300);
        }
        // That makes 22 matches: 20 on the first page and 2 on the next. cheap, with the oldest
        // date, is last at index 21.
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(cheap.title, text(list, 21, R.id.tv_title));

        // A logged-in user's click on a result opens PaperInfoActivity with that paper's id.
        MallData.item(list, 21).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(PaperInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cheap.id, next.getIntExtra("paperId", 0));

        View top = find(search, R.id.iv_top);
        // The back-to-top button is visible once the list has been scrolled down.
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        // Re-measuring and laying out applies the pending scroll, so the layout manager reports
        // position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void blankKeywordSendsNoSearchAndNoMatchSaysNoMoreData() {
        Activity search = Robolectric.buildActivity(PaperMallSearchActivity.class,
                new Intent().putExtra("text", "")).setup().get();
        ((EditText) find(search, R.id.et_search)).setText("   ");
        find(search, R.id.iv_search).performClick();
        TestBackend.idle(300);
        // A blank keyword sends no search, so no toast appears at all.
        assertNull(ShadowToast.getLatestToast());

        ((EditText) find(search, R.id.et_search)).setText("没有这样的卷子");
        find(search, R.id.iv_search).performClick();
        // No match gives the same toast as a list with no more pages.
        TestBackend.waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
