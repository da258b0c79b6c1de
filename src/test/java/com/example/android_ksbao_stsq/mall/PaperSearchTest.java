/*
 * Robolectric tests cover the search leaderboard, its top-hundred list, and the paper search
 * started from the board's spinner and search box, both logged in and as a guest. search() sets
 * the type and text on the board, clicks search, checks that PaperSearchActivity was started,
 * builds it from that intent and waits until its refresh stops. loginAsked() reports whether the
 * latest dialog is the login prompt. Collect results are checked against the stub server's Store
 * under its lock.
 */
package com.example.android_ksbao_stsq.mall;

import static com.example.android_ksbao_stsq.mall.MallData.find;
import static com.example.android_ksbao_stsq.mall.MallData.item;
import static com.example.android_ksbao_stsq.mall.MallData.loaded;
import static com.example.android_ksbao_stsq.mall.MallData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.PaperBoardListActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperInfoActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperLeaderBoardActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The search leaderboard (top 10 and top 100) and the paper search by title, content, number and author. */
@RunWith(AppTestRunner.class)
public class PaperSearchTest {

    /**
     * Makes sure the stub server is running before any activity is built.
     */
    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * The spinner position picks the search type; the tests use 0 for title, 1 for content, 2 for
     * paper id and 3 for author.
     */
    private static Activity search(Activity board, int type, String text) {
        ((Spinner) find(board, R.id.spinner)).setSelection(type);
        ((EditText) find(board, R.id.et_search)).setText(text);
        find(board, R.id.iv_search).performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        assertEquals(PaperSearchActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(PaperSearchActivity.class, intent).setup().get();
        // Waits on the refresh indicator rather than the list, so a search that returns nothing
        // still ends the wait.
        TestBackend.waitUntil(() -> !((SwipeRefreshLayout) find(search, R.id.swipeRefreshLayout)).isRefreshing());
        return search;
    }

    /**
     * Idles first so a dialog opened by the last click is shown. True only if that latest dialog
     * carries the login message.
     */
    private static boolean loginAsked() {
        TestBackend.idle(0);
        return ShadowDialog.getLatestDialog() != null && "请先登录账号再使用".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void leaderboardShowsTheTopTenAndItsLinkTheTopHundredWhereAPaperIsCollected() {
        int me = TestBackend.login("13930000301", "search01");
        Store.Paper top = MallData.paper(MallData.author("13930000302"), "热搜榜首卷", 0, 0);
        // A million hits ranks this paper first on the board.
        top.hits = 1_000_000;
        Activity board = Robolectric.buildActivity(PaperLeaderBoardActivity.class).setup().get();
        RecyclerView list = find(board, R.id.rlv_paper_leader_board);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // At most 12 rows: a header, up to ten papers and a footer link.
        assertTrue(list.getAdapter().getItemCount() <= 12);
        assertEquals("热门搜索", text(list, 0, R.id.tv_title));
        // Paper rows carry their rank as a prefix, so row 1 holds rank 1.
        assertEquals("1、热搜榜首卷", text(list, 1, R.id.tv_title));
        assertEquals("共1题   用户0302   做题：0", text(list, 1, R.id.tv_info));
        item(list, 1).performClick();
        assertEquals(top.id, shadowOf(board).getNextStartedActivity().getIntExtra("paperId", 0));

        // The last row is the footer, whose link opens the top-hundred list.
        View footer = item(list, list.getAdapter().getItemCount() - 1);
        ((View) footer.findViewById(R.id.tv_board)).performClick();
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(PaperBoardListActivity.class.getName(), next.getComponent().getClassName());
        Activity hundred = Robolectric.buildActivity(PaperBoardListActivity.class, next).setup().get();
        RecyclerView all = find(hundred, R.id.rlv_paper_board);
        TestBackend.waitUntil(() -> loaded(all));
        assertEquals("热搜榜首卷", text(all, 0, R.id.tv_paper_title));
        item(all, 0).findViewById(R.id.btn_collect).performClick();
        TestBackend.waitUntil(() -> text(all, 0, R.id.btn_collect).equals("已收藏"));
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertTrue(store.collects(me).containsKey(top.id));
        }
    }

    @Test
    public void searchByTitleNumberAndAuthorLoggedInAndCollectFromTheResults() {
        int me = TestBackend.login("13930000303", "search03");
        int author = MallData.author("13930000304");
        Store.Paper paper = MallData.paper(author, "题名搜索卷甲", 0, 0);
        Activity board = Robolectric.buildActivity(PaperLeaderBoardActivity.class).setup().get();

        // Type 0 searches titles; the keyword matches only the one seeded paper.
        Activity byTitle = search(board, 0, "题名搜索卷");
        RecyclerView list = find(byTitle, R.id.rlv_paper_search);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("题名搜索卷甲", text(list, 0, R.id.tv_paper_title));
        assertEquals("共1题   用户0304", text(list, 0, R.id.tv_paper_num));
        item(list, 0).findViewById(R.id.btn_collect).performClick();
        TestBackend.waitUntil(() -> text(list, 0, R.id.btn_collect).equals("已收藏"));
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertTrue(store.collects(me).containsKey(paper.id));
        }
        item(list, 0).performClick();
        assertEquals(PaperInfoActivity.class.getName(), shadowOf(byTitle).getNextStartedActivity().getComponent().getClassName());

        // Type 2 finds the paper by its id, and type 3 by the author's name.
        RecyclerView byId = find(search(board, 2, String.valueOf(paper.id)), R.id.rlv_paper_search);
        assertEquals("题名搜索卷甲", text(byId, 0, R.id.tv_paper_title));
        RecyclerView byAuthor = find(search(board, 3, "用户0304"), R.id.rlv_paper_search);
        assertEquals(1, byAuthor.getAdapter().getItemCount());
        // The author search result shows the collect made earlier.
        assertEquals("已收藏", text(byAuthor, 0, R.id.btn_collect));
    }

