/*
 * Exercises the test-bank tab of MainActivity and the screens it starts: own and collected lists,
 * the create dialog with category picking, password entry for a protected collected paper, bought
 * papers, and folder browsing, creation, renaming and deletion. Data is put straight into the
 * Store through Bank helpers and the server, under the store lock, and each test logs in its own
 * phone number. otherUser creates a second owner the first time it is needed. Started activities
 * are built from the intent Bank.started returns, and picker results are handed back with
 * shadowOf(...).receiveResult, which replaces the system's result delivery.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.activity.BoughtPaperActivity;
import com.example.android_ksbao_stsq.mvp.activity.FolderHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.LabelActivity;
import com.example.android_ksbao_stsq.mvp.activity.MainActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperHomepageActivity;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** My test bank tab: lists, create with category, open with the share password, folders, bought papers. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TestBankTest {

    /**
     * Id of the second account. A value of 0 means it has not been created yet.
     */
    private static int other;

    private static int login(String phone) {
        return TestBackend.login(phone, "bank123");
    }

    private static int otherUser() {
        // Creates the account on the first call, with an md5 of the password, and returns the same
        // id on every later call.
        if (other == 0) other = TestBackend.server().addUser("13940000099", IUtil.md5("other1"));
        return other;
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void myAndCollectedPapersShowOnTheirTabsAndReloadOnTextBank() {
        int me = login("13940000001");
        // A folder with parent 0 sits at the top level, like the folders the last test nests by
        // passing a parent id.
        Bank.folder(me, "我的文件夹", 0);
        Bank.paper(me, "我的试卷");
        Store.Paper theirs = Bank.paper(otherUser(), "别人的试卷");
        synchronized (Bank.store()) {
            Bank.store().collects(me).put(theirs.id, 0);
        }
        MainActivity main = Bank.bankTab(0);
        View list = main.findViewById(R.id.rlv_test_bank);
        // The first load is asynchronous, so the wait is for one known row before absence is
        // asserted.
        TestBackend.waitUntil(() -> find(list, "我的试卷") != null);
        assertNotNull(find(list, "我的文件夹"));
        // Tab 0 lists only the user's own folders and papers, so the collected paper is not there.
        assertNull(find(list, "别人的试卷"));

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestBackend.idle(0);
        assertNotNull(find(list, "别人的试卷"));
        assertNull(find(list, "我的试卷"));

        // The paper is added after tab 0 has loaded. It appears only after the text_bank event
        // makes the list reload, which the wait below checks.
        Bank.paper(me, "后来的试卷");
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        EventBus.getDefault().post(new MessageEvent("text_bank"));
        TestBackend.waitUntil(() -> find(list, "后来的试卷") != null);
    }

    @Test
    public void aGuestSeesTheSamplePaperAndIsAskedToLogInToOpenIt() {
        // With no login, the tab still lists 样本试卷, and tapping it raises the login prompt dialog.
        MainActivity main = Bank.bankTab(0);
        View list = main.findViewById(R.id.rlv_test_bank);
        click(list, "样本试卷");
        assertNotNull(find(dialog().getWindow().getDecorView(), "请先登录账号再使用"));
    }

    @Test
    public void createAPaperWithACategoryThenAFolder() {
        int me = login("13940000003");
        MainActivity main = Bank.bankTab(0);
        main.findViewById(R.id.tv_create).performClick();
        Dialog d = dialog();
        type(d, R.id.et_content, "新建试卷");
        d.findViewById(R.id.tv_label).performClick();
        Intent toLabel = Bank.started(main, LabelActivity.class);
        // The create dialog marks the picker with from = 1.
        assertEquals(1, toLabel.getIntExtra("from", 0));
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, toLabel).setup().get();
        View labels = label.findViewById(R.id.rlv_label);
        click(labels, "语言");
        click(labels, "英语");
        // Picking the third level is a leaf and finishes the picker at once.
        click(labels, "大学英语四级");
        assertTrue(label.isFinishing());
        // A second picker built from the same intent checks that picking a top-level leaf returns
        // a path that is just its own name.
        LabelActivity topLeaf = Robolectric.buildActivity(LabelActivity.class, toLabel).setup().get();
        click(topLeaf.findViewById(R.id.rlv_label), "其他");
        assertEquals("其他", shadowOf(topLeaf).getResultIntent().getStringExtra("labelPath"));
        // The first picker's result is given to MainActivity by hand. The dialog then shows the
        // three-level path and still holds the typed name.
        shadowOf(main).receiveResult(toLabel, Activity.RESULT_OK, shadowOf(label).getResultIntent());
        d = dialog();
        assertEquals("语言>英语>大学英语四级", ((TextView) d.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("新建试卷", ((EditText) d.findViewById(R.id.et_content)).getText().toString());
        d.findViewById(R.id.btn_confirm).performClick();
        waitToast("试卷创建成功");
        TestBackend.waitUntil(() -> find(main.findViewById(R.id.rlv_test_bank), "新建试卷") != null);

        // The same create button with btn_folder chosen makes a folder instead of a paper. No
        // category is needed for it.
        main.findViewById(R.id.tv_create).performClick();
        d = dialog();
        d.findViewById(R.id.btn_folder).performClick();
        type(d, R.id.et_content, "新文件夹");
        d.findViewById(R.id.btn_confirm).performClick();
        waitToast("文件夹创建成功");
        TestBackend.waitUntil(() -> find(main.findViewById(R.id.rlv_test_bank), "新文件夹") != null);
        synchronized (Bank.store()) {
            Store.Paper p = null;
            // The folder is not a paper, so the only paper this user owns is the one just created.
            // Its labelId 111 is the same id the folder test sends with this path.
            for (Store.Paper x : Bank.store().papers.values()) if (x.owner == me) p = x;
            assertEquals(111, p.labelId);
        }
    }

    @Test
    public void theCreateDialogRefusesBadNamesAndAPaperWithoutCategory() {
        login("13940000004");
        MainActivity main = Bank.bankTab(0);
        main.findViewById(R.id.tv_create).performClick();
        Dialog d = dialog();
        // The cases run in order on one dialog, which stays open because each one is refused. An
        // empty name comes first, then 16 characters against the 15-character limit, then a
        // special character, and last a valid name with no category.
        String[][] cases = {{"", "请填写名称"}, {"一二三四五六七八九十一二三四五六", "名称限制15个字符"},
                {"试卷@1", "不能包含特殊字符"}, {"好名字", "请设置试卷分类"}};
        for (String[] c : cases) {
            type(d, R.id.et_content, c[0]);
            d.findViewById(R.id.btn_confirm).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aLabelListWithoutLabelsSaysSo() {
        // An empty JSON array in "data" gives the picker nothing to list, so it only shows the
        // toast.
        Intent intent = new Intent().putExtra("data", "[]").putExtra("from", 1);
        Robolectric.buildActivity(LabelActivity.class, intent).setup();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProtectedPaperAsksForThePasswordAndTheDialogCanDropIt() {
        int me = login("13940000005");
        Store.Paper p = Bank.paper(otherUser(), "加密试卷");
        Store.ShareCode code = new Store.ShareCode();
        code.code = "135790";
        synchronized (Bank.store()) {
            // Setting isLimitShare to 1 with one code makes opening the collected paper ask for
            // that code.
            p.isLimitShare = 1;
            p.codes.add(code);
            Bank.store().collects(me).put(p.id, 0);
        }
        MainActivity main = Bank.bankTab(1);
        click(main.findViewById(R.id.rlv_test_bank), "加密试卷");
        TestBackend.waitUntil(() -> Bank.showing(R.id.et_input));
        Dialog d = dialog();
        // An empty input is refused at once with a toast, while a wrong code needs a backend round
        // trip, hence waitToast.
        d.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_input, "000000");
        d.findViewById(R.id.btn_confirm).performClick();
        waitToast("密码错误！");
        type(d, R.id.et_input, "135790");
        d.findViewById(R.id.btn_confirm).performClick();
        Bank.started(main, PaperHomepageActivity.class);

        synchronized (Bank.store()) {
            // The Store remembers who has entered the code. Clearing that list makes the next open
            // ask again.
            Bank.store().passed.clear();
        }
        click(main.findViewById(R.id.rlv_test_bank), "加密试卷");
        TestBackend.waitUntil(() -> Bank.showing(R.id.et_input));
        // btn_other in the password dialog removes the paper from this user's collects, which the
        // store check confirms.
        dialog().findViewById(R.id.btn_other).performClick();
        waitToast("已取消收藏");
        synchronized (Bank.store()) {
            assertFalse(Bank.store().collects(me).containsKey(p.id));
        }
    }

    @Test
    public void aBoughtPaperIsListedAndOpensItsHomepage() {
        int me = login("13940000006");
        Store.Paper p = Bank.paper(otherUser(), "已买的卷");
        Store.Order order = new Store.Order();
        synchronized (Bank.store()) {
            p.payPaper = 1;
            p.price = 5;
            // The order number is "paper" followed by a fresh store id, so it cannot clash with
            // another order. markOrderPaid then marks it paid before the list loads.
            order.no = "paper" + Bank.store().nextId();
            order.user = me;
            order.paperId = p.id;
            order.fee = 5;
            Bank.store().orders.put(order.no, order);
        }
        TestBackend.server().markOrderPaid(order.no);
        MainActivity main = Bank.bankTab(0);
        click(main.findViewById(R.id.rlv_test_bank_menu), "已购试卷");
        BoughtPaperActivity bought = Robolectric.buildActivity(BoughtPaperActivity.class,
                Bank.started(main, BoughtPaperActivity.class)).setup().get();
        click(bought.findViewById(R.id.rlv_paper), "已买的卷");
        Intent page = Bank.started(bought, PaperHomepageActivity.class);
        // The started homepage carries the bought paper as a PaperInfoBean whose id matches the
        // store paper.
        assertEquals(p.id, ((PaperInfoBean) page.getSerializableExtra("paper")).getPaperID());
    }

    @Test
    public void browseAFolderCreateInsideItRenameAndDeleteIt() {
        int me = login("13940000007");
        Store.Folder outer = Bank.folder(me, "外层", 0);
        Store.Folder inner = Bank.folder(me, "内层", outer.id);
        Store.Paper p = Bank.paper(me, "内层试卷");
        synchronized (Bank.store()) {
            p.folderId = inner.id;
        }
        MainActivity main = Bank.bankTab(0);
        click(main.findViewById(R.id.rlv_test_bank), "外层");
        FolderHomepageActivity a = Robolectric.buildActivity(FolderHomepageActivity.class,
                Bank.started(main, FolderHomepageActivity.class)).setup().get();
        View list = a.findViewById(R.id.rlv_folder);
        click(list, "内层");
        TestBackend.waitUntil(() -> find(list, "内层试卷") != null);
        // Back inside a nested folder goes up one level, showing 内层 again without its paper,
        // instead of closing the screen.
        a.onBackPressed();
        TestBackend.waitUntil(() -> find(list, "内层") != null && find(list, "内层试卷") == null);

        a.findViewById(R.id.tv_create).performClick();
        Dialog d = dialog();
        d.findViewById(R.id.btn_folder).performClick();
        type(d, R.id.et_content, "子文件夹");
        d.findViewById(R.id.btn_confirm).performClick();
        waitToast("文件夹创建成功");
        TestBackend.waitUntil(() -> find(list, "子文件夹") != null);

        a.findViewById(R.id.tv_create).performClick();
        type(dialog(), R.id.et_content, "夹内试卷");
        dialog().findViewById(R.id.tv_label).performClick();
        Intent toLabel = Bank.started(a, LabelActivity.class);
        // The category result is delivered straight to the folder screen, without running
        // LabelActivity, using id 111 and its path.
        shadowOf(a).receiveResult(toLabel, Activity.RESULT_OK,
                new Intent().putExtra("labelId", 111).putExtra("labelPath", "语言>英语>大学英语四级"));
        dialog().findViewById(R.id.btn_confirm).performClick();
        waitToast("试卷创建成功");
        TestBackend.waitUntil(() -> find(list, "夹内试卷") != null);

        a.findViewById(R.id.base_iv_right).performClick();
        dialog().findViewById(R.id.tv_rename_folder).performClick();
        d = dialog();
        // Renaming to the current name 外层 is refused with a toast before any request is sent.
        type(d, R.id.et_content, "外层");
        d.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入新的文件夹名", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_content, "改名后");
        d.findViewById(R.id.btn_next).performClick();
        TestBackend.waitUntil(() -> "改名后".equals(((TextView) a.findViewById(R.id.base_tv_title)).getText().toString()));

        a.findViewById(R.id.base_iv_right).performClick();
        dialog().findViewById(R.id.tv_del_folder).performClick();
        d = dialog();
        assertNotNull(find(d.getWindow().getDecorView(), "确定删除当前文件夹？"));
        d.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitUntil(a::isFinishing);
        // A folder screen started with no intent is at its root, so back closes it at once.
        FolderHomepageActivity bare = Robolectric.buildActivity(FolderHomepageActivity.class).setup().get();
        bare.onBackPressed();
        assertTrue(bare.isFinishing());
        synchronized (Bank.store()) {
            // Deleting the folder removes only the folder itself. Its subfolder moves to parent 0,
            // and the paper created inside it gets folderId 0.
            assertFalse(Bank.store().folders.containsKey(outer.id));
            assertEquals(0, Bank.store().folders.get(inner.id).parent);
            for (Store.Paper x : Bank.store().papers.values()) {
                if (x.title.equals("夹内试卷")) assertEquals(0, x.folderId);
            }
        }
    }
}
