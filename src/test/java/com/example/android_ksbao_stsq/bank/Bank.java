package com.example.android_ksbao_stsq.bank;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Small helpers of the test bank tests: papers and folders set up on the stand-in, clicks by text. */
final class Bank {

    private Bank() {
    }

    static Store store() {
        return TestBackend.server().store();
    }

    static Store.Paper paper(int owner, String title) {
        return TestBackend.paper(owner, title);
    }

    static Store.Folder folder(int owner, String title, int parent) {
        Store db = store();
        synchronized (db) {
            Store.Folder f = new Store.Folder();
            f.id = db.nextId();
            f.owner = owner;
            f.title = title;
            f.parent = parent;
            db.folders.put(f.id, f);
            return f;
        }
    }

    /** A question of the style in the paper. */
    static void test(Store.Paper p, int styleId, String type) {
        Store db = store();
        synchronized (db) {
            Store.Test t = new Store.Test();
            t.id = db.nextId();
            t.paperId = p.id;
            t.styleId = styleId;
            t.type = type;
            t.json = "{\"Type\":\"" + type + "\",\"Title\":\"题目\"}";
            db.tests.put(t.id, t);
        }
    }

    /** The main screen on the bank tab, with its list tab (0 mine, 1 collected) selected. */
    static MainActivity bankTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab's notice comes first, so that the bank's own dialogs are the latest ones
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        TestBackend.idle(0);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        TestBackend.idle(0);
        return main;
    }

    /** The view that shows exactly text under root, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Waits until text is shown under root, then clicks the list row (or the view) that shows it. */
    static void click(View root, String text) {
        TestBackend.waitUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)
                && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestBackend.idle(0);
    }

    /** Waits for the next activity that a started, skipping intents of other classes. */
    static Intent started(Activity a, Class<?> type) {
        Intent[] found = new Intent[1];
        TestBackend.waitUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Dialog dialog() {
        TestBackend.idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    /** Whether the latest dialog is showing and holds the view. */
    static boolean showing(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    static void waitToast(String text) {
        TestBackend.waitUntil(() -> ShadowToast.showedToast(text));
    }
}
