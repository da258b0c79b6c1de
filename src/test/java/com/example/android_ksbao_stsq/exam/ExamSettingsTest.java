/*
 * Drives an exam's settings screens the way a user reaches them, from the exam tab through the
 * details and settings menus, and checks each screen's result both in the toast shown and in the
 * stub server's store. Every test logs in its own phone number and seeds its exams and papers
 * through ExamFixture, so tests do not see each other's exams. The config tests share openConfig
 * and field, which wait for the counts to load and then find inputs inside the nested type lists.
 * Store fields are read only while holding the store's lock, the same lock the fixture takes when
 * it writes them.
 */
package com.example.android_ksbao_stsq.exam;

import static com.example.android_ksbao_stsq.exam.ExamFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.mvp.activity.ExamConfigActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamPaperActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamQuestionTypeActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamResultSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** An exam's settings: configure (multi-paper and single-paper), question-type order, result display. */
@RunWith(AppTestRunner.class)
public class ExamSettingsTest {

    /**
     * Every test in this class uses the same password, so only the phone number tells test users
     * apart.
     */
    private static int login(String phone) {
        return TestBackend.login(phone, "exam123");
    }

    /**
     * Reads a view's text as a plain String so it can be compared with assertEquals.
     */
    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first EditText (et_first or et_second) of the type row index of a config list (nested lists flattened). */
    private static EditText field(ExamConfigActivity config, int listId, int index, int fieldId) {
        // The list must be measured and laid out by hand, because the rows it returns are its
        // current children and it has none until it lays out.
        RecyclerView list = config.findViewById(listId);
        // Measures at an exact width of 1080 so the rows get a real width; this is the same 1080
        // used in the layout call below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 4000);
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // In a multi-paper exam each child is a paper holding its own rlv_config list of
            // types; those inner rows are flattened in order, so index 0 is the first type of the
            // first paper.
            RecyclerView inner = list.getChildAt(i).findViewById(R.id.rlv_config);
            // When a child has no inner list, the outer list already holds the type rows, so its
            // own children are collected instead.
            inner = inner == null ? list : inner;
            for (int j = 0; j < inner.getChildCount(); j++) rows.add(inner.getChildAt(j));
            // Stops after one pass in the flat case, because every later child would add the same
            // rows again.
            if (inner == list) break;
        }
        // Throws IndexOutOfBoundsException if fewer rows than index + 1 were laid out.
        return rows.get(index).findViewById(fieldId);
    }

    /**
     * Opens the first exam of the tab. The seeded exam is therefore expected to be row 0, which
     * holds because each test creates only one exam for its user.
     */
    private static ExamConfigActivity openConfig() {
        ExamConfigActivity config = setting("配置考试", ExamConfigActivity.class);
        // The count text only gets its "selected/total" slash once the question counts have
        // arrived, so waiting for "/" keeps the test from reading the screen before it is filled.
        TestBackend.waitUntil(() -> text(config, R.id.tv_all_test_num).contains("/"));
        return config;
    }

    /**
     * Seeds "卷一" with two ATEST questions and "卷二" with one PDTEST question, which is why the
     * screen shows 3/3.
     */
    @Test
    public void aMultiPaperExamIsConfiguredSavedAndReadBack() {
        int me = login("13960000101");
        Store.Exam e = exam(me, "联考", 0, paper(me, "卷一", "ATEST", "ATEST"), paper(me, "卷二", "PDTEST"));
        ExamConfigActivity config = openConfig();
        assertEquals("设定题数（3/3）", text(config, R.id.tv_all_test_num));
        // Turns on two options; reopening the screen later must show both still checked.
        config.findViewById(R.id.btn_random).performClick();
        config.findViewById(R.id.btn_more_than).performClick();
        ((EditText) config.findViewById(R.id.et_exam_time)).setText("90");
        ((EditText) config.findViewById(R.id.et_no_cycle_times)).setText("2");
        // Sets a score of 5 on the first type row. The test expects the total score to become 11,
        // and the same 11 must later be stored in totalScore.
        field(config, R.id.rlv_set_score, 0, R.id.et_first).setText("5");
        assertEquals("设定单题分数（总分：11）", text(config, R.id.tv_all_test_score));
        TestBackend.idle(0);
        config.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous, so the test waits for the screen to close before reading the
        // store.
        TestBackend.waitUntil(config::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Store store = store();
        synchronized (store) {
            com.google.gson.JsonObject saved = json(e, "config").getAsJsonObject();
            assertEquals(2, saved.get("ConfigType").getAsInt());
            assertEquals(90, saved.get("examTime").getAsInt());
            assertEquals(2, saved.get("MaxLimit").getAsInt());
            // ExamerLimit is never edited in this test, so 200 is the value the saved config
            // carries without user input.
            assertEquals(200, saved.get("ExamerLimit").getAsInt());
            assertEquals(11, e.totalScore, 0);
        }

        // Opening the config a second time reads the saved config back from the server, so these
        // checks confirm that the settings survived a round trip.
        ExamConfigActivity again = openConfig();
        assertTrue(((CompoundButton) again.findViewById(R.id.btn_random)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.btn_more_than)).isChecked());
        assertEquals("90", text(again, R.id.et_exam_time));
        assertEquals("设定单题分数（总分：11）", text(again, R.id.tv_all_test_score));
    }

    /**
     * Same papers as the multi-paper test. The first type row holds the two ATEST questions, so it
     * has only 2 questions to choose from.
     */
    @Test
    public void savingChecksCycleAttemptsTimeAndRange() {
        int me = login("13960000102");
        exam(me, "联考", 0, paper(me, "卷一", "ATEST", "ATEST"), paper(me, "卷二", "PDTEST"));
        ExamConfigActivity config = openConfig();
        // Turns on the cycle option so that the cycle day and cycle count fields are checked on
        // save.
        config.findViewById(R.id.switch_cycle).performClick();
        // Columns are cycle days, cycle count, exam time, end question number and the expected
        // toast. Each row fixes the field the previous row broke and breaks the next one: 0 days,
        // then an empty count, then 1000 minutes, then end number 9 for a row of 2 questions.
        String[][] steps = {{"0", "1", "60", "2", "周期时间范围：1~999天"}, {"7", "", "60", "2", "请输入正确的考试次数"},
                {"7", "3", "1000", "2", "考试时间范围：1~999分钟"}, {"7", "3", "60", "9", "请核对题数的开始题号和结束题号"}};
        for (String[] s : steps) {
            ((EditText) config.findViewById(R.id.et_cycle_days)).setText(s[0]);
            ((EditText) config.findViewById(R.id.et_cycle_times)).setText(s[1]);
            ((EditText) config.findViewById(R.id.et_exam_time)).setText(s[2]);
            // Like the other inputs, this field is set again on every pass, so only the field
            // under test is wrong in each step.
            field(config, R.id.rlv_set_num, 0, R.id.et_second).setText(s[3]);
            TestBackend.idle(0);
            config.findViewById(R.id.btn_save).performClick();
            assertEquals(s[4], ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Starts as a two-paper exam and is switched to "卷二" alone through the paper picker.
     */
    @Test
    public void changingTheExamsPapersLoadsTheirTypesAndSavesThem() {
        int me = login("13960000108");
        int p2 = paper(me, "卷二", "PDTEST");
        Store.Exam e = exam(me, "联考", 0, paper(me, "卷一", "ATEST", "ATEST"), p2);
        ExamConfigActivity config = openConfig();
        config.findViewById(R.id.tv_paper_title).performClick();
        // The paper title opens the picker for a result; its intent is kept so the result can be
        // handed back to config by hand.
        android.content.Intent pick = shadowOf(config).getNextStartedActivityForResult().intent;
        ExamPaperActivity papers = org.robolectric.Robolectric.buildActivity(ExamPaperActivity.class, pick).setup().get();
        RecyclerView rows = papers.findViewById(R.id.rlv_exam_paper);
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1 is expected to be "卷二", as the title check further down confirms.
        clickRow(rows, 1);
        // Closing the picker with back is what sets the result that config then receives.
        papers.onBackPressed();
        shadowOf(config).receiveResult(pick, shadowOf(papers).getResultCode(), shadowOf(papers).getResultIntent());
        // "卷二" has a single PDTEST question, so the counts reload to 1/1 after the result is
        // received.
        TestBackend.waitUntil(() -> text(config, R.id.tv_all_test_num).equals("设定题数（1/1）"));
        assertEquals("卷二", text(config, R.id.tv_paper_title));
        config.findViewById(R.id.btn_save).performClick();
        TestBackend.waitUntil(config::isFinishing);
        Store store = store();
        synchronized (store) {
            // With one paper left, paperIds is its id alone, without a comma.
            assertEquals(String.valueOf(p2), e.paperIds);
        }
    }

    /**
     * Source 1 makes a single-paper exam with two ATEST questions and one PDTEST question, 3 in
     * all.
     */
    @Test
    public void aSinglePaperExamIsConfiguredSavedAndReadBack() {
        int me = login("13960000103");
        Store.Exam e = exam(me, "单卷", 1, paper(me, "卷一", "ATEST", "ATEST", "PDTEST"));
        ExamConfigActivity config = openConfig();
        // A single-paper exam has no paper choice, so the paper selector row is hidden.
        assertEquals(View.GONE, config.findViewById(R.id.ly_selector_paper).getVisibility());
        ((EditText) config.findViewById(R.id.et_exam_time)).setText("45");
        // Choosing 1 question for the first type gives 2 of 3 questions in all, which is both the
        // 2/3 on screen and the testNum of 2 in the store.
        field(config, R.id.rlv_set_num, 0, R.id.et_second).setText("1");
        // With this score the test expects a total of 5 in the store.
        field(config, R.id.rlv_set_score, 0, R.id.et_first).setText("4");
        assertEquals("设定题数（2/3）", text(config, R.id.tv_all_test_num));
        TestBackend.idle(0);
        config.findViewById(R.id.btn_save).performClick();
        TestBackend.waitUntil(config::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Store store = store();
        synchronized (store) {
            com.google.gson.JsonObject saved = json(e, "config").getAsJsonObject();
            assertEquals(45, saved.get("examTime").getAsInt());
            assertEquals(2, e.testNum);
            assertEquals(5, e.totalScore, 0);
        }

        ExamConfigActivity again = openConfig();
        assertEquals("45", text(again, R.id.et_exam_time));
        // Both edited row values come back from the server into the same row positions.
        assertEquals("1", field(again, R.id.rlv_set_num, 0, R.id.et_second).getText().toString());
        assertEquals("4", field(again, R.id.rlv_set_score, 0, R.id.et_first).getText().toString());
    }

    @Test
    public void aVipReordersTheQuestionTypes() {
        // The third argument logs in a VIP; the next test, without it, sees the screen refuse.
        int me = TestBackend.login("13960000104", "exam123", true);
        // The fixture gives ATEST style 1 and PDTEST style 7, so the two rows start in the order
        // 1, 7.
        Store.Exam e = exam(me, "联考", 0, paper(me, "卷一", "ATEST", "PDTEST"));
        ExamQuestionTypeActivity types = setting("题型排序", ExamQuestionTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.rlv_exam_question_type);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Moving row 0 down swaps the two types, so the saved style list starts with the PDTEST
        // style, 7.
        list.getChildAt(0).findViewById(R.id.tv_down).performClick();
        types.findViewById(R.id.btn_save).performClick();
        TestBackend.waitUntil(types::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Store store = store();
        synchronized (store) {
            assertEquals(7, json(e, "styles").getAsJsonArray().get(0).getAsJsonObject().get("StyleID").getAsInt());
        }
    }

    /**
     * Without VIP status the screen shows a dialog, loads no types and hides the save button.
     */
    @Test
    public void questionTypeOrderIsForVipsOnly() {
        int me = login("13960000105");
        exam(me, "联考", 0, paper(me, "卷一", "ATEST", "PDTEST"));
        ExamQuestionTypeActivity types = setting("题型排序", ExamQuestionTypeActivity.class);
        // Waits 300 ms before looking, so the dialog has time to be shown.
        TestBackend.idle(300);
        assertNotNull(dialog(types).findViewById(R.id.tv_content));
        assertEquals(0, ((RecyclerView) types.findViewById(R.id.rlv_exam_question_type)).getAdapter().getItemCount());
        assertEquals(View.GONE, types.findViewById(R.id.btn_save).getVisibility());
    }

    /**
     * Keeps the view pressed during the click, as a finger tap does, and releases it afterwards.
     */
    private static void press(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** Each tap flips one switch on the server; a switch turned off stays usable. */
    @Test
    public void bothResultSwitchesAreSavedAndReadBack() {
        // A fresh exam starts with both switches off, going by the read-back checks below.
        int me = login("13960000106");
        Store.Exam e = exam(me, "联考", 0, paper(me, "卷一", "ATEST"));
        ExamResultSettingsActivity settings = setting("成绩显示设置", ExamResultSettingsActivity.class);
        TestBackend.idle(300);
        // Taps look_error, then look_detail, then look_error again. look_error is toggled twice
        // and ends at 0, and look_detail is toggled once and ends at 1.
        for (int id : new int[]{R.id.switch_look_error, R.id.switch_look_detail, R.id.switch_look_error}) {
            press(settings, id);
            TestBackend.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            // Clears the toast so the next wait needs a new "设置成功" rather than the one already
            // shown.
            ShadowToast.reset();
        }
        assertTrue(settings.findViewById(R.id.switch_look_error).isEnabled());
        Store store = store();
        synchronized (store) {
            assertEquals(0, e.isLookError);
            assertEquals(1, e.isLookDetail);
        }
        ExamResultSettingsActivity again = setting("成绩显示设置", ExamResultSettingsActivity.class);
        CompoundButton detail = again.findViewById(R.id.switch_look_detail);
        // The reopened screen loads its switches from the server, so the test waits for detail to
        // become checked.
        TestBackend.waitUntil(detail::isChecked);
        assertTrue(!((CompoundButton) again.findViewById(R.id.switch_look_error)).isChecked());
    }

    @Test
    public void aRefusedResultSwitchFlipsBack() {
        int me = login("13960000109");
        Store.Exam e = exam(me, "联考", 0, paper(me, "卷一", "ATEST"));
        ExamResultSettingsActivity settings = setting("成绩显示设置", ExamResultSettingsActivity.class);
        TestBackend.idle(300);
        Store store = store();
        synchronized (store) {
            // Removes the exam behind the open screen, so the server answers the next switch
            // change with "考试不存在".
            store.exams.remove(e.id);
        }
        press(settings, R.id.switch_look_detail);
        TestBackend.waitUntil(() -> "考试不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the switch must be back in its earlier off state.
        assertTrue(!((CompoundButton) settings.findViewById(R.id.switch_look_detail)).isChecked());
    }

    @Test
    public void offlineTheResultSwitchFlipsBack() {
        int me = login("13960000107");
        exam(me, "联考", 0, paper(me, "卷一", "ATEST"));
        ExamResultSettingsActivity settings = setting("成绩显示设置", ExamResultSettingsActivity.class);
        TestBackend.idle(300);
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app shows its network toast right away, which is why no wait
        // is needed before the assertion.
        shadowOf(manager).setActiveNetworkInfo(null);
        CompoundButton error = settings.findViewById(R.id.switch_look_error);
        press(settings, R.id.switch_look_error);
        assertEquals("请检查网络是否通畅", ShadowToast.getTextOfLatestToast());
        // The tap does not stick while offline.
        assertTrue(!error.isChecked());
    }
}
