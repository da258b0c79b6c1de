/*
 * Checks that each question type offered by AddTestActivity's spinner saves a question of that
 * type into the paper, and covers the refusals, a recreated screen and the PC import tutorial.
 * openForm gives each test a new user's paper and an AddTestActivity for it; pick selects a type
 * and stores its form fragment's view in form, which type, options and save then use. Results are
 * read back from the Store through testsOf. The static newPaper, testsOf, click and frame are also
 * used by the practice and offline tests.
 */
package com.example.android_ksbao_stsq.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.AddTestActivity;
import com.example.android_ksbao_stsq.mvp.activity.PcTutorialActivity;
import com.example.android_ksbao_stsq.mvp.activity.WebActivity;
import com.example.android_ksbao_stsq.util.TestUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Store;

/** E1-E7: each of the six forms of AddTestActivity adds a question to the paper; import from a PC. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AddTestTest {

    private static int phone = 0;
    /**
     * Set anew by openForm before every test, as are activity and form after it.
     */
    private int paperId;
    private FragmentActivity activity;
    /**
     * The root view of the form fragment pick last found; type, options and save all look their
     * views up in it.
     */
    private View form;

    /** A paper of a freshly logged-in user, as the test bank makes it. */
    public static int newPaper(int owner) {
        Store s = TestBackend.server().store();
        synchronized (s) {
            Store.Paper p = new Store.Paper();
            p.id = s.nextId();
            p.owner = owner;
            p.title = "试卷" + p.id;
            p.time = Store.now();
            s.papers.put(p.id, p);
            return p.id;
        }
    }

    public static List<Store.Test> testsOf(int paperId) {
        Store s = TestBackend.server().store();
        synchronized (s) {
            return s.testsOf(paperId);
        }
    }

    @Before
    public void openForm() {
        // The login call returns the user id, which becomes the paper's owner.
        paperId = newPaper(TestBackend.login("139510000" + (10 + phone++), "pwd123"));
        activity = Robolectric.buildActivity(AddTestActivity.class,
                new Intent().putExtra("paperId", paperId)).setup().get();
    }

    /** Picks the type in the spinner and returns the form that it shows. */
    private View pick(int position, String tag) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(position);
        // Waits until the fragment with the given tag has a view, and, if that view has an option
        // list, until the list shows four rows that options can fill.
        TestBackend.waitUntil(() -> {
            frame();
            androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            form = f == null ? null : f.getView();
            RecyclerView options = form == null ? null : form.findViewById(R.id.rlv_option);
            return form != null && (options == null || options.getChildCount() == 4);
        });
        return form;
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Fills the option rows in order and ticks the rows named in answer. */
    private void options(String answer, String... contents) {
        RecyclerView list = form.findViewById(R.id.rlv_option);
        // Only as many rows as contents are filled, so rows past contents.length stay as they are.
        for (int i = 0; i < contents.length; i++) {
            View row = list.getChildAt(i);
            ((EditText) row.findViewById(R.id.et_item_content)).setText(contents[i]);
            // 'A' + i is the letter of row i, so answer "BD" ticks rows 1 and 3 and an empty
            // answer ticks none.
            if (answer.indexOf('A' + i) >= 0) {
                View box = row.findViewById(R.id.cb_selector);
                box.setPressed(true);
                // The tick is made with a real click on the checkbox while it shows as pressed,
                // then a frame lets its change take effect before the next row.
                box.performClick();
                box.setPressed(false);
                frame();
            }
        }
    }

    /** A tap, then a frame: the layout it asks for is done and ButterKnife's debounce is open again. */
    public static void click(View view) {
        view.performClick();
        frame();
    }

    /**
     * Advances the main looper's clock by 50 ms, running everything due in that time, then lets
     * the backend run for 20 ms.
     */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TestBackend.idle(20);
    }

    private JsonObject save() {
        // Counts the questions before saving so the check below proves exactly one was added.
        int before = testsOf(paperId).size();
        click(form.findViewById(R.id.btn_save));
        TestBackend.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Store.Test> tests = testsOf(paperId);
        assertEquals(before + 1, tests.size());
        // The new question is taken to be the last one testsOf returns, and its JSON is parsed for
        // the checks.
        return JsonParser.parseString(tests.get(tests.size() - 1).json).getAsJsonObject();
    }

    @Test
    public void singleChoiceIsAddedWithTheTickedOption() {
        pick(0, "addaTestFragment");
        type(R.id.et_title, "一加一等于几");
        options("B", "1", "2", "3", "4");
        JsonObject test = save();
        assertEquals("ATEST", test.get("Type").getAsString());
        assertEquals("B", test.get("Answer").getAsString());
        assertEquals("2", test.getAsJsonArray("SelectedItems").get(1).getAsJsonObject().get("Content").getAsString());
        // A successful save empties the title field.
        assertEquals("", ((EditText) form.findViewById(R.id.et_title)).getText().toString());
    }

    @Test
    public void multipleChoiceKeepsEveryTickedOption() {
        pick(1, "addxTestFragment");
        type(R.id.et_title, "哪些是偶数");
        options("BD", "1", "2", "3", "4");
        assertEquals("BD", save().get("Answer").getAsString());
        // The multiple-choice question is saved with style id 2.
        assertEquals(2, testsOf(paperId).get(0).styleId);
    }

    @Test
    public void trueFalseSavesTheChosenAnswer() {
        pick(2, "addPdTestFragment");
        type(R.id.et_title, "地球是圆的");
        click(form.findViewById(R.id.rb_right));
        assertEquals("对", save().get("Answer").getAsString());
    }

    @Test
    public void fillInTheBlankKeepsAlternativesOfOneBlank() {
        pick(3, "addTkTestFragment");
        // The title has two blanks, and the button adds a second answer field, so ly_answer holds
        // two editors.
        type(R.id.et_title, "中国的首都是____，简称____");
        click(form.findViewById(R.id.btn_add_blank));
        android.widget.LinearLayout blanks = form.findViewById(R.id.ly_answer);
        ((EditText) blanks.getChildAt(0)).setText("北京, 中国＆北平");
        ((EditText) blanks.getChildAt(1)).setText("京");
        JsonObject test = save();
        // A blank with alternatives is saved as a nested array and a blank with one answer as a
        // plain string.
        assertEquals("[[\"北京, 中国\",\"北平\"],\"京\"]", test.get("Answer").getAsString());
        // TestUtils joins the alternatives back with ＆, giving one string per blank.
        assertEquals("[\"北京, 中国＆北平\",\"京\"]", TestUtils.getTest(test.toString()).getAnswer());
        assertEquals(java.util.Arrays.asList("北京, 中国＆北平", "京"), TestUtils.getTkAnswer(test.get("Answer").getAsString()));
    }

    @Test
    public void shortAnswerNeedsAnAnswer() {
        pick(4, "addJdTestFragment");
        type(R.id.et_title, "简述牛顿第一定律");
        // Saving without an answer is refused with a toast.
        click(form.findViewById(R.id.btn_save));
        assertEquals("请输入答案", ShadowToast.getTextOfLatestToast());
        type(R.id.et_answer, "惯性定律");
        assertEquals("惯性定律", save().get("Answer").getAsString());
    }

    @Test
    public void combinationHasASharedStemAndEverySubQuestion() {
        pick(5, "addA3TestFragment");
        type(R.id.et_front_title, "阅读材料");
        type(R.id.et_title, "第一问");
        options("A", "甲", "乙", "丙", "丁");
        // Moves to a second sub-question, and saving it while its title is empty names item 2 in
        // the refusal.
        click(form.findViewById(R.id.btn_next_item));
        click(form.findViewById(R.id.btn_save));
        assertEquals("第2小题：请输入小题题目", ShadowToast.getTextOfLatestToast());
        type(R.id.et_title, "第二问");
        options("D", "子", "丑", "寅", "卯");
        JsonObject test = save();
        assertEquals("阅读材料", test.get("FrontTitle").getAsString());
        assertEquals("D", test.getAsJsonArray("A3TestItems").get(1).getAsJsonObject().get("Answer").getAsString());
        // TestUtils.getA3Test gives a title that is the shared stem followed by the sub-question
        // title.
        assertEquals("阅读材料第二问", TestUtils.getA3Test(test.toString()).getTitle());
    }

    @Test
    public void aChoiceWithoutATickedAnswerIsRefused() {
        pick(0, "addaTestFragment");
        type(R.id.et_title, "无答案的题");
        options("", "1", "2", "3", "4");
        // The missing tick is reported while a title is present; once the title is cleared, the
        // missing title is reported instead.
        click(form.findViewById(R.id.btn_save));
        assertEquals("请勾选正确答案", ShadowToast.getTextOfLatestToast());
        type(R.id.et_title, "");
        click(form.findViewById(R.id.btn_save));
        assertEquals("请输入题干", ShadowToast.getTextOfLatestToast());
        // Neither refused save stored a question.
        assertTrue(testsOf(paperId).isEmpty());
    }

    @Test
    public void aRecreatedScreenKeepsOneFormOfTheTypeAndAddsThroughIt() {
        frame();
        // A new activity is built and then recreated in place, which brings back its fragments.
        activity = Robolectric.buildActivity(AddTestActivity.class, new Intent().putExtra("paperId", paperId))
                .setup().recreate().get();
        frame();
        // After recreation only one fragment is tagged for the single-choice form, and the save
        // through it still adds the question.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "addaTestFragment".equals(f.getTag())).count());
        pick(0, "addaTestFragment");
        type(R.id.et_title, "重建后的单选题");
        options("B", "1", "2", "3", "4");
        assertEquals("B", save().get("Answer").getAsString());
    }

    @Test
    public void pcImportOpensTheTutorialAndCopiesTheAddress() {
        click(activity.findViewById(R.id.tv_tips));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PcTutorialActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity pc = Robolectric.buildActivity(PcTutorialActivity.class, next).setup().get();
        // The copy button puts the import address on the system clipboard.
        click(pc.findViewById(R.id.btn_copy_web));
        ClipboardManager cm = (ClipboardManager) pc.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://quiz.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(pc.findViewById(R.id.btn_tutorial));
        // The tutorial button opens WebActivity with the tutorial title.
        Intent web = shadowOf(pc).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("导题教程", web.getStringExtra("title"));
    }
}
