/*
 * Covers the exam registration settings screen, its applicant list, and the score statistics
 * screens. Each test logs in its own phone number and, through ExamFixture, creates 期中考试 with one
 * paper. It then opens the exam homepage and reaches the screen from its menu, with next building
 * the started activity. The Before/After pair pins the default time zone to Asia/Shanghai and
 * restores it afterwards, and the stored UTC times asserted below depend on that. Changes are
 * confirmed by waiting for the 设置成功 toast, then checked in the Store under its lock and read back
 * by opening a fresh settings screen.
 */
package com.example.android_ksbao_stsq.exam;

import static com.example.android_ksbao_stsq.exam.ExamFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.mvp.activity.ExamApplyActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamApplyManagementActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamStatisticsActivity;
import com.example.android_ksbao_stsq.mvp.activity.ExamStatisticsDetailsActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperWebActivity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

/** Registration (on/off, stop, time window, share, applicants) and score statistics of an exam. */
@RunWith(AppTestRunner.class)
public class ExamApplyTest {

    /**
     * The default zone from before each test, kept so restoreTime can put it back and later tests
     * do not run in Shanghai time.
     */
    private TimeZone zone;

    /** The phone keeps China time, as the stand-in reads the times the app sends. */
    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    /**
     * Logs in with the exam password, creates the exam with one paper, and returns the Store.Exam
     * so tests can assert its fields.
     */
    private static Store.Exam examOf(String phone) {
        int me = TestBackend.login(phone, "exam123");
        return exam(me, "期中考试", 0, paper(me, "语文", "ATEST"));
    }

    /**
     * Opens the exam homepage, taps the named menu item, and builds the activity that the tap
     * started.
     */
    private static <T extends android.app.Activity> T fromHome(String menu, Class<T> type) {
        ExamHomepageActivity home = openExam(0);
        clickMenu(home, R.id.rlv_exam_menu, menu);
        return next(home, type);
    }

    /**
     * The 300 ms idle lets the screen load the stored settings, so a second call reads back what
     * an earlier one saved.
     */
    private static ExamApplyActivity applySettings() {
        ExamApplyActivity apply = fromHome("报名设置", ExamApplyActivity.class);
        TestBackend.idle(300);
        return apply;
    }

    /**
     * Keeps the view pressed while its click handlers run, as during a real tap, then releases it.
     */
    private static void press(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /**
     * Resets the toasts after a match, so the next wait cannot be satisfied by this same toast.
     */
    private static void waitForSet() {
        TestBackend.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static boolean checked(android.app.Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /** Opens the date picker of the label and confirms the given time. */
    private static void pick(android.app.Activity activity, int label, int year, int month, int day, int hour) {
        activity.findViewById(label).performClick();
        // The idle lets the picker dialog show before it is fetched as the latest dialog.
        TestBackend.idle(0);
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.np_year, R.id.np_month, R.id.np_day, R.id.np_hour, R.id.np_minute};
        // Minutes are always set to 0, so a pick of hour 9 reads as 09:00.
        int[] values = {year, month, day, hour, 0};
        for (int i = 0; i < ids.length; i++) ((NumberPicker) picker.findViewById(ids[i])).setValue(values[i]);
        picker.findViewById(R.id.tv_picker_confirm).performClick();
    }

    @Test
    public void registrationIsTurnedOnAndStoppedAndReadBack() {
        Store.Exam e = examOf("13960000201");
        ExamApplyActivity apply = applySettings();
        // Turning registration on reveals the settings panel below it.
        press(apply, R.id.switch_only_apply);
        waitForSet();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ly_apply_settings).getVisibility());
        // Stopping registration disables the time-window switch, so the two options cannot both be
        // on.
        press(apply, R.id.switch_stop_apply);
        waitForSet();
        assertFalse(apply.findViewById(R.id.switch_apply_time).isEnabled());
        Store store = store();
        synchronized (store) {
            assertEquals(1, e.isApply);
            assertEquals(1, e.isStopApply);
        }
        // A fresh screen shows both switches on, read back from the backend.
        ExamApplyActivity again = applySettings();
        assertTrue(checked(again, R.id.switch_only_apply));
        assertTrue(checked(again, R.id.switch_stop_apply));
    }

    @Test
    public void offlineTheRegistrationSwitchFlipsBack() {
        examOf("13960000202");
        ExamApplyActivity apply = applySettings();
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app report no connection. The click is refused
        // locally with a toast, and the switch returns to unchecked.
        shadowOf(manager).setActiveNetworkInfo(null);
        press(apply, R.id.switch_only_apply);
        assertEquals("请检查网络是否通畅", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(apply, R.id.switch_only_apply));
    }

    @Test
    public void theRegistrationWindowIsSwitchedOnAndItsEndPicked() {
        Store.Exam e = examOf("13960000203");
        ExamApplyActivity apply = applySettings();
        press(apply, R.id.switch_apply_time);
        waitForSet();
        // With the time window on, the stop switch is disabled in turn.
        assertFalse(apply.findViewById(R.id.switch_stop_apply).isEnabled());
        // Picks June 1, 2098, 09:00 local time as the end of the window, and the label shows it in
        // the same local form.
        pick(apply, R.id.tv_end_time, 2098, 6, 1, 9);
        waitForSet();
        assertEquals("2098-06-01 09:00", ((TextView) apply.findViewById(R.id.tv_end_time)).getText().toString());
        Store store = store();
        synchronized (store) {
            assertEquals(1, e.applyType);
            assertEquals(1, e.isApply);
            // The end is stored in UTC: 09:00 in Asia/Shanghai, which is UTC+8, is 01:00Z on the
            // same day. This holds only because chinaTime set the default zone.
            assertEquals("2098-06-01T01:00:00.000Z", e.applyEndTime);
        }
        ExamApplyActivity again = applySettings();
        assertTrue(checked(again, R.id.switch_apply_time));
        assertEquals("2098-06-01 09:00", ((TextView) again.findViewById(R.id.tv_end_time)).getText().toString());
    }

