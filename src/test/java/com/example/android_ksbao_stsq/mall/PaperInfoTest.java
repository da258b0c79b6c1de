/*
 * Robolectric tests drive the public paper details screen and the author pages against the stub
 * server reached through TestBackend. They check both the views and the server's Store. Each test
 * logs in or stays a guest, seeds authors and papers through MallData, opens an activity, and
 * waits for the asynchronous replies with TestBackend.waitUntil or idle. The helpers open a paper
 * with its menu loaded, read and click menu entries by label, fill in the latest edit dialog, and
 * wait for the next started activity. Store is always read or changed inside a block synchronized
 * on the store itself.
 */
package com.example.android_ksbao_stsq.mall;

import static com.example.android_ksbao_stsq.mall.MallData.find;
import static com.example.android_ksbao_stsq.mall.MallData.item;
import static com.example.android_ksbao_stsq.mall.MallData.loaded;
import static com.example.android_ksbao_stsq.mall.MallData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.AuthorActivity;
import com.example.android_ksbao_stsq.mvp.activity.FollowAuthorActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperInfoActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperPayActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperWebActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A public paper's details (PaperInfoActivity): info, practising, collecting, sharing; and the author's page. */
@RunWith(AppTestRunner.class)
public class PaperInfoTest {
    /**
     * Prefix that every expected practice-page URL starts with. The {userID} and {guid}
     * placeholders stay literal in the expected extras, so the details screen passes the template
     * on unfilled, and each assertion appends fromUrl and paperID.
     */
    private static final String WEB = "https://api.example/stWebNew/vue/index.html?userID={userID}&&guid={guid}";

    /**
     * Opens the details for paperId and blocks until the menu list has loaded. The menu is filled
     * from a server reply, so without the wait menu() and click() would see an empty list. The
     * from extra is 2 for every caller here.
     */
    private static Activity open(int paperId) {
        Intent intent = new Intent().putExtra("paperId", paperId).putExtra("from", 2);
        Activity info = Robolectric.buildActivity(PaperInfoActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> loaded(find(info, R.id.rlv_paper_menu)));
        return info;
    }

    /**
     * Joins the menu labels in adapter order with single spaces, giving for example "做题 收藏 购买".
     * One assertion then checks both which entries appear and their order; trim drops the trailing
     * space.
     */
    private static String menu(Activity info) {
        RecyclerView list = find(info, R.id.rlv_paper_menu);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.append(text(list, i, R.id.tv_tools_name)).append(' ');
        return names.toString().trim();
    }

