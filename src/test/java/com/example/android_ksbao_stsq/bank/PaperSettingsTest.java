/*
 * Drives the owner's share-settings, category and question-type screens of a paper through
 * Robolectric, and checks each result both on screen and in the backend Store. Each test logs in
 * its own phone number, seeds papers with Bank, and opens the paper homepage with
 * PaperHomepageTest.open. It then reaches the sub-screen through the homepage menu. Started
 * activities are not launched by themselves, so the helpers build each one from the intent that
 * Bank.started returns. Store objects are read and written only while holding the lock on
 * Bank.store(), and every later TestBackend.login call switches the acting user, so the order of
 * logins matters.
 */
package com.example.android_ksbao_stsq.bank;

import static com.example.android_ksbao_stsq.bank.Bank.click;
import static com.example.android_ksbao_stsq.bank.Bank.dialog;
import static com.example.android_ksbao_stsq.bank.Bank.find;
import static com.example.android_ksbao_stsq.bank.Bank.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.LabelActivity;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperQuestionTypeActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperSearchActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperShareSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** 分享设置 (category included) and 题型设置 of my paper, and another user opening it with a share password. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PaperSettingsTest {

    /**
     * Opens 分享设置 from the homepage menu and builds the started settings screen from its intent.
     * The 200 ms idle lets the screen's first load finish, so callers read switches and lists that
     * already show the stored state.
     */
    private static PaperShareSettingsActivity settings(PaperHomepageActivity page) {
        click(page.findViewById(R.id.rlv_paper_menu), "分享设置");
        Intent intent = Bank.started(page, PaperShareSettingsActivity.class);
        PaperShareSettingsActivity a = Robolectric.buildActivity(PaperShareSettingsActivity.class, intent).setup().get();
        TestBackend.idle(200);
        return a;
    }

    /**
     * Scans the paper's share codes under the store lock and returns the first one with the given
     * type whose isVisible is 1, or null if there is none. In these tests type 0 is the code added
     * by btn_add_common and type 1 the one added by btn_add_temp, and null after a delete shows
     * the code is gone or hidden.
     */
    private static String code(Store.Paper p, int type) {
        synchronized (Bank.store()) {
            for (Store.ShareCode c : p.codes) if (c.type == type && c.isVisible == 1) return c.code;
        }
        return null;
    }

    /**
     * Logs in as another user, which replaces the current session, and puts the paper into that
     * user's collects with value 0. It then opens bank tab 1, taps the paper by title and waits
     * for the password input. The paper must require a password, or the wait never ends. The
     * MainActivity is returned so the caller can check what it starts after the password is
     * confirmed.
     */
    private static MainActivity collectAndOpen(String phone, Store.Paper p) {
        int id = TestBackend.login(phone, "bank123");
        synchronized (Bank.store()) {
            Bank.store().collects(id).put(p.id, 0);
        }
        MainActivity main = Bank.bankTab(1);
        click(main.findViewById(R.id.rlv_test_bank), p.title);
        TestBackend.waitUntil(() -> Bank.showing(R.id.et_input));
        return main;
    }

    /** Papers the paper search finds by the title. */
    private static int searchHits(String title) {
        // The search screen takes its query from the "type" and "text" extras, and both tests
        // search with type 0.
        Intent intent = new Intent().putExtra("type", 0).putExtra("text", title);
        PaperSearchActivity a = Robolectric.buildActivity(PaperSearchActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        // The adapter count is read only after the refresh spinner stops, because before that the
        // list can still be empty even when the paper matches.
        TestBackend.waitUntil(() -> !refresh.isRefreshing());
        return ((RecyclerView) a.findViewById(R.id.rlv_paper_search)).getAdapter().getItemCount();
    }

    @Test
    public void privateThenForbidCopyingAndAnotherUserIsRefusedTheCopy() {
        int me = TestBackend.login("13940000201", "bank123");
        Store.Paper p = Bank.paper(me, "设置试卷");
        // A new paper starts out searchable, so exactly one hit is expected before any setting
        // changes.
        assertEquals(1, searchHits("设置试卷"));
        PaperShareSettingsActivity a = settings(PaperHomepageTest.open("设置试卷", 0));
        Switch search = a.findViewById(R.id.sw_search);
        Switch copy = a.findViewById(R.id.sw_copy);
        assertTrue(search.isChecked());
        assertTrue(copy.isChecked());
        // Turning search off makes the paper private. The zero idle runs the queued main-looper
        // work of this click before the copy switch is clicked, so the two changes are handled one
        // after another.
        search.performClick();
        TestBackend.idle(0);
        copy.performClick();
        // The wait is on the Store rather than the switches, because the backend is updated
        // asynchronously and the UI may flip before the request is stored.
        TestBackend.waitUntil(() -> {
            synchronized (Bank.store()) {
                return p.isPrivate == 1 && p.isAllowCopy == 0;
            }
        });
        // The extra idle lets the copy switch's response reach the screen before its checked state
        // is asserted.
        TestBackend.idle(100);
        assertFalse(copy.isChecked());
        // Once isPrivate is 1, the same search that found one paper above finds none.
        assertEquals(0, searchHits("设置试卷"));

        // A second user collects the paper and opens it with the second argument 1, instead of the
        // owner's 0. The copy menu then answers with the refusal toast, because isAllowCopy is 0.
        int other = TestBackend.login("13940000202", "bank123");
        synchronized (Bank.store()) {
            Bank.store().collects(other).put(p.id, 0);
        }
        click(PaperHomepageTest.open("设置试卷", 1).findViewById(R.id.rlv_paper_menu), "复制试卷");
        assertEquals("作者不允许复制该试卷", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCategoryOfOneOfTwoPapersIsSetFromShareSettings() {
        // Two papers are created so that the assertions below can show that only the paper being
        // edited gets the category.
        int me = TestBackend.login("13940000209", "bank123");
        Store.Paper other = Bank.paper(me, "分类卷甲");
        Store.Paper p = Bank.paper(me, "分类卷乙");
        PaperShareSettingsActivity a = settings(PaperHomepageTest.open("分类卷乙", 0));
        a.findViewById(R.id.tv_label).performClick();
        Intent intent = Bank.started(a, LabelActivity.class);
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
        // Picking the second level closes LabelActivity, and the screen then shows the path joined
        // with ">".
        click(label.findViewById(R.id.rlv_label), "医学");
        click(label.findViewById(R.id.rlv_label), "护理");
        TestBackend.waitUntil(label::isFinishing);
        assertEquals("试卷分类：医学>护理", ((TextView) a.findViewById(R.id.tv_label)).getText().toString());
        synchronized (Bank.store()) {
            // The chosen leaf's id is stored on the edited paper only, while the other paper keeps
            // labelId 0.
            assertEquals(21, p.labelId);
            assertEquals(0, other.labelId);
        }
    }

    @Test
    public void sharePasswordsCreateCopyUseListAndDelete() {
        int me = TestBackend.login("13940000203", "bank123");
        Store.Paper p = Bank.paper(me, "加密分享");
        PaperShareSettingsActivity a = settings(PaperHomepageTest.open("加密分享", 0));
        // Turning on the password switch reveals the password area, and its two add buttons each
        // create one code row.
        a.findViewById(R.id.sw_pwd).performClick();
        TestBackend.waitUntil(() -> a.findViewById(R.id.ly_pwd).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btn_add_common).performClick();
        TestBackend.waitUntil(() -> find(a.findViewById(R.id.rlv_pwd), "通用") != null);
        a.findViewById(R.id.btn_add_temp).performClick();
        TestBackend.waitUntil(() -> find(a.findViewById(R.id.rlv_pwd), "临时") != null);
        String common = code(p, 0);
        String temp = code(p, 1);
        // find returns the view that holds the code text. The loop climbs its parents until it
        // reaches the direct child of the RecyclerView, which is the row, so the copy button of
        // that row is clicked rather than one from the temporary row.
        ViewGroup commonRow = (ViewGroup) find(a.findViewById(R.id.rlv_pwd), common).getParent();
        while (!(commonRow.getParent() instanceof RecyclerView)) {
            commonRow = (ViewGroup) commonRow.getParent();
        }
        commonRow.findViewById(R.id.btn_copy_pwd).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the general code on the system clipboard as the first clip item.
        assertEquals(common, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Another user gets in with the temporary password, which is then used up for a third one.
        MainActivity main = collectAndOpen("13940000204", p);
        ((EditText) dialog().findViewById(R.id.et_input)).setText(temp);
        dialog().findViewById(R.id.btn_confirm).performClick();
        // The homepage being started shows the temporary code was accepted on its first use.
        Bank.started(main, PaperHomepageActivity.class);
        main = collectAndOpen("13940000205", p);
        ((EditText) dialog().findViewById(R.id.et_input)).setText(temp);
        dialog().findViewById(R.id.btn_confirm).performClick();
        // The same temporary code is refused for the third user, while the general code on the
        // next lines still opens the paper, because it can be used again.
        waitToast("密码错误！");
        ((EditText) dialog().findViewById(R.id.et_input)).setText(common);
        dialog().findViewById(R.id.btn_confirm).performClick();
        Bank.started(main, PaperHomepageActivity.class);

        // The owner logs back in through the real LoginActivity, and finishing shows the login
        // succeeded before the settings are opened again.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13940000203");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("bank123");
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.waitUntil(login::isFinishing);
        PaperShareSettingsActivity again = settings(PaperHomepageTest.open("加密分享", 0));
        // Tapping a code row opens its usage list. The title counts one use, and the list shows
        // the user's phone with its middle four digits masked.
        click(again.findViewById(R.id.rlv_pwd), temp);
        TestBackend.waitUntil(() -> again.findViewById(R.id.ly_pwd_use).getVisibility() == View.VISIBLE);
        assertEquals("密码" + temp + "使用记录（1）", ((TextView) again.findViewById(R.id.tv_pwd_use_title)).getText().toString());
        assertNotNull(find(again.findViewById(R.id.rlv_pwd_use), "139****0204"));
        again.findViewById(R.id.btn_del_pwd).performClick();
        dialog().findViewById(R.id.btn_confirm).performClick();
        waitToast("删除成功");
        TestBackend.waitUntil(() -> find(again.findViewById(R.id.rlv_pwd), temp) == null);
        // After the confirmed delete and its toast, the temporary code is neither in the list nor
        // returned by code().
        assertEquals(null, code(p, 1));
    }

    /** A paper with a single-choice and a true/false question, and its question-type screen. */
    private static PaperQuestionTypeActivity questionTypes(int me, String title) {
        Store.Paper p = Bank.paper(me, title);
        // Two questions of different types are added, so the type list has two rows to reorder.
        Bank.test(p, 1, "ATEST");
        Bank.test(p, 7, "PDTEST");
        PaperHomepageActivity page = PaperHomepageTest.open(title, 0);
        click(page.findViewById(R.id.rlv_paper_menu), "题型设置");
        PaperQuestionTypeActivity a = Robolectric.buildActivity(PaperQuestionTypeActivity.class,
                Bank.started(page, PaperQuestionTypeActivity.class)).setup().get();
        // Returning only after the 判断题 row appears ensures the list has loaded before callers read
        // rows by index.
        TestBackend.waitUntil(() -> find(a.findViewById(R.id.rlv_question_type), "判断题") != null);
        return a;
    }

    /**
     * Reads the title of the row at the given child index. The index equals the list position only
     * while every row is a laid-out child of the list.
     */
    private static String typeTitle(ViewGroup types, int row) {
        return ((TextView) types.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void questionTypesAreListedAndSavingAsksANonVipToBuyVip() {
        PaperQuestionTypeActivity a = questionTypes(TestBackend.login("13940000206", "bank123"), "题型试卷");
        ViewGroup types = a.findViewById(R.id.rlv_question_type);
        assertEquals("单选题", typeTitle(types, 0));
        // tv_down moves the first row one place down. After the idle the two rows have swapped, so
        // 判断题 is first.
        types.getChildAt(0).findViewById(R.id.tv_down).performClick();
        TestBackend.idle(0);
        assertEquals("判断题", typeTitle(types, 0));
        // This user was logged in without the extra true flag, and saving shows the show_vip_tip
        // dialog instead of saving.
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(a.getString(R.string.show_vip_tip),
                ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aVipSavesNewNamesAndOrderButNotANameWithSpecialCharacters() throws ReflectiveOperationException {
        // The third argument true is what lets this user's save go through, unlike the previous
        // test.
        int me = TestBackend.login("13940000208", "bank123", true);
        PaperQuestionTypeActivity a = questionTypes(me, "会员题型卷");
        ViewGroup types = a.findViewById(R.id.rlv_question_type);
        EditText name = types.getChildAt(0).findViewById(R.id.et_name);
        // A name with a special character is refused with a toast as soon as save is pressed, and
        // the screen stays open.
        name.setText("单选@");
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("题型名称不允许有特殊字符", ShadowToast.getTextOfLatestToast());
        name.setText("选择题");
        types.getChildAt(0).findViewById(R.id.tv_down).performClick();
        TestBackend.idle(0);
        a.findViewById(R.id.btn_save).performClick();
        // A valid save closes the screen, so waiting for finishing also waits for the backend
        // request.
        TestBackend.waitUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String saved;
        synchronized (Bank.store()) {
            Store.Paper p = Bank.store().papers.values().stream().filter(x -> x.title.equals("会员题型卷")).findFirst().get();
            // The styles field is read by reflection and turned into text, so the assertion
            // depends only on how the saved order and names print.
            saved = String.valueOf(Store.Paper.class.getField("styles").get(p));
        }
        // PDTEST appearing before 选择题 shows that both the move and the rename were stored, and on
        // failure the message shows the saved text.
        assertTrue(saved, saved.matches(".*PDTEST.*选择题.*"));
    }

    @Test
    public void aPaperWithoutQuestionsHasNoTypesToSet() {
        int me = TestBackend.login("13940000207", "bank123");
        Bank.paper(me, "空试卷");
        // A paper with no questions never opens the type screen, and the menu answers with a toast
        // instead.
        click(PaperHomepageTest.open("空试卷", 0).findViewById(R.id.rlv_paper_menu), "题型设置");
        assertEquals("该试卷暂无试题，请先添加试题", ShadowToast.getTextOfLatestToast());
    }
}
