/*
 * Tests the paper homepage reached from the bank tab. It checks which menu items the owner, a
 * collector and a paid paper get, and what rename, delete, cancel collection, copy, move and
 * category choice change in the backend store. Each test logs in and puts papers, folders,
 * collections or questions straight into the store through Bank. It then opens the page with
 * open(), which clicks the paper row and builds the page from the intent that click started. Menu
 * items are found and clicked by their text. Results are checked through toasts and by reading the
 * store under its lock.
 */
package com.example.android_ksbao_stsq.bank;

import static com.example.android_ksbao_stsq.bank.Bank.click;
import static com.example.android_ksbao_stsq.bank.Bank.dialog;
import static com.example.android_ksbao_stsq.bank.Bank.find;
import static com.example.android_ksbao_stsq.bank.Bank.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.FolderPathActivity;
import com.example.android_ksbao_stsq.mvp.activity.LabelActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperHomepageActivity;
import com.example.android_ksbao_stsq.util.IUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The paper homepage opened from my bank: its menu, rename, delete, cancel collection, copy, move, category. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PaperHomepageTest {

    /**
     * Id of a second user who owns the papers the logged-in user only collects; 0 means the user
     * has not been added yet.
     */
    private static int other;

    /**
     * Adds the other user on the first call and keeps the id in the static field, so later calls
     * return the same id.
     */
    static int otherUser() {
        if (other == 0) other = TestBackend.server().addUser("13940000199", IUtil.md5("other2"));
        return other;
    }

    /** Opens the paper from the bank tab (tab 0 mine, 1 collected) as a user does. */
    static PaperHomepageActivity open(String title, int tab) {
        // Every call builds a new MainActivity on the requested list tab, so a test that opens two
        // papers gets two main screens.
        MainActivity main = Bank.bankTab(tab);
        click(main.findViewById(R.id.rlv_test_bank), title);
        // Robolectric records the started intent instead of launching it, so the page is built
        // from that intent here.
        Intent intent = Bank.started(main, PaperHomepageActivity.class);
        PaperHomepageActivity page = Robolectric.buildActivity(PaperHomepageActivity.class, intent).setup().get();
        TestBackend.idle(300);
        return page;
    }

    private static ViewGroup menu(PaperHomepageActivity page) {
        return page.findViewById(R.id.rlv_paper_menu);
    }

    @Test
    public void myPaperShowsTheOwnersMenuAndCanBeRenamedThenDeleted() {
        int me = TestBackend.login("13940000101", "bank123");
        Store.Paper p = Bank.paper(me, "旧名字");
        PaperHomepageActivity page = open("旧名字", 0);
        // The owner must see all seven editing items, and the next check shows there is no
        // cancel-collection item.
        for (String item : new String[]{"新增试题", "题型设置", "修改名称", "分享设置", "复制试卷", "转移文件夹", "删除试卷"}) {
            assertNotNull(item, find(menu(page), item));
        }
        assertNull(find(menu(page), "取消收藏"));

        click(menu(page), "修改名称");
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("旧名字");
        // Submitting the current title unchanged must be refused with a prompt for a new name;
        // only a different name goes to the server.
        d.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入新的试卷名称", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_content)).setText("新名字");
        d.findViewById(R.id.btn_next).performClick();
        waitToast("操作成功");
        // The title view changes only after the rename succeeds.
        TestBackend.waitUntil(() -> "新名字".equals(((TextView) page.findViewById(R.id.tv_paper_title)).getText().toString()));

        click(menu(page), "删除试卷");
        d = dialog();
        // Delete first asks for confirmation; confirming closes the page and removes the paper
        // from the store.
        assertNotNull(find(d.getWindow().getDecorView(), "确定删除试卷？"));
        d.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitUntil(page::isFinishing);
        synchronized (Bank.store()) {
            assertFalse(Bank.store().papers.containsKey(p.id));
        }
    }

    @Test
    public void aCollectedPaperOffersCancelCollectionInsteadOfEditing() {
        int me = TestBackend.login("13940000102", "bank123");
        // The paper belongs to the other user and is only put in this user's collects map, so the
        // page must show the collector's menu.
        Store.Paper p = Bank.paper(otherUser(), "收藏来的");
        synchronized (Bank.store()) {
            Bank.store().collects(me).put(p.id, 0);
        }
        PaperHomepageActivity page = open("收藏来的", 1);
        assertNull(find(menu(page), "修改名称"));
        assertNull(find(menu(page), "删除试卷"));
        click(menu(page), "取消收藏");
        dialog().findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitUntil(page::isFinishing);
        synchronized (Bank.store()) {
            assertFalse(Bank.store().collects(me).containsKey(p.id));
            // Cancelling the collection removes only the collects entry; the paper itself stays in
            // the store.
            assertTrue(Bank.store().papers.containsKey(p.id));
        }
    }

    @Test
    public void paidPapersHaveNoShareOrCopyAndDroppingOneUsesThePaidCall() {
        int me = TestBackend.login("13940000107", "bank123");
        Store.Paper mine = Bank.paper(me, "我卖的");
        Store.Paper theirs = Bank.paper(otherUser(), "别人卖的");
        synchronized (Bank.store()) {
            // Changed under the store lock, as all store access in these tests is.
            mine.payPaper = 1;
            theirs.payPaper = 1;
            Bank.store().collects(me).put(theirs.id, 0);
        }
        PaperHomepageActivity page = open("我卖的", 0);
        assertNotNull(find(menu(page), "修改名称"));
        // A paid paper of the owner keeps rename but drops share and copy.
        assertNull(find(menu(page), "分享设置"));
        assertNull(find(menu(page), "复制试卷"));

        page = open("别人卖的", 1);
        // A collected paid paper offers buying instead of copying and still lets the collection be
        // cancelled.
        assertNotNull(find(menu(page), "购买试卷"));
        assertNull(find(menu(page), "复制试卷"));
        click(menu(page), "取消收藏");
        dialog().findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitUntil(page::isFinishing);
        synchronized (Bank.store()) {
            assertFalse(Bank.store().collects(me).containsKey(theirs.id));
        }
    }

    @Test
    public void copyingMakesMyOwnCopyAndThePageSwitchesToIt() {
        int me = TestBackend.login("13940000103", "bank123");
        Store.Paper p = Bank.paper(otherUser(), "可复制");
        // One question of style 1 is added so the test can check that the copy carries it.
        Bank.test(p, 1, "ATEST");
        synchronized (Bank.store()) {
            Bank.store().collects(me).put(p.id, 0);
        }
        PaperHomepageActivity page = open("可复制", 1);
        click(menu(page), "复制试卷");
        // After copying, the page switches to the copy: its title gains the prefix seen here and
        // the owner's menu appears.
        TestBackend.waitUntil(() -> "复制可复制".equals(((TextView) page.findViewById(R.id.tv_paper_title)).getText().toString()));
        TestBackend.waitUntil(() -> find(menu(page), "修改名称") != null);
        synchronized (Bank.store()) {
            Store.Paper copy = null;
            // The copy is found by its copyFrom pointing at the source paper; it must belong to
            // this user and hold exactly the one question.
            for (Store.Paper x : Bank.store().papers.values()) if (x.copyFrom == p.id) copy = x;
            assertEquals(me, copy.owner);
            assertEquals(1, Bank.store().testsOf(copy.id).size());
        }
    }

    @Test
    public void copyingIsRefusedWhenTheAuthorForbidsItOrThePaperIsEncrypted() {
        int me = TestBackend.login("13940000104", "bank123");
        Store.Paper forbidden = Bank.paper(otherUser(), "禁止复制");
        Store.Paper locked = Bank.paper(otherUser(), "加密的");
        synchronized (Bank.store()) {
            // isAllowCopy 0 and isLimitShare 1 each block copying, and each shows its own toast.
            forbidden.isAllowCopy = 0;
            locked.isLimitShare = 1;
            Bank.store().collects(me).put(forbidden.id, 0);
            Bank.store().collects(me).put(locked.id, 0);
            Bank.store().passed.add(me + ":" + locked.id);
        }
        click(menu(open("禁止复制", 1)), "复制试卷");
        assertEquals("作者不允许复制该试卷", ShadowToast.getTextOfLatestToast());
        click(menu(open("加密的", 1)), "复制试卷");
        assertEquals("加密试卷不能复制", ShadowToast.getTextOfLatestToast());
        synchronized (Bank.store()) {
            // No paper in the store may be owned by this user, which shows that neither refusal
            // made a copy.
            for (Store.Paper x : Bank.store().papers.values()) assertFalse(x.owner == me);
        }
    }

    @Test
    public void movingToAnotherFolderAndToTheSameFolder() {
        int me = TestBackend.login("13940000105", "bank123");
        Store.Folder target = Bank.folder(me, "目标文件夹", 0);
        Store.Paper p = Bank.paper(me, "要移动的");
        PaperHomepageActivity page = open("要移动的", 0);
        click(menu(page), "转移文件夹");
        Intent intent = Bank.started(page, FolderPathActivity.class);
        FolderPathActivity early;
        synchronized (Bank.store()) {
            // Move and back before the folders have loaded: nothing moves and back closes.
            early = Robolectric.buildActivity(FolderPathActivity.class, intent).setup().get();
            early.findViewById(R.id.btn_move).performClick();
            early.onBackPressed();
        }
        assertTrue(early.isFinishing());
        FolderPathActivity path = Robolectric.buildActivity(FolderPathActivity.class, intent).setup().get();
        RecyclerView folders = path.findViewById(R.id.rlv_folder);
        // Waits for at least one folder row. Pressing move with no folder picked is the
        // same-folder case and must still toast success and close.
        TestBackend.waitUntil(() -> folders.getAdapter().getItemCount() > 0);
        path.findViewById(R.id.btn_move).performClick();
        TestBackend.idle(0);
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        assertTrue(path.isFinishing());

        path = Robolectric.buildActivity(FolderPathActivity.class, intent).setup().get();
        // A new screen built from the same intent. Picking the target folder row before pressing
        // move puts the paper in that folder.
        click(path.findViewById(R.id.rlv_folder), "目标文件夹");
        path.findViewById(R.id.btn_move).performClick();
        TestBackend.waitUntil(path::isFinishing);
        assertTrue(ShadowToast.showedToast("移动成功"));
        synchronized (Bank.store()) {
            assertEquals(target.id, p.folderId);
        }
    }

    @Test
    public void choosingACategoryLeafWithFrom3SetsThePapersLabel() {
        int me = TestBackend.login("13940000106", "bank123");
        Store.Paper p = Bank.paper(me, "分类试卷");
        String labels = "[{\"labelID\":1,\"labelName\":\"语言\",\"childs\":[{\"labelID\":11,\"labelName\":\"英语\","
                + "\"childs\":[{\"labelID\":111,\"labelName\":\"大学英语四级\",\"childs\":[]}]}]}]";
        // LabelActivity is started directly with a three-level label tree as JSON in "data",
        // "from" set to 3 and the paper's id. Clicking down through the tree to the leaf must
        // close the screen.
        Intent intent = new Intent().putExtra("data", labels).putExtra("from", 3).putExtra("paperId", p.id);
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
        click(label.findViewById(R.id.rlv_label), "语言");
        click(label.findViewById(R.id.rlv_label), "英语");
        click(label.findViewById(R.id.rlv_label), "大学英语四级");
        TestBackend.waitUntil(label::isFinishing);
        synchronized (Bank.store()) {
            // 111 is the id of the leaf clicked last, so the paper must now carry that label.
            assertEquals(111, p.labelId);
        }
    }
}