    @Test
    public void aGuestSearchesContentWithTheKeywordHighlightedButMustLogInToCollectOrOpen() {
        MallData.paper(MallData.author("13930000305"), "内容搜索卷", 0, 0);
        Activity board = Robolectric.buildActivity(PaperLeaderBoardActivity.class).setup().get();
        // Type 1 searches question content; the keyword is this paper's first question.
        Activity search = search(board, 1, "内容搜索卷的第一题");
        RecyclerView list = find(search, R.id.rlv_paper_search);
        TestBackend.waitUntil(() -> loaded(list));
        TextView snippet = item(list, 0).findViewById(R.id.tv_light_content);
        assertEquals(View.VISIBLE, snippet.getVisibility());
        assertTrue(snippet.getText().toString(), snippet.getText().toString().contains("内容搜索卷的第一题"));
        // Exactly one coloured span marks the keyword in the snippet.
        assertEquals(1, ((Spanned) snippet.getText()).getSpans(0, snippet.length(), ForegroundColorSpan.class).length);

        item(list, 0).findViewById(R.id.btn_collect).performClick();
        assertTrue(loginAsked());
        // Resets dialogs so the second loginAsked sees only the dialog from opening the paper.
        ShadowDialog.reset();
        item(list, 0).performClick();
        assertTrue(loginAsked());
        // A guest's click on a result starts nothing.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void blankTextSendsNoSearch() {
        Activity board = Robolectric.buildActivity(PaperLeaderBoardActivity.class).setup().get();
        // Blank text on the board still opens the search screen, but its search sends nothing.
        Activity search = search(board, 0, "   ");
        ((EditText) find(search, R.id.et_search)).setText("  ");
        // A second blank search from the result screen also sends nothing: no refresh and no rows.
        find(search, R.id.iv_search).performClick();
        TestBackend.idle(300);
        assertFalse(((SwipeRefreshLayout) find(search, R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals(0, ((RecyclerView) find(search, R.id.rlv_paper_search)).getAdapter().getItemCount());
    }
}
