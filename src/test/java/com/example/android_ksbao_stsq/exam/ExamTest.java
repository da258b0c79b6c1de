/*
 * Walks the exam tab as a user would: listing and searching exams, creating one from a name and
 * papers picked in the selector, and opening an exam's details to start, delete or rename it.
 * Exams and papers are seeded in the stub server's store through ExamFixture, and each test logs
 * in under its own phone number. Papers picked in ExamPaperActivity come back to the caller
 * through an activity result, which ShadowActivityResult captures and hands back. Results are
 * checked on screen, in toasts and in the store, the store only while its lock is held.
 */
package com.example.android_ksbao_stsq.exam;

import static com.example.android_ksbao_stsq.exam.ExamFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.ExamHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamPaperActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamSettingsHomeActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.example.android_ksbao_stsq.AppTestRunner;

import stubserver.Store;

/** The exam tab: list and search, create, open, share, delete and rename an exam. */
@RunWith(AppTestRunner.class)
public class ExamTest {

    /**
     * One password for every user in this class; the phone number alone separates test users.
     */
    private static int login(String phone) {
        return TestBackend.login(phone, "exam123");
    }

    private static RecyclerView examList(MainActivity main) {
        return main.findViewById(R.id.rlv_exam);
    }

    /**
     * Two exams, of which only "2020期中考试" contains the search text "期中".
     */
    @Test
    public void myExamsAreListedSearchedByTitleAndEmptiedOnLogout() {
        int me = login("13960000001");
        exam(me, "2020期中考试", 0, paper(me, "语文", "ATEST"));
        exam(me, "期末考试", 0, paper(me, "数学", "ATEST"));
        MainActivity main = examTab();
        RecyclerView list = examList(main);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        ((TextView) main.findViewById(R.id.et_search)).setText("期中");
        main.findViewById(R.id.iv_search).performClick();
        TestBackend.idle(0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("2020期中考试", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Clearing the search brings back the full list of 2.
        main.findViewById(R.id.iv_del).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        // A logout event empties the list at once, with no server call in between.
        EventBus.getDefault().post(new MessageEvent("logout"));
        assertEquals(0, list.getAdapter().getItemCount());
        TestBackend.idle(0);
        // Clearing the search after logout restores nothing, so the earlier list does not come
        // back.
        main.findViewById(R.id.iv_del).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void searchingWithNothingLoadedFindsNothing() {
        // No login here, so the tab loads no exams and shows "暂无数据"; searching an empty list then
        // finds nothing.
        MainActivity main = examTab();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        ((TextView) main.findViewById(R.id.et_search)).setText("期中");
        main.findViewById(R.id.iv_search).performClick();
        assertEquals("搜不到结果哦", ShadowToast.getTextOfLatestToast());
    }

    /** Name, then papers picked in the selector (a non-VIP stops at the third), then create. */
    @Test
    public void createAnExamFromNameAndPickedPapers() {
        // Three papers, so a non-VIP reaches the third pick and is refused.
        int me = login("13960000002");
        int p1 = paper(me, "卷一", "ATEST"), p2 = paper(me, "卷二", "PDTEST");
        paper(me, "卷三", "ATEST");
        MainActivity main = examTab();
        TestBackend.idle(200);
        main.findViewById(R.id.tv_create_exam).performClick();
        View dialog = dialog(main);
        type(dialog, R.id.et_content, "月考");
        dialog.findViewById(R.id.tv_paper_selector).performClick();

        // Captures the selector's for-result intent right after the click, before anything else
        // starts an activity.
        ShadowActivityResult selector = new ShadowActivityResult(main);
        ExamPaperActivity papers = Robolectric.buildActivity(ExamPaperActivity.class, selector.intent).setup().get();
        RecyclerView rows = papers.findViewById(R.id.rlv_exam_paper);
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        clickRow(rows, 0);
        clickRow(rows, 1);
        clickRow(rows, 2);
        // The third pick is refused, so only the first two papers stay selected.
        assertEquals("仅会员可以选择多张试卷", ((TextView) dialog(papers).findViewById(R.id.tv_content)).getText().toString());
        papers.findViewById(R.id.btn_confirm).performClick();
        assertTrue(papers.isFinishing());
        // Hands the picker's result back to the main screen, which fills in the create dialog.
        selector.deliver(papers);

        // The dialog is looked up again after the result, and it still holds the typed name.
        dialog = dialog(main);
        assertEquals("月考", ((TextView) dialog.findViewById(R.id.et_content)).getText().toString());
        // The chosen titles are joined with a full-width comma, while paperIds stores the ids
        // joined with ",".
        assertEquals("卷一，卷二", ((TextView) dialog.findViewById(R.id.tv_paper_selector)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitUntil(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.waitUntil(() -> examList(main).getAdapter().getItemCount() == 1);
        Store store = store();
        synchronized (store) {
            // Each test uses its own owner, so the first exam of this owner is the one just
            // created.
            Store.Exam e = store.exams.values().stream().filter(x -> x.owner == me).findFirst().get();
            assertEquals("月考", e.title);
            assertEquals(p1 + "," + p2, e.paperIds);
        }
    }

    @Test
    public void createNeedsANameAndAPaper() {
        // The dialog checks the name first and the paper second, so an empty dialog shows only the
        // name toast.
        login("13960000003");
        MainActivity main = examTab();
        main.findViewById(R.id.tv_create_exam).performClick();
        View dialog = dialog(main);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入考试名称", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.et_content, "月考");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择考试范围", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVipPicksUpToFivePapers() {
        int me = TestBackend.login("13960000004", "exam123", true);
        for (int i = 1; i <= 6; i++) paper(me, "卷" + i, "ATEST");
        // Built without an intent, the picker lists the VIP's six papers on its own.
        ExamPaperActivity papers = Robolectric.buildActivity(ExamPaperActivity.class).setup().get();
        RecyclerView rows = papers.findViewById(R.id.rlv_exam_paper);
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 6);
        // The sixth click is refused with the five-paper limit toast.
        for (int i = 0; i < 6; i++) clickRow(rows, i);
        assertEquals("最多支持5张试卷", ShadowToast.getTextOfLatestToast());
        papers.findViewById(R.id.btn_confirm).performClick();
        // The confirmed picks are kept in the ExamDataUtil singleton, and only the first five are
        // there.
        assertEquals(5, com.example.android_ksbao_stsq.util.ExamDataUtil.getInstance().getSelectorList().size());
    }

    @Test
    public void openingAnExamShowsItsDetailsAndMenu() {
        int me = login("13960000005");
        exam(me, "期中考试", 0, paper(me, "语文", "ATEST"));
        ExamHomepageActivity home = openExam(0);
        assertEquals("期中考试", ((TextView) home.findViewById(R.id.tv_exam_title)).getText().toString());
        // The fixture's exam carries no config, so the time shown is the screen's own 60 minutes.
        assertEquals("考试时间：60分钟", ((TextView) home.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.rlv_exam_menu)).getAdapter().getItemCount());
    }

    @Test
    public void detailsWithoutTheExamSayTheyFailed() {
        // Started without an intent, the details screen has no exam to load and shows the failure
        // toast.
        Robolectric.buildActivity(ExamHomepageActivity.class).setup();
        assertEquals("获取试卷信息失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchingAnExamWithoutWeChatSaysSo() {
        int me = login("13960000006");
        exam(me, "期中考试", 0, paper(me, "语文", "ATEST"));
        ExamHomepageActivity home = openExam(0);
        clickMenu(home, R.id.rlv_exam_menu, "发起考试");
        // The app's own R.string.toast_wx text is expected, since the test sandbox has no way to
        // launch the exam.
        assertEquals(home.getString(R.string.toast_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAnExamAfterConfirmingRemovesIt() {
        int me = login("13960000007");
        Store.Exam e = exam(me, "期中考试", 0, paper(me, "语文", "ATEST"));
        ExamHomepageActivity home = openExam(0);
        clickMenu(home, R.id.rlv_exam_menu, "删除考试");
        // Delete asks for confirmation first; the exam is removed only after btn_confirm.
        View confirm = dialog(home);
        assertEquals("确定删除本次考试？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitUntil(home::isFinishing);
        Store store = store();
        synchronized (store) {
            assertNull(store.exams.get(e.id));
        }
    }

    @Test
    public void renamingAnExamSavesTheNewTitleAndShowsIt() {
        int me = login("13960000008");
        Store.Exam e = exam(me, "期中考试", 0, paper(me, "语文", "ATEST"));
        ExamHomepageActivity home = openExam(0);
        clickMenu(home, R.id.rlv_exam_menu, "考试设置");
        // Builds the settings screen from the intent the details screen started, so it edits the
        // same exam.
        ExamSettingsHomeActivity settings = Robolectric.buildActivity(ExamSettingsHomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        clickMenu(settings, R.id.rlv_settings_menu, "修改考试名称");
        View edit = dialog(settings);
        type(edit, R.id.et_content, "期中考试改");
        edit.findViewById(R.id.btn_next).performClick();
        TestBackend.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The details screen, still open underneath, shows the new title too.
        assertEquals("期中考试改", ((TextView) home.findViewById(R.id.tv_exam_title)).getText().toString());
        Store store = store();
        synchronized (store) {
            assertEquals("期中考试改", e.title);
        }
    }

    @Test
    public void renameRefusesUnchangedTooLongAndSpecialTitles() {
        int me = login("13960000009");
        exam(me, "期中考试", 0, paper(me, "语文", "ATEST"));
        ExamHomepageActivity home = openExam(0);
        clickMenu(home, R.id.rlv_exam_menu, "考试设置");
        ExamSettingsHomeActivity settings = Robolectric.buildActivity(ExamSettingsHomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        clickMenu(settings, R.id.rlv_settings_menu, "修改考试名称");
        View edit = dialog(settings);
        // Each case gives a title and its expected toast: the unchanged title, 16 characters
        // against the 15-character limit, and a title containing "@".
        String[][] cases = {{"期中考试", "请输入新的考试名称"}, {"一二三四五六七八九十一二三四五六", "字数限制15个字符"},
                {"期中@考试", "不能包含特殊字符"}};
        for (String[] c : cases) {
            type(edit, R.id.et_content, c[0]);
            edit.findViewById(R.id.btn_next).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    /** The result of a startActivityForResult from the main screen, handed back as Android would. */
    private static final class ShadowActivityResult {
        /**
         * The activity that started the picker and will receive its result.
         */
        final MainActivity from;
        /**
         * The started intent; receiveResult matches the result to this same intent.
         */
        final Intent intent;

        /**
         * Must be built right after the click that starts the picker, because it takes the next
         * started-for-result intent.
         */
        ShadowActivityResult(MainActivity from) {
            this.from = from;
            this.intent = shadowOf(from).getNextStartedActivityForResult().intent;
        }

        /**
         * Passes the finished activity's result code and data to the starter, then idles so the
         * starter's result handling runs before the test checks it.
         */
        void deliver(Activity finished) {
            shadowOf(from).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            TestBackend.idle(0);
        }
    }
}