    /**
     * Clicks every entry whose label equals name exactly, and keeps looping after a match. An
     * unknown label clicks nothing, so the failure only shows at a later assertion.
     */
    private static void click(Activity info, String name) {
        RecyclerView list = find(info, R.id.rlv_paper_menu);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(list, i, R.id.tv_tools_name).equals(name)) item(list, i).performClick();
        }
    }

    /** Types into the latest dialog_edit and presses its button. */
    private static Dialog type(String text) {
        // Runs pending work first, so the dialog opened by the previous click is the latest one.
        TestBackend.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        // The dialog is returned so the caller can later check whether it was dismissed.
        dialog.findViewById(R.id.btn_next).performClick();
        return dialog;
    }

    /**
     * Polls because the start can follow an asynchronous server reply. The one-element array
     * carries the intent out of the lambda. getNextStartedActivity consumes the intent it returns,
     * so each start can be read only once.
     */
    private static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        TestBackend.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void detailsShowInfoIntroAndMenuAndTheAuthorRowOpensTheAuthorPage() {
        TestBackend.login("13930000101", "info01");
        int author = MallData.author("13930000102");
        Store.Paper paper = MallData.paper(author, "详情付费卷", 12.5, 7);
        Activity info = open(paper.id);
        assertEquals("详情付费卷", ((TextView) find(info, R.id.tv_paper_title)).getText().toString());
        assertEquals("详情付费卷的简介", ((TextView) find(info, R.id.tv_paper_intro)).getText().toString());
        RecyclerView rows = find(info, R.id.rlv_paper_info);
        // The eight info rows are checked at rows 0, 1, 4, 6 and 7. The price 12.5 and the 7
        // buyers come straight from the MallData.paper arguments.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("作者：用户0102", text(rows, 0, R.id.tv_text));
        assertEquals("题数：1", text(rows, 1, R.id.tv_text));
        assertEquals("试卷ID：" + paper.id, text(rows, 4, R.id.tv_text));
        assertEquals("购买人数：7", text(rows, 6, R.id.tv_text));
        assertEquals("价格：12.5", text(rows, 7, R.id.tv_text));
        // A priced paper the user has not bought has a buy entry after practise and collect; the
        // free paper in the collect test shows only two entries.
        assertEquals("做题 收藏 购买", menu(info));

        // The author row alone starts AuthorActivity, carrying the author's id.
        item(rows, 0).performClick();
        Intent authorPage = shadowOf(info).getNextStartedActivity();
        assertEquals(AuthorActivity.class.getName(), authorPage.getComponent().getClassName());
        assertEquals(author, authorPage.getIntExtra("authorId", 0));
        // The author row's holder, scrolled off and reused for the next row, opens nothing.
        View authorRow = item(rows, 0);
        // Sizes the list to exactly one row's height and drops the view cache, so scrolling
        // recycles the author row's holder for a later position.
        int h = rows.getLayoutManager().getDecoratedMeasuredHeight(authorRow);
        rows.setItemViewCacheSize(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, h);
        // Scrolls one row height at a time, at most seven times because there are eight rows,
        // until the old author view is bound to a position above 0.
        for (int i = 0; i < 7 && rows.getChildAdapterPosition(authorRow) <= 0; i++) rows.scrollBy(0, h);
        assertTrue(rows.getChildAdapterPosition(authorRow) > 0);
        authorRow.performClick();
        // Clicking the rebound view must start nothing, so an author-row click has to depend on
        // the position the holder shows now, not on the row it first showed.
        assertNull(shadowOf(info).getNextStartedActivity());

        // Buy forwards both paperId and title to PaperPayActivity.
        click(info, "购买");
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(PaperPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(paper.id, pay.getIntExtra("paperId", 0));
        assertEquals("详情付费卷", pay.getStringExtra("title"));
    }

    @Test
    public void authorPageListsTheirPublicPapersAndCollectsFromThere() {
        int me = TestBackend.login("13930000103", "info03");
        int author = MallData.author("13930000104");
        Store.Paper paper = MallData.paper(author, "作者的卷", 0, 0);
        Store.Paper hidden = MallData.paper(author, "作者的私卷", 0, 0);
        // The paper is made private after it is created; the author page must leave it out, which
        // is why exactly one row is expected.
        hidden.isPrivate = 1;
        Activity page = Robolectric.buildActivity(AuthorActivity.class, new Intent().putExtra("authorId", author)).setup().get();
        RecyclerView list = find(page, R.id.rlv_paper);
        TestBackend.waitUntil(() -> loaded(list));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("作者的卷", text(list, 0, R.id.tv_paper_title));
        // The count text puts three spaces between the question count and the author name.
        assertEquals("共1题   用户0104", text(list, 0, R.id.tv_paper_num));

        item(list, 0).findViewById(R.id.btn_collect).performClick();
        // The button label flips once the collect request returns; the Store check then confirms
        // the collect reached the server.
        TestBackend.waitUntil(() -> text(list, 0, R.id.btn_collect).equals("已收藏"));
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertTrue(store.collects(me).containsKey(paper.id));
        }
    }

    @Test
    public void aGuestIsAskedToLogInAndAUserFollowsTwoAuthorsOnTheirPagesThenUnfollowsOne() {
        int author = MallData.author("13930000117");
        MallData.paper(author, "关注作者的卷", 0, 0);
        // As a guest, follow shows the login prompt instead of sending a request.
        Robolectric.buildActivity(AuthorActivity.class, new Intent().putExtra("authorId", author)).setup().get().findViewById(R.id.btn_follow).performClick();
        TestBackend.idle(0);
        assertEquals("请先登录账号再使用", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        TestBackend.login("13930000116", "info16");
        // The follow list is opened before any follow and kept alive. Its later counts show that
        // it updates on its own when follows change on the author pages.
        Activity follows = Robolectric.buildActivity(FollowAuthorActivity.class).setup().get();
        RecyclerView list = find(follows, R.id.rlv_author);
        Activity page = null;
        for (int id : new int[]{author, MallData.author("13930000118")}) {
            page = Robolectric.buildActivity(AuthorActivity.class, new Intent().putExtra("authorId", id)).setup().get();
            TextView name = find(page, R.id.tv_name), follow = find(page, R.id.btn_follow);
            // Waiting for the name ensures the author's data has loaded before following.
            TestBackend.waitUntil(() -> name.length() > 0);
            follow.performClick();
            TestBackend.waitUntil(() -> follow.getText().toString().equals("取消关注"));
        }
        assertEquals("用户0118", ((TextView) find(page, R.id.tv_name)).getText().toString());
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the first author followed; its update time starts with the first two digits of
        // a year.
        assertTrue(text(list, 0, R.id.tv_time).startsWith("最近更新：20"));
        item(list, 0).performClick();
        assertEquals(author, shadowOf(follows).getNextStartedActivity().getIntExtra("authorId", 0));
        // page is the second author's page, so this unfollows that author and leaves only the
        // first one listed.
        find(page, R.id.btn_follow).performClick();
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("用户0117", text(list, 0, R.id.tv_title));
    }

    @Test
    public void practisingAPasswordPaperOpensThePracticePageOnlyWithTheRightPassword() {
        TestBackend.login("13930000105", "info05");
        Store.Paper paper = MallData.paper(MallData.author("13930000106"), "加密卷", 0, 0);
        Store.ShareCode code = new Store.ShareCode();
        code.code = "246810";
        synchronized (TestBackend.server().store()) {
            // The limit flag and share code are set under the store lock, so the server never sees
            // the paper half-changed.
            paper.isLimitShare = 1;
            paper.codes.add(code);
        }
        Activity info = open(paper.id);
        click(info, "做题");
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Practising a limited-share paper asks for a password in an edit dialog.
        assertEquals("输入密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        // A single space counts as empty: the toast comes without a request, so no wait is needed.
        type(" ");
        assertEquals("请输入试卷密码", ShadowToast.getTextOfLatestToast());
        // A wrong code is refused by the server, hence the wait for its toast.
        type("135790");
        TestBackend.waitUntil(() -> "密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = type("246810");
        Intent web = waitForStart(info);
        assertEquals(PaperWebActivity.class.getName(), web.getComponent().getClassName());
        // The right code opens the chapter menu page, not the preview.
        assertEquals(WEB + "&&fromUrl=chapterMenu.html&&paperID=" + paper.id, web.getStringExtra("url"));
        assertEquals("加密卷", web.getStringExtra("title"));
        TestBackend.idle(0);
        // The password dialog is closed after a successful check.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void practisingAPaidPaperOpensThePreviewUntilBoughtThenThePracticePage() {
        int me = TestBackend.login("13930000107", "info07");
        Store.Paper paper = MallData.paper(MallData.author("13930000108"), "付费练习卷", 3, 0);
        Activity info = open(paper.id);
        click(info, "做题");
        // For a paid paper that has not been bought, practise opens the preview page.
        assertEquals(WEB + "&&fromUrl=previewTest.html&&paperID=" + paper.id, waitForStart(info).getStringExtra("url"));

        // The purchase is recorded straight in the Store, without paying. The next practise then
        // reaches the chapter menu without reopening the screen, so the screen asks the server
        // each time.
        synchronized (TestBackend.server().store()) {
            TestBackend.server().store().purchases(me).add(paper.id);
        }
        click(info, "做题");
        assertEquals(WEB + "&&fromUrl=chapterMenu.html&&paperID=" + paper.id, waitForStart(info).getStringExtra("url"));
    }

    @Test
    public void collectAndUncollectFlipTheMenuAndTheCollectedPapers() {
        int me = TestBackend.login("13930000109", "info09");
        Store.Paper paper = MallData.paper(MallData.author("13930000110"), "收藏卷", 0, 0);
        Activity info = open(paper.id);
        // A free paper shows no buy entry.
        assertEquals("做题 收藏", menu(info));
        click(info, "收藏");
        TestBackend.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect entry's label and action switch to uncollect in place.
        assertEquals("做题 取消收藏", menu(info));
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertTrue(store.collects(me).containsKey(paper.id));
        }
        click(info, "取消收藏");
        TestBackend.waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("做题 收藏", menu(info));
        synchronized (store) {
            assertFalse(store.collects(me).containsKey(paper.id));
        }
    }

    @Test
    public void sharingByPhoneNeedsANumberAndLandsInThatUsersShareRecords() {
        TestBackend.login("13930000111", "info11");
        int friend = MallData.author("13930000112");
        Store.Paper paper = MallData.paper(MallData.author("13930000113"), "站内分享卷", 0, 0);
        Activity info = open(paper.id);
        // The title bar's right icon opens the share choice dialog.
        find(info, R.id.base_iv_right).performClick();
        TestBackend.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_station).performClick();
        TestBackend.idle(0);
        assertEquals("站内分享", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // An empty number toasts without sending a request.
        type("");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type("13930000112");
        TestBackend.waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        Store store = TestBackend.server().store();
        synchronized (store) {
            // Store.rows gives the friend's shared-to-me records; record 0 holds this paper and
            // names the sharer.
            List<Map<String, Object>> records = Store.rows(store.shareToMe, friend);
            assertEquals("站内分享卷", records.get(0).get("paperTitle"));
            assertEquals("用户0111", records.get(0).get("userName"));
        }
    }

    @Test
    public void sharingOutsideSendsTheMiniProgramCardWithTheLinkTheServerGives() {
        int me = TestBackend.login("13930000114", "info14");
        Store.Paper paper = MallData.paper(MallData.author("13930000115"), "站外分享卷", 0, 0);
        // The lock is held across opening and sharing, so any server reply that needs the store
        // waits until after share is pressed.
        synchronized (TestBackend.server().store()) {
            // Shared before the paper's details have loaded.
            Activity info = Robolectric.buildActivity(PaperInfoActivity.class, new Intent().putExtra("paperId", paper.id)).setup().get();
            find(info, R.id.base_iv_right).performClick();
            TestBackend.idle(0);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_outside).performClick();
        }
        // The share goes out through ShareSDK, whose logged parameters are the only trace here;
        // the wait covers the request for the share link.
        TestBackend.waitUntil(() -> !ShadowLog.getLogsForTag("ShareSDK").isEmpty());
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.startsWith("Wechat {ImageUrl="));
        // Title and text are still filled in, so the share has to get the paper's details even
        // though it was pressed before they loaded.
        assertTrue(shared, shared.contains("Title=站外分享卷, Text=站外分享卷的简介, "
                + "Url=https://share.example/shareNew/html/index.html?paperID=" + paper.id + "&&userID=" + me));
        // Type 11 and mini program type 2 are checked as fixed values passed to the SDK.
        assertTrue(shared, shared.contains("ShareType=11, ") && shared.contains("WxMiniProgramType=2, "));
        assertTrue(shared, shared.endsWith("WxPath=pages/share/share?from=1&paperID=" + paper.id + "&shareUserID=" + me + "}"));
    }
}
