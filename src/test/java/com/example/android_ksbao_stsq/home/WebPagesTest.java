/*
 * Checks which web page each screen opens and with what title: agreement links in a text view,
 * guide buttons, the about page's rows, and the QQ contact rows that launch QQ by URI or toast
 * when QQ cannot be opened. The pages helper builds a screen, triggers its links, drains every
 * started intent, asserts that each goes to WebActivity and returns sorted "title|url" strings, so
 * the expected lists do not depend on click order. Robolectric records started intents without
 * resolving them until checkActivities(true), which the missing-QQ case switches on.
 */
package com.example.android_ksbao_stsq.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.AboutActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperPublishActivity;
import com.example.android_ksbao_stsq.mvp.activity.PcTutorialActivity;
import com.example.android_ksbao_stsq.mvp.activity.RegisterActivity;
import com.example.android_ksbao_stsq.mvp.activity.SettingsActivity;
import com.example.android_ksbao_stsq.mvp.activity.VerifyLoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.VipActivity;
import com.example.android_ksbao_stsq.mvp.activity.WebActivity;
import com.example.android_ksbao_stsq.mvp.activity.WxToolsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J1 and I9-I12: agreements and guides in WebActivity, QQ contacts, the about page. */
@RunWith(AppTestRunner.class)
public class WebPagesTest {

    /**
     * Prefix of the chat URI; each test appends the number it expects.
     */
    private static final String QQ_CHAT = "mqqwpa://im/chat?chat_type=wpa&uin=";

    /** "title|url" of each page the screen opens: its link spans in textId, or a click on clickId. */
    private static List<String> pages(Class<? extends Activity> screen, Intent intent, int textId, int clickId) {
        // textId 0 means no link text to scan, so clickId is clicked instead.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (textId != 0) {
            TextView text = activity.findViewById(textId);
            Spanned s = (Spanned) text.getText();
            for (ClickableSpan span : s.getSpans(0, text.length(), ClickableSpan.class)) {
                // Each link span must start with "《" and end with "》", so it covers a bracketed
                // title such as "《服务协议》", before it is clicked.
                assertEquals("《》", "" + s.charAt(s.getSpanStart(span)) + s.charAt(s.getSpanEnd(span) - 1));
                span.onClick(text);
            }
        } else {
            activity.findViewById(clickId).performClick();
        }
        List<String> out = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent, so the loop ends once every started
        // page has been read.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            out.add(next.getStringExtra("title") + "|" + next.getStringExtra("url"));
        }
        // Sorting makes the list order independent of the order the spans or clicks started the
        // pages in.
        Collections.sort(out);
        return out;
    }

    @Test
    public void everyScreenOpensItsAgreementOrGuideInWebActivity() {
        TestBackend.login("13920000101", "web101");
        assertEquals(Arrays.asList("刷题神器服务协议|http://docs.example/html/userAgrm.html",
                "刷题神器隐私政策|http://docs.example/html/userPrivacyAgrm.html"),
                pages(VerifyLoginActivity.class, null, R.id.tv_agreement, 0));
        assertEquals(Arrays.asList("刷题神器服务协议|http://ios.quiz.example/html/userAgrm.html",
                "刷题神器隐私政策|http://ios.quiz.example/html/userPrivacyAgrm.html"),
                pages(RegisterActivity.class, null, R.id.tv_agreement, 0));
        assertEquals(Arrays.asList("英腾教育刷题神器会员服务协议|http://docs.example/html/vipAgrm.html"),
                pages(VipActivity.class, null, R.id.tv_agreement, 0));
        // The publish screen is given from 0 in its intent.
        assertEquals(Arrays.asList("刷题神器交易服务协议|http://app.example/html/tjsAgrm.html"),
                pages(PaperPublishActivity.class, new Intent().putExtra("from", 0), R.id.tv_agreement, 0));
        assertEquals(Arrays.asList("导题教程|https://mp.weixin.qq.com/s/xc0L7RDnLoaSwrq67YYR5w"),
                pages(PcTutorialActivity.class, null, 0, R.id.btn_tutorial));
        // This banner starts WebActivity with no title extra, so string concatenation yields
        // "null|" before the URL.
        assertEquals(Arrays.asList("null|https://api.example/guide/miniprogramShareLink/index.html"),
                pages(WxToolsActivity.class, null, 0, R.id.iv_banner));

        // WebActivity must put the title extra in its title bar and load the url extra in its
        // WebView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "导题教程").putExtra("url", "https://mp.weixin.qq.com/s/xc0L7RDnLoaSwrq67YYR5w");
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("导题教程", ((TextView) web.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals("https://mp.weixin.qq.com/s/xc0L7RDnLoaSwrq67YYR5w",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheVersionCopiesContactsAndOpensItsAgreements() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ry_about).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_app_ver)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        int[] rows = {R.id.ry_phone, R.id.ry_qq, R.id.ry_wx};
        String[] values = {"0100–5550199", "100000000", "example_wx"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            // Runs pending work so the clip has been set before the clipboard is read.
            TestBackend.idle(0);
            assertEquals(values[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        }
        // The same intent builds a fresh about screen for each agreement, so each list holds only
        // that row's page.
        assertEquals(Arrays.asList("用户服务协议|http://app.example/html/userAgrm.html"), pages(AboutActivity.class, intent, 0, R.id.ry_services_agreement));
        assertEquals(Arrays.asList("隐私政策|http://app.example/html/userPrivacyAgrm.html"), pages(AboutActivity.class, intent, 0, R.id.ry_privacy_agreement));
    }

    /**
     * Scrolls to the position and runs 100 ms of the main looper so the RecyclerView lays out that
     * row; until it does, the view holder lookup returns null.
     */
    private static android.view.View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void qqRowsOpenQqAndWithoutQqTheToastSaysToInstallIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rows = main.findViewById(R.id.rlv_user);
        // Row 3 opens a QQ group URI and row 4 a QQ chat; settings help opens a second chat.
        row(rows, 3).performClick();
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DQQ_GROUP_KEY_PLACEHOLDER",
                shadowOf(main).getNextStartedActivity().getDataString());
        row(rows, 4).performClick();
        assertEquals(QQ_CHAT + "977077380", shadowOf(main).getNextStartedActivity().getDataString());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ry_help).performClick();
        TestBackend.idle(0);
        assertEquals(QQ_CHAT + "1484281914", shadowOf(settings).getNextStartedActivity().getDataString());

        // From here unresolved intents fail to start, as when QQ is not installed, and the app
        // must show the install toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.ry_help).performClick();
        assertEquals("请先安装正确的QQ版本", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion sees a toast from the row click and not the earlier one
        // from settings.
        ShadowToast.reset();
        row(rows, 3).performClick();
        assertEquals("请先安装正确的QQ版本", ShadowToast.getTextOfLatestToast());
    }
}
