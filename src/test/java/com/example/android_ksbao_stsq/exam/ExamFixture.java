package com.example.android_ksbao_stsq.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.ExamHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.fragment.ExamFragment;

import org.robolectric.Robolectric;

import stubserver.Store;

/** Data the exam tests start from, and the way a user walks from the exam tab to one exam. */
final class ExamFixture {

    private ExamFixture() {
    }

    static Store store() {
        return TestBackend.server().store();
    }

    /** A paper of the user with one question per type given (e.g. "ATEST", "PDTEST"), as the test bank makes it. */
    static int paper(int owner, String title, String... types) {
        Store store = store();
        Store.Paper p = TestBackend.paper(owner, title);
        synchronized (store) {
            for (String type : types) {
                Store.Test t = new Store.Test();
                t.id = store.nextId();
                t.paperId = p.id;
                t.type = type;
                t.styleId = type.equals("ATEST") ? 1 : 7;
                t.json = "{\"Title\":\"q" + t.id + "\"}";
                store.tests.put(t.id, t);
            }
            return p.id;
        }
    }

    /** An exam as addExam makes it; source 1 is a single-paper exam. */
    static Store.Exam exam(int owner, String title, int source, int... paperIds) {
        Store store = store();
        synchronized (store) {
            Store.Exam e = new Store.Exam();
            e.id = store.nextId();
            e.owner = owner;
            e.title = title;
            e.source = source;
            StringBuilder ids = new StringBuilder();
            for (int id : paperIds) ids.append(ids.length() > 0 ? "," : "").append(id);
            e.paperIds = ids.toString();
            e.time = Store.now();
            store.exams.put(e.id, e);
            return e;
        }
    }

    static MainActivity examTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        TestBackend.idle(0);
        return main;
    }

    static ExamFragment examFragment(FragmentActivity main) {
        return (ExamFragment) main.getSupportFragmentManager().findFragmentByTag("examFragment");
    }

    /** Clicks row index of a RecyclerView after it has laid out. */
    static void clickRow(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /** From the exam tab, opens the exam at row index as the list does; returns the details screen. */
    static ExamHomepageActivity openExam(int index) {
        MainActivity main = examTab();
        RecyclerView list = main.findViewById(R.id.rlv_exam);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() > index);
        clickRow(list, index);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ExamHomepageActivity.class, intent).setup().get();
    }

    /** Builds the activity that from started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the first exam of the tab, then its 考试设置 and the settings row name. */
    static <T extends Activity> T setting(String name, Class<T> type) {
        ExamHomepageActivity home = openExam(0);
        clickMenu(home, R.id.rlv_exam_menu, "考试设置");
        Activity settings = next(home, com.example.android_ksbao_stsq.mvp.activity.ExamSettingsHomeActivity.class);
        clickMenu(settings, R.id.rlv_settings_menu, name);
        return next(settings, type);
    }

    /** Clicks the menu row titled name (the exam's details or settings menu). */
    static void clickMenu(Activity activity, int listId, String name) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_name)).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** The view of the dialog fragment shown last in the activity. */
    static View dialog(FragmentActivity activity) {
        TestBackend.idle(0);
        DialogFragment last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) last = (DialogFragment) f;
        }
        return last == null ? null : last.getView();
    }

    /** A Gson field of a store object (config, styles...) as sandbox Gson: the store's Gson classes are the JVM's own. */
    static com.google.gson.JsonElement json(Object owner, String field) {
        try {
            return com.google.gson.JsonParser.parseString(owner.getClass().getField(field).get(owner).toString());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
