/*
 * Tests the share records screen and the mini-program link tool, and provides static helpers that
 * MerchantTest also uses. paper seeds a paper for an owner through TestBackend. relogin switches
 * users by driving the login screen. item forces a RecyclerView to lay out so its rows exist as
 * child views. text flattens a row into one string for contains checks. waitForRows waits on the
 * adapter's item count, then idles so the rows can be drawn. Data that no screen can create, such
 * as another user's name or a share to me, is written straight into the server store under its
 * lock.
 */
package com.example.android_ksbao_stsq.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.AuthorActivity;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.ShareDetailActivity;
import com.example.android_ksbao_stsq.mvp.activity.WxToolsActivity;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Share records, and the mini-program link tool. */
@RunWith(AppTestRunner.class)
public class UserCentreTest {

    /** A paper of the owner on the stand-in, as the paper screens make it; returns its id. */
    static int paper(int owner, String title) {
        // Returns only the id of the paper that TestBackend.paper creates.
        return TestBackend.paper(owner, title).id;
    }

    /** Logs in again, through LoginActivity, as a user the stand-in already has. */
    static void relogin(String phone, String pwd) {
        // Completes only when the login screen finishes, which is how the test knows the login
        // succeeded.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.waitUntil(login::isFinishing);
    }

    /** All text the view shows, its children included. */
    static String text(View view) {
        // TextView subclasses such as EditText and Button return their own text. Groups join their
        // children's text, each followed by '|', so a group of two TextViews showing "a" and "b"
        // gives "a|b|". Any other view gives "".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) s.append(text(group.getChildAt(i))).append('|');
        }
        return s.toString();
    }

    /** The list's row at position, laid out. */
    static View item(RecyclerView list, int position) {
        // Measures at 1080 wide and at most 4000 high, then lays out, so the rows become children.
        // A position with no laid-out row gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    static void waitForRows(RecyclerView list, int count) {
        // Counts adapter items with >=, not the children drawn, so the short idle after it lets
        // layout catch up before item is called.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() >= count);
        TestBackend.idle(50);
    }

    @Test
    public void aPaperCollectedOnTheAuthorPageShowsInTheAuthorsShareRecords() {
        int author = TestBackend.server().addUser("13981500021", IUtil.md5("pwd15e"));
        int paperId = paper(author, "护理学基础");
        int me = TestBackend.login("13981500022", "pwd15f");
        Store store = TestBackend.server().store();
        synchronized (store) {
            // The author's share record shows the collector's name, so the name is set in the
            // store rather than through a screen.
            store.users.get(me).name = "小李";
        }
        Activity page = Robolectric.buildActivity(AuthorActivity.class, new Intent().putExtra("authorId", author)).setup().get();
        RecyclerView papers = page.findViewById(R.id.rlv_paper);
        waitForRows(papers, 1);
        item(papers, 0).findViewById(R.id.btn_collect).performClick();
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                // Collecting runs in the background; the test waits until the store records it
                // before switching to the author.
                return store.collects(me).containsKey(paperId);
            }
        });

        relogin("13981500021", "pwd15e");
        Activity shares = Robolectric.buildActivity(ShareDetailActivity.class).setup().get();
        RecyclerView rows = shares.findViewById(R.id.rlv_share);
        waitForRows(rows, 1);
        assertTrue(text(item(rows, 0)).contains("您的试卷护理学基础被小李收藏"));
    }

    @Test
    public void sharedWithMeTabListsWhatOthersShared() {
        int me = TestBackend.login("13981500023", "pwd15s");
        Store store = TestBackend.server().store();
        synchronized (store) {
            Map<String, Object> share = new HashMap<>();
            share.put("paperTitle", "内科学");
            share.put("userName", "张三");
            share.put("OperateTime", Store.now());
            // Adds a share to this user's shareToMe rows with the fields the screen shows,
            // timestamped by Store.now.
            Store.rows(store.shareToMe, me).add(share);
        }
        Activity shares = Robolectric.buildActivity(ShareDetailActivity.class).setup().get();
        RecyclerView rows = shares.findViewById(R.id.rlv_share);
        TestBackend.idle(300);
        // The list opens on another tab, so the share appears only after the "shared with me" tab
        // is clicked.
        shares.findViewById(R.id.rb_share_me).performClick();
        waitForRows(rows, 1);
        assertTrue(text(item(rows, 0)).contains("张三给您分享了内科学试卷"));
    }

    @Test
    public void paperLinkIsGeneratedAfterTheShareCallAndCopied() {
        int me = TestBackend.login("13981500024", "pwd15x");
        int paperId = paper(me, "外科学");
        Activity tools = Robolectric.buildActivity(WxToolsActivity.class).setup().get();
        RecyclerView rows = tools.findViewById(R.id.rlv_tools);
        // The first tool row opens a dialog listing the user's papers. Picking one builds the link
        // for that paper.
        item(rows, 0).performClick();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.rlv_dialog_list);
        waitForRows(choices, 1);
        assertTrue(text(item(choices, 0)).contains("外科学"));
        item(choices, 0).performClick();
        // The expected path combines the paper id and the user's id, with from=1.
        String path = "pages/share/share?paperID=" + paperId + "&shareUserID=" + me + "&from=1";
        TestBackend.waitUntil(() -> path.equals(((TextView) tools.findViewById(R.id.tv_path)).getText().toString()));
        assertEquals("“外科学”试卷链接已生成！", ((TextView) tools.findViewById(R.id.tv_path_tip)).getText().toString());
        tools.findViewById(R.id.btn_copy_path).performClick();
        // Copy must put exactly the shown path on the system clipboard.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(path, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void copyingBeforeALinkExistsIsRefusedAndAnEmptyExamListSaysSo() throws InterruptedException {
        TestBackend.login("13981500025", "pwd15y");
        Activity tools = Robolectric.buildActivity(WxToolsActivity.class).setup().get();
        // Copy before any link exists is refused with a toast, and nothing is copied.
        tools.findViewById(R.id.btn_copy_path).performClick();
        assertEquals("请先选择链接", ShadowToast.getTextOfLatestToast());
        // A real 300 ms pause separates the two clicks here, where other tests idle the backend
        // instead.
        Thread.sleep(300);
        // The second tool row opens a dialog for exams. This user has none, so the dialog shows
        // its tip visibly instead of a list.
        item(tools.findViewById(R.id.rlv_tools), 1).performClick();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("您暂无可选择的考试", tip.getText().toString());
    }
}