    @Test
    public void pickedTimesMustKeepStartBeforeEndAndAfterNow() {
        examOf("13960000204");
        ExamApplyActivity apply = applySettings();
        press(apply, R.id.switch_apply_time);
        waitForSet();
        // A start in 2099 is later than the preset end, which is refused first. A start in 2019 is
        // in the past, and an end in 2019 falls before the start. Each refusal is a toast shown at
        // once, without any wait.
        pick(apply, R.id.tv_start_time, 2099, 1, 1, 0);
        assertEquals("开始时间需小于结束时间", ShadowToast.getTextOfLatestToast());
        pick(apply, R.id.tv_start_time, 2019, 1, 1, 0);
        assertEquals("开始时间需大于当前时间", ShadowToast.getTextOfLatestToast());
        pick(apply, R.id.tv_end_time, 2019, 1, 1, 0);
        assertEquals("结束时间需大于开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingTheRegistrationWithoutWeChatSaysSo() {
        examOf("13960000205");
        ExamApplyActivity apply = applySettings();
        apply.findViewById(R.id.rl_send_exam).performClick();
        // With no WeChat available on the test device, the share row only shows the toast_wx text.
        assertEquals(apply.getString(R.string.toast_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApplicantIsDeletedAfterConfirming() {
        Store.Exam e = examOf("13960000206");
        Store store = store();
        synchronized (store) {
            // Adds two applicants with user ids 9001 and 9002 and phones ending 0901 and 0902,
            // stored as field-name maps.
            for (int id = 1; id <= 2; id++) {
                java.util.Map<String, Object> a = new java.util.LinkedHashMap<>();
                a.put("UserID", 9000 + id);
                a.put("UserName", "考生" + id);
                a.put("UserNumber", "1396000090" + id);
                a.put("OperateTime", Store.now());
                e.applies.add(a);
            }
        }
        ExamApplyActivity apply = applySettings();
        apply.findViewById(R.id.rl_apply_detail).performClick();
        ExamApplyManagementActivity list = next(apply, ExamApplyManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.rlv_apply_list);
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list gives it real bounds, so its first row exists as child
        // 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(0).findViewById(R.id.tv_del).performClick();
        View confirm = dialog(list);
        assertEquals("删除后该考生报名失效，确定删除？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        synchronized (store) {
            assertEquals(1, e.applies.size());
            // Deleting the first row leaves only the second applicant, both in the list and in the
            // Store.
            assertEquals(9002, e.applies.get(0).get("UserID"));
        }
    }

    /** Statistics list (best attempt, name or number), one examinee's attempts, one attempt's answer sheet. */
    @Test
    public void scoresAreListedPerExamineeDownToOneAnswerSheet() {
        Store.Exam e = examOf("13960000207");
        BackendServer server = TestBackend.server();
        int a = server.addUser("13960000901", "x"), b = server.addUser("13960000902", "x");
        // Examinee a has two attempts (80 and 90) and b has one (70), each a Record with 10 of 10
        // questions done.
        int[][] attempts = {{a, 80}, {a, 90}, {b, 70}};
        Store store = store();
        synchronized (store) {
            for (int[] t : attempts) {
                Store.Record r = new Store.Record();
                r.id = store.nextId();
                r.examId = e.id;
                r.userId = t[0];
                r.score = t[1];
                r.totalNum = 10;
                r.currentTestDo = 10;
                r.accuracy = t[1];
                r.endTime = Store.now();
                store.records.add(r);
            }
        }
        ExamStatisticsActivity stats = fromHome("成绩统计", ExamStatisticsActivity.class);
        RecyclerView rows = stats.findViewById(R.id.rlv_statistics);
        // The list has one row per examinee, so three records give two rows.
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // The first row shows a's masked phone with the count of two attempts, and the best score
        // of 90 rather than the last one.
        assertEquals("139****0901(2)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("成绩：90分", ((TextView) rows.getChildAt(0).findViewById(R.id.exam_score)).getText().toString());
        // The checkbox switches titles from phone to name. The layout is run again so the rebound
        // rows are read.
        stats.findViewById(R.id.cb_show_name).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        assertEquals("用户0901(2)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        rows.getChildAt(0).performClick();
        ExamStatisticsDetailsActivity details = next(stats, ExamStatisticsDetailsActivity.class);
        RecyclerView tries = details.findViewById(R.id.rlv_statistics);
        // a's details list both of that user's attempts, with name and masked phone in the header.
        TestBackend.waitUntil(() -> tries.getAdapter().getItemCount() == 2);
        assertEquals("用户0901", ((TextView) details.findViewById(R.id.user_name)).getText().toString());
        assertEquals("139****0901", ((TextView) details.findViewById(R.id.user_number)).getText().toString());

        tries.measure(0, 0);
        tries.layout(0, 0, 1080, 2000);
        // Tapping the second attempt opens the web answer sheet. Its url ends with the id of the
        // 90-point record, and it carries no paperId extra.
        tries.getChildAt(1).performClick();
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(PaperWebActivity.class.getName(), web.getComponent().getClassName());
        int second;
        synchronized (store) {
            second = store.records.stream().filter(r -> r.examId == e.id && r.score == 90).findFirst().get().id;
        }
        assertTrue(web.getStringExtra("url").endsWith("fromUrl=checkExamResualt.html&&recordID=" + second));
        assertFalse(web.hasExtra("paperId"));
    }
}
