/*
 * Exercises the offline-paper screens end to end against the test backend's Store, covering
 * download, the listing, update, delete and practice from the device copy. Each test first calls
 * login, which makes a fresh user, sets its VIP expiry in the Store, signs in through
 * LoginActivity and gives the user one paper with two questions. offlineList, download and update
 * then drive the real activities by tapping rows found with PracticeTest.row. The tests check
 * results both in the Store and in GreenDaoManager's local database. Store fields are read and
 * written only inside synchronized blocks on the Store, the same lock the backend code is given.
 */
package com.example.android_ksbao_stsq.practice;

import static com.example.android_ksbao_stsq.practice.PracticeTest.addTest;
import static com.example.android_ksbao_stsq.practice.PracticeTest.row;
import static com.example.android_ksbao_stsq.question.AddTestTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.db.GreenDaoManager;
import com.example.android_ksbao_stsq.db.bean.HistoryAnswer;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.OfflineDownloadActivity;
import com.example.android_ksbao_stsq.mvp.activity.OfflinePaperActivity;
import com.example.android_ksbao_stsq.mvp.activity.OfflinePaperInfoActivity;
import com.example.android_ksbao_stsq.mvp.activity.OfflineWebActivity;
import com.example.android_ksbao_stsq.question.AddTestTest;
import com.example.android_ksbao_stsq.util.EncryptionAndDeciphering;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Store;

