/*
 * Tests the online practice flow: the paper homepage menu, the practice web page's JavaScript
 * bridge, wrong-answer, favourite and note lists, and the wrong-answer removal rule. Each test
 * starts from a fresh logged-in user with one paper holding one question. Papers and questions are
 * put into the Store directly through AddTestTest.newPaper and addTest, and OfflineTest uses
 * addTest and row too. Most tests tap a row found by row(), build the activity the app tried to
 * start, and compare the URL its WebView loaded with one built by web().
 */
package com.example.android_ksbao_stsq.practice;

import static com.example.android_ksbao_stsq.question.AddTestTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.activity.DoTestSettingActivity;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.MyPaperExerciseActivity;
import com.example.android_ksbao_stsq.mvp.activity.MyTestExerciseActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperPayActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperWebActivity;
import com.example.android_ksbao_stsq.question.AddTestTest;
import com.example.android_ksbao_stsq.question.EditTestTest;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Store;

/** F1-F8: practice from the paper homepage, the web page's bridge, wrong answers, favourites, notes. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PracticeTest {

    /**
     * The start of every practice page URL; web() appends the user id, the guid and the
     * page-specific query to it.
     */
    private static final String WEB = "https://api.example/stWebNew/vue/index.html?userID=";
    /**
     * Static, so phone numbers stay distinct across every test of the class, as in the other test
     * classes.
     */
    private static int phone = 0;
    private int userId, paperId, testId;

    @Before
    public void paperWithAQuestion() {
        // TestBackend.login returns the new user's id, which the Store keys and the expected URLs
        // use.
        userId = TestBackend.login("139530000" + (10 + phone++), "pwd123");
        paperId = AddTestTest.newPaper(userId);
        testId = addTest(paperId, 0);
    }

    /**
     * Adds a question to the paper straight into the Store, taking its type, style id and JSON
     * from row type of EditTestTest.TESTS, and returns the new question id.
     */
    static int addTest(int paperId, int type) {
        Store s = TestBackend.server().store();
        synchronized (s) {
            Store.Test t = new Store.Test();
            t.id = s.nextId();
            t.paperId = paperId;
            t.type = EditTestTest.TESTS[type][0];
            // The style id is kept as text in TESTS, so it is parsed here; a row whose style id is
            // not a whole number throws NumberFormatException.
            t.styleId = Integer.parseInt(EditTestTest.TESTS[type][1]);
            t.json = EditTestTest.TESTS[type][2];
            s.tests.put(t.id, t);
            return t.id;
        }
    }

    /** The PaperInfoBean of the paper as the user's test bank list hands it to the homepage. */
    static PaperInfoBean info(int paperId) throws Exception {
        // Builds the request from base_url with the client flag, the current user id and guid from
        // MmkvUtil, and the paper id.
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "api/getPaperInfoById?client=1&userID="
                + MmkvUtil.getInstance().getUserId() + "&guid=" + MmkvUtil.getInstance().getGuid() + "&paperID=" + paperId);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            // Only the first element of the reply's data array is turned into the bean; an empty
            // array makes get(0) throw.
            return new Gson().fromJson(reply.getAsJsonArray("data").get(0), PaperInfoBean.class);
        }
    }

    /** The row of a list whose text (anywhere inside) equals text. */
    static View row(Activity activity, int listId, String text) {
        // Waits, letting a frame run on each try, until some view under the list shows text; it
        // then climbs from that view to the list's direct child, which is the whole item view.
        RecyclerView list = activity.findViewById(listId);
        TestBackend.waitUntil(() -> {
            AddTestTest.frame();
            return find(list, text) != null;
        });
        // The match must be the exact text, so "错题：1题" does not match a row that shows "错题：2题".
        View hit = find(list, text);
        while (hit.getParent() != list) hit = (View) hit.getParent();
        return hit;
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose whole text
     * equals text, or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private Activity homepage(int paper) throws Exception {
        // The homepage gets the paper as the "paper" extra, the same bean that info() reads from
        // the backend.
        return Robolectric.buildActivity(PaperHomepageActivity.class, new Intent().putExtra("paper", info(paper))).setup().get();
    }

    /** The address the practice page is opened with, as PaperWebActivity loads it. */
    private static String loaded(Intent intent) {
        // Fails unless the app tried to open PaperWebActivity, then builds that activity from the
        // same intent to learn which URL it loads.
        assertEquals(PaperWebActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(PaperWebActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private String web(String rest) {
        // With user id 7 and guid g, web("&&paperID=3") gives the WEB prefix followed by
        // "7&&guid=g&&paperID=3".
        return WEB + userId + "&&guid=" + MmkvUtil.getInstance().getGuid() + rest;
    }

    @Test
    public void practiceInOrderOpensTheChapterPageWithTheUsersIds() throws Exception {
        // The three homepage entries open the chapter menu, random and simulated exam pages
        // respectively.
        Activity home = homepage(paperId);
        click(row(home, R.id.rlv_paper_menu, "顺序练习"));
        assertEquals(web("&&fromUrl=chapterMenu.html&&paperID=" + paperId), loaded(shadowOf(home).getNextStartedActivity()));
        click(row(home, R.id.rlv_paper_menu, "随机练习"));
        assertEquals(web("&&fromUrl=randomExam.html&&paperID=" + paperId), loaded(shadowOf(home).getNextStartedActivity()));
        click(row(home, R.id.rlv_paper_menu, "模拟考试"));
        assertEquals(web("&&fromUrl=simulatedExam.html&&paperID=" + paperId), loaded(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void aPaidPaperNotBoughtOnlyPreviewsUntilBought() throws Exception {
        // The paid paper belongs to another user; this user reaches it only through the collection
        // entry set below.
        int paid = AddTestTest.newPaper(TestBackend.server().addUser("13953999999", "x"));
        addTest(paid, 2);
        Store s = TestBackend.server().store();
        synchronized (s) {
            s.papers.get(paid).payPaper = 1;
            s.collects(userId).put(paid, 0);
        }
        Activity home = homepage(paid);
        click(row(home, R.id.rlv_paper_menu, "顺序练习"));
        // The choice between preview and practice waits on the backend, so the test waits for the
        // started activity instead of reading it at once.
        TestBackend.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Without a purchase, sequential practice opens the preview page.
        assertEquals(web("&&fromUrl=previewTest.html&&paperID=" + paid), loaded(shadowOf(home).getNextStartedActivity()));
        click(row(home, R.id.rlv_paper_menu, "随机练习"));
        // Random practice is refused for an unbought paid paper.
        TestBackend.waitUntil(() -> "付费试卷需购买才能使用此功能".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (s) {
            // Recording the purchase in the Store is enough for the next menu tap to open the full
            // page.
            s.purchases(userId).add(paid);
        }
        click(row(home, R.id.rlv_paper_menu, "模拟考试"));
        TestBackend.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(web("&&fromUrl=simulatedExam.html&&paperID=" + paid), loaded(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void aPaperWithoutQuestionsCannotBePractised() throws Exception {
        Activity home = homepage(AddTestTest.newPaper(userId));
        click(row(home, R.id.rlv_paper_menu, "顺序练习"));
        assertEquals("该试卷暂无试题，请先添加试题", ShadowToast.getTextOfLatestToast());
        // The empty paper shows a toast and no page is started.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void thePagesBridgePaysLogsInClosesAndRefreshesTheWrongAnswers() throws Exception {
        synchronized (TestBackend.server().store()) {
            // A wrong-answer entry is keyed as "userId:testId".
            TestBackend.server().store().errors.add(userId + ":" + testId);
        }
        Activity errors = Robolectric.buildActivity(MyPaperExerciseActivity.class, new Intent().putExtra("from", "我的错题")).setup().get();
        // Waits for the wrong-answer list to show one wrong answer before the bridge calls, so the
        // later refresh has a visible change.
        row(errors, R.id.rlv_paper_exercise, "错题：1题");
        Activity web = Robolectric.buildActivity(PaperWebActivity.class, new Intent().putExtra("paperId", paperId)
                .putExtra("title", "试卷").putExtra("url", WEB + "{userID}&&guid={guid}")).setup().get();
        PaperWebActivity.OnAndroidTool bridge = (PaperWebActivity.OnAndroidTool)
                shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("onAndroidTool");
        // onPay opens the pay screen for the page's paper id.
        bridge.onPay();
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(PaperPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(paperId, pay.getIntExtra("paperId", 0));
        // onBackRefresh(1) opens the login screen, and onBackRefresh(0) further down closes the
        // page.
        bridge.onBackRefresh(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        int second = addTest(paperId, 2);
        synchronized (TestBackend.server().store()) {
            TestBackend.server().store().errors.add(userId + ":" + second);
        }
        // onRefreshList makes the wrong-answer list that is already open reload, and it then shows
        // the second wrong answer.
        bridge.onRefreshList();
        row(errors, R.id.rlv_paper_exercise, "错题：2题");
        bridge.onBackRefresh(0);
        assertTrue(web.isFinishing());
    }

    @Test
    public void wrongQuestionsAreListedPerPaperAndAllTogether() {
        int other = AddTestTest.newPaper(userId);
        int otherTest = addTest(other, 2);
        synchronized (TestBackend.server().store()) {
            TestBackend.server().store().errors.add(userId + ":" + testId);
            TestBackend.server().store().errors.add(userId + ":" + otherTest);
        }
        Activity errors = Robolectric.buildActivity(MyPaperExerciseActivity.class, new Intent().putExtra("from", "我的错题")).setup().get();
        click(row(errors, R.id.rlv_paper_exercise, "试卷" + other));
        // A per-paper row opens the question list filtered to the user's errors for that paper.
        assertEquals(web("&&fromUrl=testList.html&&type=userError&&paperID=" + other), loaded(shadowOf(errors).getNextStartedActivity()));
        // The "全部试题" row counts wrong answers across both papers, so it shows two.
        assertEquals("错题：2题", ((TextView) row(errors, R.id.rlv_paper_exercise, "全部试题").findViewById(R.id.tv_info)).getText().toString());
        click(row(errors, R.id.rlv_paper_exercise, "全部试题"));
        // The all-errors row opens its page with paper id -1.
        assertEquals(web("&&fromUrl=myAllError.html&&paperID=-1"), loaded(shadowOf(errors).getNextStartedActivity()));
    }

    @Test
    public void theRemovalRuleIsSavedAndShownAgain() {
        Activity errors = Robolectric.buildActivity(MyPaperExerciseActivity.class, new Intent().putExtra("from", "我的错题")).setup().get();
        click(errors.findViewById(R.id.base_tv_right));
        // The settings screen is built from the intent the list's right-hand text started.
        Activity setting = Robolectric.buildActivity(DoTestSettingActivity.class, shadowOf(errors).getNextStartedActivity()).setup().get();
        // Lets the saved setting load before the switch is checked as off.
        TestBackend.idle(50);
        Switch on = setting.findViewById(R.id.switch_del);
        assertFalse(on.isChecked());
        on.setChecked(true);
        ((EditText) setting.findViewById(R.id.et_num)).setText("3");
        click(setting.findViewById(R.id.btn_save));
        TestBackend.waitUntil(setting::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A second settings screen built afresh shows the saved switch and count.
        Activity again = Robolectric.buildActivity(DoTestSettingActivity.class).setup().get();
        TestBackend.waitUntil(() -> ((Switch) again.findViewById(R.id.switch_del)).isChecked());
        assertEquals("3", ((EditText) again.findViewById(R.id.et_num)).getText().toString());
        synchronized (TestBackend.server().store()) {
            // The count also reached the server as the user's errorLimit.
            assertEquals(3, TestBackend.server().store().users.get(userId).errorLimit);
        }
    }

    @Test
    public void aRemovalCountOutOfRangeIsRefused() {
        Activity setting = Robolectric.buildActivity(DoTestSettingActivity.class).setup().get();
        TestBackend.idle(50);
        ((Switch) setting.findViewById(R.id.switch_del)).setChecked(true);
        // Each case pairs a count typed into et_num with the toast that refuses it: empty, 1, a
        // fraction and 1000.
        String[][] cases = {{"", "请设置需要答对的次数"}, {"1", "次数必须大于1"}, {"1.5", "请输入正确的数字"}, {"1000", "次数不能大于999"}};
        for (String[] c : cases) {
            ((EditText) setting.findViewById(R.id.et_num)).setText(c[0]);
            click(setting.findViewById(R.id.btn_save));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No case is saved, so the screen stays open.
        assertFalse(setting.isFinishing());
    }

    @Test
    public void collectedQuestionsOpenPerPaperAndInThePage() {
        synchronized (TestBackend.server().store()) {
            // A favourite is keyed as "userId:testId:0", like a note.
            TestBackend.server().store().favs.add(userId + ":" + testId + ":0");
        }
        Activity favs = Robolectric.buildActivity(MyPaperExerciseActivity.class, new Intent().putExtra("from", "我的收藏")).setup().get();
        click(row(favs, R.id.rlv_paper_exercise, "试卷" + paperId));
        // Tapping the paper row opens that paper's question list, built here from the intent the
        // favourites screen started.
        Activity tests = Robolectric.buildActivity(MyTestExerciseActivity.class, shadowOf(favs).getNextStartedActivity()).setup().get();
        click(row(tests, R.id.rlv_test_exercise, "单选一"));
        // The header shows the question count and the paper title.
        assertEquals("共1题 | 试卷" + paperId, ((TextView) tests.findViewById(R.id.tv_info)).getText().toString());
        // A favourite opens the question list filtered to favourites, carrying the question id and
        // the paper id.
        assertEquals(web("&&fromUrl=testList.html&&type=userFav&&allTestID=" + testId + "&&paperID=" + paperId),
                loaded(shadowOf(tests).getNextStartedActivity()));
    }

    @Test
    public void notesOpenInThePageAndCanBeDeleted() {
        synchronized (TestBackend.server().store()) {
            TestBackend.server().store().notes.put(userId + ":" + testId + ":0", "记住这题");
        }
        Activity notes = Robolectric.buildActivity(MyPaperExerciseActivity.class, new Intent().putExtra("from", "我的笔记")).setup().get();
        click(row(notes, R.id.rlv_paper_exercise, "笔记：1题"));
        Activity tests = Robolectric.buildActivity(MyTestExerciseActivity.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        // The note row is found by the note's own text.
        View note = row(tests, R.id.rlv_test_exercise, "记住这题");
        click(note.findViewById(R.id.ly_note));
        assertEquals(web("&&fromUrl=testList.html&&type=userNote&&allTestID=" + testId + "&&paperID=" + paperId),
                loaded(shadowOf(tests).getNextStartedActivity()));
        click(note.findViewById(R.id.iv_note_del));
        // Deletion is confirmed by a toast and by the list becoming empty.
        TestBackend.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.waitUntil(() -> ((RecyclerView) tests.findViewById(R.id.rlv_test_exercise)).getChildCount() == 0);
        synchronized (TestBackend.server().store()) {
            // Passes when the note's key is gone from the Store, whether or not other notes
            // remain.
            assertTrue(TestBackend.server().store().notes.isEmpty() || !TestBackend.server().store().notes.containsKey(userId + ":" + testId + ":0"));
        }
    }
}
