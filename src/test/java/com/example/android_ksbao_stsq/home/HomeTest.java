/*
 * Exercises MainActivity's home tab against the test server, on a fixed 360x640dp xxhdpi screen
 * with native graphics. It covers the notice dialog, the banner carousel, the latest-paper list,
 * the partner grid and the web pages these open. home() waits for the partner grid before any test
 * acts. clickBanner first drains queued activity starts, selects banner i by its seed order and
 * returns the started intent. dialogText and clicks read the shown dialog and the server's
 * per-banner click counter. bridge calls the pages' JavaScript interface by reflection, the way
 * the page script would. Guest and logged-in runs are compared through the URLs and extras that
 * the started intents carry.
 */
package com.example.android_ksbao_stsq.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.BingLiWebActivity;
import com.example.android_ksbao_stsq.mvp.activity.JsWebActivity;
import com.example.android_ksbao_stsq.mvp.activity.KsbWebActivity;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperInfoActivity;
import com.example.android_ksbao_stsq.mvp.fragment.HomeFragment;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.youth.banner.Banner;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Store;

/** C1-C3, J2-J4: the home feed, its banners, latest papers and the partner question bank. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest {

    /** A public paper of another user, the newest on the server. */
    static int publicPaper(String title) {
        // Builds an 11-digit phone from the last seven digits of nanoTime. For example, nanoTime
        // ending in 8123456 gives "13928123456", so each call gets its own owner.
        int owner = TestBackend.server().addUser(String.format("1392%07d", System.nanoTime() % 10_000_000), "x");
        return TestBackend.paper(owner, title).id;
    }

    /**
     * The partner grid filling is the signal that the home feed's requests have been answered.
     */
    private static MainActivity home() {
        TestBackend.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView ksb = main.findViewById(R.id.rlv_menu_ksb);
        TestBackend.waitUntil(() -> ksb.getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Scrolling and then idling the main looper for 100 ms lets the list bind the row. Without
     * this, findViewHolderForAdapterPosition can return null for a row that is off screen.
     */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks banner i (seed order) and returns the page it starts, or null. */
    private static Intent clickBanner(Activity main, int i) {
        // Draining first ensures the returned intent comes from this click and not from permission
        // requests or an earlier click.
        drain(main);
        Banner<?, ?> banner = main.findViewById(R.id.home_banner);
        // The banner loops, so real item i is found at an offset from its start position. false
        // switches pages without animation.
        banner.setCurrentItem(banner.getStartPosition() + i, false);
        TestBackend.idle(0);
        // The ViewPager2's first child is its inner RecyclerView, whose current holder is the
        // visible page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Forgets the pages started so far (MainActivity also asks for permissions). */
    private static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    /**
     * Returns null when no dialog is showing. Otherwise it returns the text of the dialog's
     * content view.
     */
    private static String dialogText() {
        TestBackend.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString() : null;
    }

    /**
     * A banner that has never been reported counts as 0.
     */
    private static int clicks(int bannerId) {
        Store store = TestBackend.server().store();
        synchronized (store) {
            return store.bannerClicks.getOrDefault(bannerId, 0);
        }
    }

    /**
     * The newest public paper must appear as row 1 of the latest list. The notice dialog is
     * dismissed before checking that there are 6 banners and 5 partner items. The refresh calls
     * the fragment's onRefresh directly, as a swipe would, and passes once the spinner stops.
     */
    @Test
    public void feedShowsNoticeBannersLatestPapersAndPartnerGridAndRefreshStops() throws Exception {
        publicPaper("Home newest paper 1392");
        MainActivity main = home();
        assertEquals("欢迎使用题库！\n您可以创建试卷、添加试题并随时练习。", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(6, ((Banner<?, ?>) main.findViewById(R.id.home_banner)).getRealCount());
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rlv_menu_ksb)).getAdapter().getItemCount());
        assertEquals("Home newest paper 1392", ((TextView) row(main, R.id.rlv_list, 1).findViewById(R.id.tv_title)).getText());

        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
        refresh.setRefreshing(true);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) ((HomeFragment) f).onRefresh();
        }
        TestBackend.waitUntil(() -> !refresh.isRefreshing());
    }

    /**
     * Logged in, each banner type opens its own page with the user id and guid in the URL. The
     * news banner's click is reported to the server as banner 1, and the started page loads
     * exactly the URL from the intent. Banner 1 starts nothing, and after 300 ms its counter
     * (banner 2) is unchanged.
     */
    @Test
    public void bannersOpenTheirPagesByTypeAndReportTheClick() {
        int userId = TestBackend.login("13920000001", "home01");
        String ids = "userID=" + userId + "&guid=" + MmkvUtil.getInstance().getGuid();
        MainActivity main = home();
        int before = clicks(1);

        Intent news = clickBanner(main, 0);
        assertEquals(JsWebActivity.class.getName(), news.getComponent().getClassName());
        String newsUrl = "https://quizserver.example/stWebNew/vue/index.html?" + ids + "&newsID=1#/inform";
        assertEquals(newsUrl, news.getStringExtra("url"));
        // The click report is sent asynchronously, so the counter is polled.
        TestBackend.waitUntil(() -> clicks(1) == before + 1);
        Activity page = Robolectric.buildActivity(JsWebActivity.class, news).setup().get();
        assertEquals(newsUrl, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        int emptyBefore = clicks(2);
        assertNull(clickBanner(main, 1));
        // The cases URL carries the stored password, and its page must load that URL unchanged.
        assertEquals("https://quizserver.example/activity/index.html?" + ids, clickBanner(main, 2).getStringExtra("url"));
        Intent cases = clickBanner(main, 3);
        assertEquals(BingLiWebActivity.class.getName(), cases.getComponent().getClassName());
        String casesUrl = "https://cases.example/#/login?source=stsq&usr=" + userId + "&pwd="
                + MmkvUtil.getInstance().getUserInfo().getPassWord() + "&fr=https://portal.example";
        assertEquals(casesUrl, cases.getStringExtra("url"));
        page = Robolectric.buildActivity(BingLiWebActivity.class, cases).setup().get();
        assertEquals(casesUrl, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("https://news.example/page.html", clickBanner(main, 4).getStringExtra("url"));
        // For banner 5, only the percent-encoded end of the intent's data string is checked.
        assertTrue(clickBanner(main, 5).getDataString().endsWith("%26k%3DGROUPKEY"));
        TestBackend.idle(300);
        assertEquals(emptyBefore, clicks(2));
    }

    /**
     * As a guest, the news URL carries -1 for both ids, and the page's bridge asks for a result
     * with request code 200. Two banners are gated, one by a dialog and one by a toast. A paper
     * row opens the same dialog, whose confirm starts LoginActivity. After logging in, the
     * already-open news page reloads with real ids, and the paper row opens PaperInfoActivity with
     * from = 2.
     */
    @Test
    public void guestsGetTheLoginGateOrTipAndGuestIdsInTheNewsPage() throws Exception {
        int paperId = publicPaper("Guest paper 1392");
        MainActivity main = home();
        // Clearing the dialogs drops the notice dialog, so dialogText only sees the gate dialogs
        // that follow.
        ShadowDialog.reset();
        Intent news = clickBanner(main, 0);
        assertEquals("https://quizserver.example/stWebNew/vue/index.html?userID=-1&guid=-1&newsID=1#/inform", news.getStringExtra("url"));
        Activity page = Robolectric.buildActivity(JsWebActivity.class, news).setup().get();
        bridge(page, "onBackRefresh", 1);
        // The guest path for onBackRefresh(1) is checked here.
        assertEquals(200, shadowOf(page).getNextStartedActivityForResult().requestCode);
        assertNull(clickBanner(main, 2));
        assertEquals("请先登录账号再使用", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(clickBanner(main, 3));
        assertEquals("请先登录后使用", ShadowToast.getTextOfLatestToast());

        drain(main);
        row(main, R.id.rlv_list, 1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("请先登录账号再使用", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int me = TestBackend.login("13920000002", "home02");
        // The page was opened as a guest but must reload with the new user's ids.
        assertEquals("https://quizserver.example/stWebNew/vue/index.html?userID=" + me + "&guid=" + MmkvUtil.getInstance().getGuid()
                + "&newsID=1#/inform", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        row(main, R.id.rlv_list, 1).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(PaperInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(paperId, info.getIntExtra("paperId", 0));
        assertEquals(2, info.getIntExtra("from", 0));
    }

    @Test
    public void partnerBankLoadsItsPagesWithTheServersTokenAndAnswersItsBridge() throws Exception {
        MainActivity main = home();
        String[] pages = {"https://api.vendor-a.example/stWebNew/vue/index.html?guid=G#/KSQksbao",
                "https://api.vendor-a.example/stWebNew/vue/index.html?guid=G&MediClassID=1&KsbClassID=1#/KSQksbao"};
        KsbWebActivity ksb = null;
        for (int i = 0; i < 2; i++) {
            drain(main);
            row(main, R.id.rlv_menu_ksb, i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(i + 1, intent.getIntExtra("from", 0));
            ksb = Robolectric.buildActivity(KsbWebActivity.class, intent).setup().get();
            ShadowWebView web = shadowOf((WebView) ksb.findViewById(R.id.webView));
            // Writing "=G" as "=" leaves guid empty, while the other parameters are kept.
            assertEquals(pages[i].replace("https://api.vendor-a", "https://quizserver").replace("=G", "="), web.getLastLoadedUrl());
            bridge(ksb, "onRefresh");
            TestBackend.waitUntil(() -> web.getLastLoadedUrl().startsWith("https://api"));
            // "?" is escaped for the regex, and G, the only capital G in either page, becomes 32
            // hex digits.
            assertTrue(web.getLastLoadedUrl().matches(pages[i].replace("?", "\\?").replace("G", "[0-9a-f]{32}")));
        }

        bridge(ksb, "showLoginTip");
        assertEquals("请先登录后使用", ShadowToast.getTextOfLatestToast());
        bridge(ksb, "onStartKsb");
        KsbWebActivity vendorB = Robolectric.buildActivity(KsbWebActivity.class, shadowOf(ksb).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) vendorB.findViewById(R.id.webView));
        TestBackend.waitUntil(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl().matches("https://portal\\.vendor-b\\.example/way\\?token=[0-9a-f]{32}&ac=5288"));

        WebView view = vendorB.findViewById(R.id.webView);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepay=1"));
        Intent pay = shadowOf(vendorB).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepay=1", pay.getDataString());
        // From here, starting an intent that no activity resolves throws, so the alipays link
        // takes the no-client toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        web.getWebViewClient().shouldOverrideUrlLoading(view, "alipays://platformapi/startapp");
        assertEquals("未检测到支付宝客户端", ShadowToast.getTextOfLatestToast());
        // An https link is loaded in the same WebView, with the vendor-b portal's origin as the
        // Referer.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://portal.vendor-b.example/next");
        assertEquals("https://portal.vendor-b.example/next", web.getLastLoadedUrl());
        assertEquals("https://portal.vendor-b.example", web.getLastAdditionalHttpHeaders().get("Referer"));

        // An argument of 1 asks for a result with code 200, while 0 finishes only the vendor-b
        // page. The first KsbWebActivity finishes only when onFinish is called.
        bridge(vendorB, "onBackRefresh", 1);
        assertEquals(200, shadowOf(vendorB).getNextStartedActivityForResult().requestCode);
        bridge(vendorB, "onBackRefresh", 0);
        assertTrue(vendorB.isFinishing());
        assertFalse(ksb.isFinishing());
        bridge(ksb, "onFinish");
        assertTrue(ksb.isFinishing());
    }

    /** Calls a method of the page's "onAndroidTool" bridge as the page script would. */
    private static void bridge(Activity activity, String name, Object... args) throws Exception {
        // The interface is the object the activity registered under "onAndroidTool".
        Object tool = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("onAndroidTool");
        // Every public method with the given name is invoked with the same arguments, including
        // inherited ones. A same-named overload that does not take these arguments would make
        // invoke throw.
        for (Method m : tool.getClass().getMethods()) {
            if (m.getName().equals(name)) m.invoke(tool, args);
        }
    }
}
