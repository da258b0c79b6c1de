/*
 * Drives the first run through Robolectric: the splash screen with its agreement dialog, what
 * accepting or declining does on this launch and the next, back-press exit, and the five main
 * tabs. Each tab is clicked in turn and checked to be the only visible fragment in the main frame.
 * A PNG of the window is then written, at 360×640 dp with xxhdpi's factor of 3, meaning 1080×1920
 * px. The native graphics mode is what lets decor.draw put real pixels into the screenshots.
 */
package com.example.android_ksbao_stsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.activity.SplashUmengActivity;
import com.example.android_ksbao_stsq.mvp.fragment.ExamFragment;
import com.example.android_ksbao_stsq.mvp.fragment.GroupFragment;
import com.example.android_ksbao_stsq.mvp.fragment.HomeFragment;
import com.example.android_ksbao_stsq.mvp.fragment.TestBankFragment;
import com.example.android_ksbao_stsq.mvp.fragment.UserFragment;
import com.example.android_ksbao_stsq.mvp.view.AgreementDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: splash, agreement, the main screen and its five tabs. Also the start command of the
 * README: it saves a screenshot of each tab in target/screenshots/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /**
     * Builds the splash screen, runs what is already queued, then moves the main looper's clock 2
     * s ahead so that delayed posts run before the caller looks for the dialog or the next
     * activity.
     */
    private static ActivityController<SplashUmengActivity> launch() {
        ActivityController<SplashUmengActivity> splash = Robolectric.buildActivity(SplashUmengActivity.class).setup();
        TestBackend.idle(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        return splash;
    }

    @Test
    public void acceptingTheAgreementOpensMainAndTheNextLaunchSkipsIt() throws IOException {
        ActivityController<SplashUmengActivity> splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The check covers both type and visibility, because a built but undismissed dialog would
        // pass the type check alone.
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Clears the dialog record, so the null check below shows that the second launch made no
        // dialog at all, not that it found the first one.
        ShadowDialog.reset();
        ActivityController<SplashUmengActivity> again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
        // A splash finished and destroyed before its delay has passed must start nothing once the
        // delay has elapsed.
        ActivityController<SplashUmengActivity> left = Robolectric.buildActivity(SplashUmengActivity.class).setup();
        left.get().finish();
        left.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // Built from the Intent the splash sent, so main starts as it does after accepting.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tab);
        Class<?>[] fragments = {HomeFragment.class, ExamFragment.class, TestBankFragment.class,
                GroupFragment.class, UserFragment.class};
        for (int i = 0; i < fragments.length; i++) {
            tabs.getChildAt(i).performClick();
            // Gives a tab one second of real time for its requests, so the screenshot shows loaded
            // content.
            TestBackend.idle(1000);
            Fragment shown = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.main_frame && !fragment.isHidden()) {
                    // Fails if a second visible fragment turns up in the main frame.
                    assertNull(shown);
                    shown = fragment;
                }
            }
            assertEquals(fragments[i], shown.getClass());
            // Example: the third tab is saved as tab2-TestBankFragment.png.
            screenshot(activity.getWindow().getDecorView(), "tab" + i + "-" + fragments[i].getSimpleName());
        }
    }

    /**
     * The dialog is clicked without checking its type first; a missing dialog fails here with a
     * NullPointerException.
     */
    @Test
    public void decliningTheAgreementClosesTheAppAndTheNextLaunchAsksAgain() {
        ActivityController<SplashUmengActivity> splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        ShadowDialog.reset();
        launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
    }

    @Test
    public void backTwiceExitsOnceDoesNot() {
        // The first back press only shows the toast, and the second, sent at once, finishes the
        // activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void screenshot(View decor, String name) throws IOException {
        // Needs the decor to have been laid out, which setup has done, or the width or height
        // would be 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory of the test JVM.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
