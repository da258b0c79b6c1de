/*
 * Tests the screens that list, filter, search, edit and delete a paper's questions, driving real
 * activities under Robolectric against the test server. Before each test a new user logs in, a
 * paper is created, and six questions, one per type, are written straight into the server store.
 * Their ids go into testIds in TESTS order, so TESTS[i], testIds.get(i) and list row i refer to
 * the same question while the list keeps that order. Tests tap buttons in the list or editor, then
 * check the rows shown, the toasts, and the JSON the store now holds, which json reads back by id.
 */
package com.example.android_ksbao_stsq.question;

import static com.example.android_ksbao_stsq.question.AddTestTest.click;
import static com.example.android_ksbao_stsq.question.AddTestTest.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.EditTestActivity;
import com.example.android_ksbao_stsq.mvp.activity.EditTestListActivity;
import com.example.android_ksbao_stsq.mvp.view.LoadingDialog;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** E9-E11: list, filter and search a paper's questions, edit each type, delete one. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EditTestTest {

    /**
     * Each row holds the type code, the style id as a string (setup parses it to an int), and the
     * question JSON. Tests pick questions by position, so reordering rows breaks them; index 5 is
     * the composite type, whose title sits under FrontTitle rather than Title.
     */
    public static final String[][] TESTS = {
            {"ATEST", "1", "{\"Type\":\"ATEST\",\"Title\":\"单选一\",\"SelectedItems\":[{\"ItemName\":\"A\",\"Content\":\"甲\"},{\"ItemName\":\"B\",\"Content\":\"乙\"}],\"Answer\":\"A\",\"Explain\":\"\"}"},
            {"XTEST", "2", "{\"Type\":\"XTEST\",\"Title\":\"多选二\",\"SelectedItems\":[{\"ItemName\":\"A\",\"Content\":\"甲\"},{\"ItemName\":\"B\",\"Content\":\"乙\"}],\"Answer\":\"AB\",\"Explain\":\"\"}"},
            {"PDTEST", "7", "{\"Type\":\"PDTEST\",\"Title\":\"判断三\",\"Answer\":\"对\",\"Explain\":\"\"}"},
            {"TKTEST", "23", "{\"Type\":\"TKTEST\",\"Title\":\"填空四\",\"Answer\":\"[[\\\"北京\\\",\\\"北平\\\"]]\",\"Explain\":\"\"}"},
            {"JDTEST", "24", "{\"Type\":\"JDTEST\",\"Title\":\"简答五\",\"Answer\":\"答\",\"Explain\":\"\"}"},
            {"A3TEST", "22", "{\"Type\":\"A3TEST\",\"FrontTitle\":\"组合六\",\"A3TestItems\":[{\"Title\":\"小题\",\"SelectedItems\":[{\"ItemName\":\"A\",\"Content\":\"甲\"},{\"ItemName\":\"B\",\"Content\":\"乙\"}],\"Answer\":\"B\",\"Explain\":\"\"}]}"}};

    /**
     * Static, so the count carries over between test methods even though JUnit makes a new
     * instance for each. Each setup uses it once and then increments it, so every test logs in as
     * a different user.
     */
    private static int phone = 0;
    private int userId, paperId;
    private final List<Integer> testIds = new ArrayList<>();

    /** A paper holding one question of each type, as the add forms write them. */
    @Before
    public void paperWithSixQuestions() {
        // The first setup appends 10 to the fixed prefix, the next appends 11, and so on, which
        // gives each test its own account.
        userId = TestBackend.login("139520000" + (10 + phone++), "pwd123");
        paperId = AddTestTest.newPaper(userId);
        Store s = TestBackend.server().store();
        // The server may read the store on its own threads, so writes here hold the store's lock,
        // as every other store access in these tests does.
        synchronized (s) {
            for (String[] t : TESTS) {
                Store.Test test = new Store.Test();
                // Ids come from the store's shared counter, and testIds records them in the order
                // TESTS lists the questions.
                test.id = s.nextId();
                test.paperId = paperId;
                test.type = t[0];
                test.styleId = Integer.parseInt(t[1]);
                test.json = t[2];
                s.tests.put(test.id, test);
                testIds.add(test.id);
            }
        }
    }

    /**
     * Builds the list activity for the given paper id and returns once the latest dialog is a
     * LoadingDialog that is no longer showing. That is the point where the question request has
     * finished.
     */
    private FragmentActivity openList(int paper) {
        FragmentActivity list = Robolectric.buildActivity(EditTestListActivity.class,
                new Intent().putExtra("paperId", paper)).setup().get();
        // the types come first, then the questions under a loading dialog
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        frame();
        return list;
    }

    /**
     * Reads the title text of the child views the RecyclerView currently has laid out, not its
     * adapter items. Every row must fit on screen to be counted, and the class runs at a 2000dp
     * screen height.
     */
    private static List<String> rows(FragmentActivity list) {
        AddTestTest.frame();
        RecyclerView rv = list.findViewById(R.id.rlv_edit_test);
        List<String> out = new ArrayList<>();
        // Each title carries its 1-based position as a prefix such as "1、", so the expected
        // strings change when rows are filtered or removed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    private static String json(int testId) {
        Store s = TestBackend.server().store();
        synchronized (s) {
            // Gives null once the question has been removed from the store, which the delete test
            // relies on.
            return s.tests.containsKey(testId) ? s.tests.get(testId).json : null;
        }
    }

    @Test
    public void listFiltersByTypeAndSearchesByKeyword() {
        FragmentActivity list = openList(paperId);
        // The rows appear only after the asynchronous load, so the test waits for all six before
        // reading any of them.
        TestBackend.waitUntil(() -> rows(list).size() == 6);
        assertEquals("1、单选一", rows(list).get(0));
        Spinner spinner = list.findViewById(R.id.spinner);
        // Spinner position 3 filters the list down to the PDTEST question alone, which is then
        // numbered 1 again.
        assertEquals(7, spinner.getCount());
        spinner.setSelection(3);
        TestBackend.waitUntil(() -> rows(list).size() == 1);
        assertEquals("1、判断三", rows(list).get(0));
        // The base_iv_right click brings back all six rows, and the check runs with no wait, so
        // the reset happens within the click.
        click(list.findViewById(R.id.base_iv_right));
        assertEquals(6, rows(list).size());
        ((EditText) list.findViewById(R.id.et_search)).setText("五");
        // Only the JDTEST title contains the keyword, so exactly one row is left, numbered 1.
        click(list.findViewById(R.id.iv_search));
        assertEquals("[1、简答五]", rows(list).toString());
        ((EditText) list.findViewById(R.id.et_search)).setText("无此题");
        // A keyword that appears in no title leaves the list empty rather than keeping the earlier
        // result.
        click(list.findViewById(R.id.iv_search));
        assertEquals(0, rows(list).size());
    }

    @Test
    public void searchingAPaperWithoutQuestionsFindsNothing() {
        // This paper has no questions, so searching with the box left empty produces the "no
        // results" toast.
        FragmentActivity list = openList(AddTestTest.newPaper(userId));
        click(list.findViewById(R.id.base_iv_right));
        click(list.findViewById(R.id.iv_search));
        assertEquals("搜不到结果哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEditedQuestionIsSavedAndShowsInTheList() {
        FragmentActivity list = openList(paperId);
        TestBackend.waitUntil(() -> rows(list).size() == 6);
        // Row 0 is the ATEST question. Robolectric only records the activity that its edit button
        // starts, so the test builds EditTestActivity from the recorded intent itself.
        click(((RecyclerView) list.findViewById(R.id.rlv_edit_test)).getChildAt(0).findViewById(R.id.tv_edit));
        Intent next = shadowOf(list).getNextStartedActivity();
        FragmentActivity edit = Robolectric.buildActivity(EditTestActivity.class, next).setup().get();
        TestBackend.idle(20);
        assertEquals("单选题", ((TextView) edit.findViewById(R.id.tv_type_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title)).setText("单选一改");
        click(edit.findViewById(R.id.btn_save));
        // Saving finishes the editor. After that the store's JSON must carry the new title and the
        // still-open list must refresh to show it.
        TestBackend.waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(json(testIds.get(0)).contains("\"Title\":\"单选一改\""));
        TestBackend.waitUntil(() -> rows(list).contains("1、单选一改"));
    }

    @Test
    public void everyTypeOpensItsOwnFormFilledAndSavesTheChange() {
        FragmentActivity list = openList(paperId);
        // Starts at 1 because the previous test covers row 0. Index 5, the composite type, keeps
        // its title in et_front_title rather than et_title.
        for (int i = 1; i < TESTS.length; i++) {
            // Each save reloads the list, so the test waits for the six rows again before tapping
            // the next one.
            TestBackend.waitUntil(() -> rows(list).size() == 6);
            click(((RecyclerView) list.findViewById(R.id.rlv_edit_test)).getChildAt(i).findViewById(R.id.tv_edit));
            FragmentActivity edit = Robolectric.buildActivity(EditTestActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            TestBackend.idle(20);
            EditText title = edit.findViewById(i == 5 ? R.id.et_front_title : R.id.et_title);
            // The form must be filled from the stored JSON. Wrapping the shown title in quotes
            // makes it match a whole JSON string value, not part of one.
            assertTrue(TESTS[i][2].contains("\"" + title.getText() + "\""));
            title.setText(title.getText() + "改");
            click(edit.findViewById(R.id.btn_save));
            TestBackend.waitUntil(edit::isFinishing);
            // The type code is the assertion message, so a failure names the form that did not
            // save. The trailing quote makes the appended character end the stored value.
            assertTrue(TESTS[i][0], json(testIds.get(i)).contains(title.getText() + "\""));
            // Saving must not change the question's Type, checked by parsing the stored JSON
            // rather than matching text.
            assertEquals(TESTS[i][0], JsonParser.parseString(json(testIds.get(i))).getAsJsonObject().get("Type").getAsString());
        }
    }

    @Test
    public void editWithoutAQuestionSaysSo() {
        // The intent carries no question to edit, so the activity reports that it could not get
        // one.
        Robolectric.buildActivity(EditTestActivity.class, new Intent()).setup();
        assertEquals("获取试题失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedQuestionLeavesTheListAndThePaper() {
        FragmentActivity list = openList(paperId);
        TestBackend.waitUntil(() -> rows(list).size() == 6);
        // Row 1 is the XTEST question. Its delete button adds a confirmation DialogFragment, and
        // the loop keeps the last added one it finds.
        click(((RecyclerView) list.findViewById(R.id.rlv_edit_test)).getChildAt(1).findViewById(R.id.tv_del));
        DialogFragment dialog = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) dialog = (DialogFragment) f;
        }
        assertEquals("确定删除该试题？", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        click(dialog.getDialog().findViewById(R.id.btn_confirm));
        TestBackend.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, rows(list).size());
        // The PDTEST question moves from the third row to the second, and its prefix becomes "2、"
        // because rows are renumbered after a delete.
        assertEquals("2、判断三", rows(list).get(1));
        assertEquals(null, json(testIds.get(1)));
        // The paper's question count on the server drops from six to five, so the delete reached
        // the store and not just the list.
        assertEquals(5, AddTestTest.testsOf(paperId).size());
    }
}
