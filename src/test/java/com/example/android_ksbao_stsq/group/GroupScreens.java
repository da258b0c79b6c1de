package com.example.android_ksbao_stsq.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.GroupHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.fragment.GroupFragment;

import java.time.Duration;

import org.robolectric.Robolectric;

import stubserver.Store;

/** Shared steps of the group tests: groups on the stand-in, the group tab, finding and tapping shown text. */
final class GroupScreens {

    private GroupScreens() {
    }

    static Store.Group group(int owner, String name, int labelId, int... members) {
        Store store = TestBackend.server().store();
        synchronized (store) {
            Store.Group g = new Store.Group();
            g.id = store.nextId();
            g.owner = owner;
            g.name = name;
            g.labelId = labelId;
            g.time = Store.now();
            g.members.add(owner);
            for (int m : members) g.members.add(m);
            store.groups.put(g.id, g);
            return g;
        }
    }

    static MainActivity groupTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3).performClick();
        settle();
        return main;
    }

    /** A view of the group tab's own layout. */
    static <V extends View> V onTab(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no group tab");
    }

    /** Opens a group's home page from the group tab as a user does (joined: from the second tab). */
    static GroupHomepageActivity home(String name, boolean joined) {
        MainActivity main = groupTab();
        if (joined) tap(main, "我加入的群");
        tap(main, name);
        return next(main, GroupHomepageActivity.class);
    }

    /** Builds the next activity that from started (skipping permission requests), waiting for it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = {null};
        TestBackend.waitUntil(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) intent[0] = next;
            return intent[0] != null;
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TestBackend.idle(20);
    }

    /** The shown TextView with this text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the text is shown on the activity and returns its view. */
    static TextView shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        TestBackend.waitUntil(() -> {
            settle();
            return find(root, text) != null;
        });
        return find(root, text);
    }

    /** Clicks the shown text, or the nearest parent of it that listens to clicks (a list row). */
    static void tap(Activity activity, String text) {
        View view = shown(activity, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        settle();
    }
}