/** F9-F13: offline papers: download, list, update, delete and practise from the local database. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OfflineTest {

    /**
     * Static, so it keeps counting across every test of the class and each login gets a phone
     * number no earlier login used.
     */
    private static int phone = 0;
    /**
     * Both are set by login and read by download, update and the tests; a second login in one test
     * replaces both with the new user's ids.
     */
    private int userId, paperId;

    /** Logs in through LoginActivity with an account that is VIP (or not) on the stand-in. */
    private void login(boolean vip) {
        // phone 0 gives "13954000010" and phone 1 gives "13954000011"; the number keeps eleven
        // digits only while phone stays below 90.
        String number = "139540000" + (10 + phone++);
        userId = TestBackend.server().addUser(number, IUtil.md5("pwd123"));
        Store s = TestBackend.server().store();
        synchronized (s) {
            // A VIP expiry one day (86,400,000 ms) after now makes the account a VIP; 0 makes it a
            // non-VIP.
            s.users.get(userId).vipExpire = vip ? System.currentTimeMillis() + 86_400_000L : 0;
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(number);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pwd123");
        click(login.findViewById(R.id.btn_login));
        // The test waits for LoginActivity to finish, and only then treats the sign-in as done and
        // goes on to use the user's session.
        TestBackend.waitUntil(login::isFinishing);
        TestBackend.idle(100);
        // The paper gets questions of TESTS rows 0 and 3, in that order, so the downloaded array
        // holds two entries and its second is the row-3 type.
        paperId = AddTestTest.newPaper(userId);
        addTest(paperId, 0);
        addTest(paperId, 3);
    }

    /**
     * Returns the view with id from the first attached DialogFragment whose dialog holds it, or
     * null when no shown dialog has it.
     */
    private static View dialogView(FragmentActivity activity, int id) {
        // Lets the dialog opened by the previous tap get attached before the fragments are
        // searched.
        TestBackend.idle(20);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private FragmentActivity offlineList() {
        return Robolectric.buildActivity(OfflinePaperActivity.class).setup().get();
    }

    /** Downloads the paper from OfflineDownloadActivity as opened from the list's add icon. */
    private void download(FragmentActivity list, int paper, String password) {
        // The add icon only records an intent here, so the download screen is built by hand from
        // the intent the list started.
        click(list.findViewById(R.id.base_iv_right));
        FragmentActivity down = Robolectric.buildActivity(OfflineDownloadActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Rows are titled "试卷" plus the id because AddTestTest.newPaper names every paper that
        // way.
        click(row(down, R.id.rlv_download, "试卷" + paper).findViewById(R.id.ly_right_download));
        // A null password skips the password dialog, for papers that do not ask for one.
        if (password != null) {
            ((EditText) dialogView(down, R.id.et_content)).setText(password);
            click(dialogView(down, R.id.btn_next));
        }
        // Success is judged from the server side, that is, once the Store's offline list for the
        // user holds the paper.
        TestBackend.waitUntil(() -> {
            synchronized (TestBackend.server().store()) {
                return TestBackend.server().store().offline(userId).contains(paper);
            }
        });
    }

    /**
     * Opens the row's more menu, taps update, checks the warning text and confirms, then waits
     * until the local database has the paper.
     */
    private void update(FragmentActivity list, int paper) {
        View item = row(list, R.id.rlv_offline, "试卷" + paper);
        click(item.findViewById(R.id.tv_more));
        // The row is looked up again after the first tap, and row() lets a frame run before it
        // searches.
        click(row(list, R.id.rlv_offline, "试卷" + paper).findViewById(R.id.tv_update));
        assertEquals("更新试题将会清空该试卷的做题记录", ((TextView) dialogView(list, R.id.tv_content)).getText().toString());
        click(dialogView(list, R.id.btn_confirm));
        TestBackend.waitUntil(() -> GreenDaoManager.getInstance().getLocalPaper(userId, paper) != null);
    }

    @Test
    public void aDownloadedPaperLandsLocallyAndAnUpdateClearsItsHistory() {
        login(true);
        FragmentActivity list = offlineList();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download(list, paperId, null);
        GreenDaoManager db = GreenDaoManager.getInstance();
        TestBackend.waitUntil(() -> db.getLocalPaper(userId, paperId) != null);
        String path = db.getLocalPaper(userId, paperId).getJsonPath();
        // The question file is stored under a paper folder and named after the paper id.
        assertTrue(path.endsWith("paper/" + paperId + ".txt"));
        // The file content is enciphered, so it is run through EncryptionAndDeciphering before it
        // is parsed as a JSON array.
        JsonArray tests = JsonParser.parseString(EncryptionAndDeciphering.decipherFileTOContent(new File(path))).getAsJsonArray();
        // Index 1 holds the question added from TESTS row 3 in login.
        assertEquals("TKTEST", tests.get(1).getAsJsonObject().get("Type").getAsString());
        TestBackend.waitUntil(() -> ((TextView) row(list, R.id.rlv_offline, "试卷" + paperId).findViewById(R.id.tv_info))
                .getText().toString().startsWith("共2题   下载时间："));

        // A made-up answer record for this user and paper, which the update must clear.
        HistoryAnswer old = new HistoryAnswer();
        old.setUserId(userId);
        old.setPaperId(paperId);
        old.setAnswerJson("{}");
        db.insertHistoryAnswer(old);
        View item = row(list, R.id.rlv_offline, "试卷" + paperId);
        click(item.findViewById(R.id.tv_more));
        // The update is done inline rather than through update(), because update() waits for a
        // local paper that already exists here and so would not wait at all.
        click(row(list, R.id.rlv_offline, "试卷" + paperId).findViewById(R.id.tv_update));
        click(dialogView(list, R.id.btn_confirm));
        TestBackend.waitUntil(() -> db.getHistoryAnswer(userId, paperId) == null);
        // A newly built list shows that the updated paper is still on the device with its two
        // questions.
        FragmentActivity again = offlineList();
        assertTrue(((TextView) row(again, R.id.rlv_offline, "试卷" + paperId).findViewById(R.id.tv_info))
                .getText().toString().startsWith("共2题   下载时间："));
    }

    @Test
    public void aPaperWithAPasswordNeedsTheRightOne() {
        login(true);
        // The locked paper belongs to another user, so this user reaches it only through the
        // collection entry set below.
        int locked = AddTestTest.newPaper(TestBackend.server().addUser("13954999999", "x"));
        Store s = TestBackend.server().store();
        synchronized (s) {
            s.papers.get(locked).isLimitShare = 1;
            Store.ShareCode code = new Store.ShareCode();
            code.code = "8888";
            s.papers.get(locked).codes.add(code);
            // Collecting the paper puts it in the user's download list; the share code is the
            // password the download must be given.
            s.collects(userId).put(locked, 0);
        }
        FragmentActivity list = offlineList();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(list.findViewById(R.id.base_iv_right));
        FragmentActivity down = Robolectric.buildActivity(OfflineDownloadActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        click(row(down, R.id.rlv_download, "试卷" + locked).findViewById(R.id.ly_right_download));
        // An empty password is refused at once, without waiting.
        click(dialogView(down, R.id.btn_next));
        assertEquals("请输入试卷密码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialogView(down, R.id.et_content)).setText("1234");
        click(dialogView(down, R.id.btn_next));
        // A wrong password is refused only after a reply comes back, so the test waits for the
        // toast.
        TestBackend.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialogView(down, R.id.et_content)).setText("8888");
        click(dialogView(down, R.id.btn_next));
        TestBackend.waitUntil(() -> {
            synchronized (s) {
                return s.offline(userId).contains(locked);
            }
        });
    }

    @Test
    public void downloadingIsForVipsAndAtMostFivePapers() {
        // A non-VIP tapping the add icon gets the VIP tip dialog and no download screen.
        login(false);
        FragmentActivity list = offlineList();
        click(list.findViewById(R.id.base_iv_right));
        assertEquals(getString(R.string.show_vip_tip), ((TextView) dialogView(list, R.id.tv_content)).getText().toString());
        assertNull(shadowOf(list).getNextStartedActivity());
        // Logs in a second time, which makes a new VIP user whose paper and user ids replace the
        // first ones.
        login(true);
        Store s = TestBackend.server().store();
        synchronized (s) {
            // Fills the user's offline list in the Store directly to the five-paper limit.
            for (int i = 0; i < 5; i++) s.offline(userId).add(AddTestTest.newPaper(userId));
        }
        FragmentActivity full = offlineList();
        // The limit check is made only once the list has loaded all five rows.
        TestBackend.waitUntil(() -> ((RecyclerView) full.findViewById(R.id.rlv_offline)).getChildCount() == 5);
        click(full.findViewById(R.id.base_iv_right));
        assertEquals(getString(R.string.offline_max), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aDeletedPaperLeavesTheServerAndTheDevice() {
        login(true);
        // The paper is listed as offline on the server only; the device has no copy until update()
        // runs.
        synchronized (TestBackend.server().store()) {
            TestBackend.server().store().offline(userId).add(paperId);
        }
        FragmentActivity list = offlineList();
        // The update puts a local copy on the device, so the delete below has both a server entry
        // and a device record to remove.
        update(list, paperId);
        click(row(list, R.id.rlv_offline, "试卷" + paperId).findViewById(R.id.tv_del));
        assertEquals("删除试卷将会清空该试卷的所有数据，需要重新下载", ((TextView) dialogView(list, R.id.tv_content)).getText().toString());
        click(dialogView(list, R.id.btn_confirm));
        TestBackend.waitUntil(() -> GreenDaoManager.getInstance().getLocalPaper(userId, paperId) == null);
        synchronized (TestBackend.server().store()) {
            assertTrue(TestBackend.server().store().offline(userId).isEmpty());
        }
        // The row is also gone from the list shown on screen.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rlv_offline)).getChildCount());
    }

    @Test
    public void anOfflinePaperIsPractisedFromTheLocalCopyThroughTheBridge() {
        login(true);
        synchronized (TestBackend.server().store()) {
            TestBackend.server().store().offline(userId).add(paperId);
        }
        FragmentActivity list = offlineList();
        update(list, paperId);
        // Tapping the paper row opens its info screen, but only because the update has made a
        // local copy.
        click(row(list, R.id.rlv_offline, "试卷" + paperId));
        Activity info = Robolectric.buildActivity(OfflinePaperInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("试卷" + paperId, ((TextView) info.findViewById(R.id.tv_paper_title)).getText().toString());
        click(row(info, R.id.rlv_offline_menu, "随机练习"));
        Activity web = Robolectric.buildActivity(OfflineWebActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // The page is a bundled asset, and its query carries the user id, the paper id and the
        // practice mode chosen.
        assertEquals("file:///android_asset/dist/index.html?userId=" + userId + "&&paperId=" + paperId + "&&from=randomTest#/",
                shadowOf(view).getLastLoadedUrl());
        String page = shadowOf(view).getLastLoadedUrl();
        // A link to an outside address is not loaded in the WebView; the last loaded URL stays the
        // same and an activity is started with that address instead.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://outside.example/page");
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertEquals("https://outside.example/page", shadowOf(web).getNextStartedActivity().getDataString());
        OfflineWebActivity.OnAndroidTool bridge = (OfflineWebActivity.OnAndroidTool) shadowOf(view).getJavascriptInterface("onAndroidTool");
        // The bridge serves the questions from the local copy, so it returns the two questions
        // added in login.
        assertEquals(2, JsonParser.parseString(bridge.getPaperJson(userId, paperId)).getAsJsonArray().size());
        bridge.upHistoryAnswer(userId, paperId, "{\"1\":\"A\"}");
        bridge.upErrorAnswer(userId, paperId, "[1]");
        bridge.upUserSetting(userId, "{\"showExplain\":true}");
        TestBackend.idle(20);
        // A second error upload replaces the first, so reading it back afterwards gives the empty
        // list.
        bridge.upErrorAnswer(userId, paperId, "[]");
        TestBackend.idle(20);
        assertEquals("{\"1\":\"A\"}", bridge.getHistoryAnswer(userId, paperId));
        assertEquals("[]", bridge.getErrorAnswer(userId, paperId));
        assertEquals("{\"showExplain\":true}", bridge.getUserSetting(userId));
    }

    @Test
    public void aPaperNotYetUpdatedCannotBePractised() {
        login(true);
        synchronized (TestBackend.server().store()) {
            TestBackend.server().store().offline(userId).add(paperId);
        }
        FragmentActivity list = offlineList();
        // The paper is on the server's offline list but not on the device, so tapping it shows a
        // toast and starts nothing.
        click(row(list, R.id.rlv_offline, "试卷" + paperId));
        assertEquals("没有本地记录，请先更新试卷", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
