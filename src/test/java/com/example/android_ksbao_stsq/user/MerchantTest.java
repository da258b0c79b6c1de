/*
 * Tests the merchant side of the app: the balance and income flow after a sale, the detail of one
 * flow entry, publishing a paper for sale, stopping its sale, and uploading identity details. The
 * helper paper seeds a paper with questions and a price straight into the server store. The helper
 * buy plays a second user who pays through the pay screen, after which the order is marked paid on
 * the server. Screens are built one at a time from the intents the previous screen started.
 * Results that a real device would return are passed back by hand with receiveResult.
 */
package com.example.android_ksbao_stsq.user;

import static com.example.android_ksbao_stsq.user.UserCentreTest.item;
import static com.example.android_ksbao_stsq.user.UserCentreTest.text;
import static com.example.android_ksbao_stsq.user.UserCentreTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.AccountCenterActivity;
import com.example.android_ksbao_stsq.mvp.activity.AuthenticationActivity;
import com.example.android_ksbao_stsq.mvp.activity.FlowDetailActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperPayActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperPublishActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperPublishListActivity;
import com.example.android_ksbao_stsq.mvp.activity.UserAccountActivity;
import com.example.android_ksbao_stsq.util.IUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The merchant centre: balance, income flow and its detail, publishing and managing paid papers, identity check. */
@RunWith(AppTestRunner.class)
public class MerchantTest {

    /** A paper of the owner with n questions, sold at price when price > 0. */
    private static int paper(int owner, String title, int n, double price) {
        // Starts from a plain paper made by UserCentreTest.paper, then adds n questions and
        // pricing. For example, paper(seller, title, 4, 12) adds four questions and sets payPaper
        // to 1 and price to 12.0, while a price of 0 leaves payPaper at 0.
        int id = UserCentreTest.paper(owner, title);
        Store store = TestBackend.server().store();
        synchronized (store) {
            for (int i = 0; i < n; i++) {
                Store.Test t = new Store.Test();
                t.id = store.nextId();
                t.paperId = id;
                // These questions get only JSON, with no type or style id, which is all the
                // merchant screens need from them.
                t.json = "{\"Type\":\"JDTEST\",\"Title\":\"题目\"}";
                store.tests.put(t.id, t);
            }
            Store.Paper p = store.papers.get(id);
            p.payPaper = price > 0 ? 1 : 0;
            p.price = price;
        }
        return id;
    }

    /** The buyer buys the paper through its pay screen; test code marks the order paid. */
    private static void buy(String buyerPhone, int paperId) throws Exception {
        TestBackend.installWeChat();
        int buyer = TestBackend.login(buyerPhone, "pwd16b");
        Activity pay = Robolectric.buildActivity(PaperPayActivity.class,
                new Intent().putExtra("paperId", paperId).putExtra("title", "t")).setup().get();
        TestBackend.idle(300);
        // Clicking pay creates an order on the server in the background, so the test polls the
        // store until an order for this buyer appears.
        pay.findViewById(R.id.btn_pay).performClick();
        Store store = TestBackend.server().store();
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return store.orders.values().stream().anyMatch(o -> o.user == buyer);
            }
        });
        String no;
        synchronized (store) {
            // Takes the first order belonging to the buyer. Each test uses a new buyer, so there
            // is only one to find.
            no = store.orders.values().stream().filter(o -> o.user == buyer).findFirst().get().no;
        }
        // No payment actually takes place; the server is told directly that the order is paid,
        // which completes the sale.
        TestBackend.server().markOrderPaid(no);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the screen opened last is of the expected class, then builds and starts that
     * activity from the same intent so any extras carry over.
     */
    private static Activity start(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aSaleShowsInBalanceAndFlowAndTheBalanceStaysAfterBack() throws Exception {
        // addUser receives IUtil.md5 of the same password that relogin later types in as plain
        // text on the login screen.
        int seller = TestBackend.server().addUser("13981600001", IUtil.md5("pwd16s"));
        int paperId = paper(seller, "药理学", 4, 12);
        buy("13981600002", paperId);
        UserCentreTest.relogin("13981600001", "pwd16s");
        Activity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        // The balance is shown with two decimals, so a sale at price 12 appears as "12.00元".
        TestBackend.waitUntil(() -> shown(center, R.id.tv_account).equals("12.00元"));
        center.findViewById(R.id.ly_user_account).performClick();
        Activity account = start(center, UserAccountActivity.class);
        RecyclerView flows = account.findViewById(R.id.rlv_account);
        waitForRows(flows, 1);
        assertTrue(text(item(flows, 0)), text(item(flows, 0)).contains("药理学"));
        // The cash button opens a dialog whose text is the bash_tip string; the test confirms that
        // dialog.
        account.findViewById(R.id.btn_cash).performClick();
        TestBackend.idle(100);
        assertEquals(account.getString(R.string.bash_tip), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The pending result request recorded on the center is the one that opened the account
        // screen. Pressing back on the account screen and delivering its result must leave the
        // balance unchanged.
        Intent request = shadowOf(center).getNextStartedActivityForResult().intent;
        account.onBackPressed();
        shadowOf(center).receiveResult(request, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        assertEquals("12.00元", shown(center, R.id.tv_account));
    }

    @Test
    public void aFlowEntryOpensItsDetail() throws Exception {
        int seller = TestBackend.server().addUser("13981600003", IUtil.md5("pwd16s"));
        int paperId = paper(seller, "病理学", 2, 8);
        buy("13981600004", paperId);
        UserCentreTest.relogin("13981600003", "pwd16s");
        Activity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        RecyclerView flows = account.findViewById(R.id.rlv_account);
        waitForRows(flows, 1);
        item(flows, 0).performClick();
        Activity detail = start(account, FlowDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rlv_flow_detail);
        // The detail lists five rows. Unlike the balance, the price shows with one decimal
        // ("8.0元"), and the buyer label ends with the last four digits of the buyer's phone.
        waitForRows(rows, 5);
        String all = text(rows);
        assertTrue(all, all.contains("出售试卷") && all.contains("病理学") && all.contains("8.0元") && all.contains("用户0004"));
    }

    @Test
    public void aPublishedPaperIsOnSaleWithItsCappedPreview() {
        int me = TestBackend.login("13981600005", "pwd16p");
        // Price 0 means the paper is not yet on sale when the publish flow starts.
        int paperId = paper(me, "生理学", 6, 0);
        Activity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        center.findViewById(R.id.tv_publish).performClick();
        Activity publish = start(center, PaperPublishActivity.class);
        publish.findViewById(R.id.tv_title).performClick();
        // The title field opens the picker for a result. Picking a row finishes the picker, and
        // its result is handed back to the publish screen by hand.
        Intent pickIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity pick = Robolectric.buildActivity(PaperPublishListActivity.class, pickIntent).setup().get();
        RecyclerView papers = pick.findViewById(R.id.rlv_paper);
        waitForRows(papers, 1);
        item(papers, 0).performClick();
        assertTrue(pick.isFinishing());
        shadowOf(publish).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("生理学", shown(publish, R.id.tv_title));
        // Another paper picked instead is the one published.
        int other = paper(me, "解剖学", 6, 0);
        publish.findViewById(R.id.tv_title).performClick();
        // The same request intent is reused for the second pick, since only the result passed back
        // matters.
        pick = Robolectric.buildActivity(PaperPublishListActivity.class, pickIntent).setup().get();
        RecyclerView two = pick.findViewById(R.id.rlv_paper);
        waitForRows(two, 2);
        // The test does not assume an order for the two rows; it clicks whichever row shows the
        // second title.
        for (int i = 0; i < 2; i++) {
            if (((TextView) item(two, i).findViewById(R.id.tv_title)).getText().toString().equals("解剖学")) item(two, i).performClick();
        }
        shadowOf(publish).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("解剖学", shown(publish, R.id.tv_title));
        ((EditText) publish.findViewById(R.id.et_preview)).setText("5");
        ((EditText) publish.findViewById(R.id.et_price)).setText("150");
        // The fields limit what is typed: preview 5 becomes 3 for this six-question paper, and
        // price 150 becomes 100.
        assertEquals("3", shown(publish, R.id.et_preview));
        assertEquals("100", shown(publish, R.id.et_price));
        ((EditText) publish.findViewById(R.id.et_price)).setText("20");
        // The agreement box must be ticked before saving. Saving then asks for confirmation in a
        // dialog, which the test accepts.
        publish.findViewById(R.id.ck_btn).performClick();
        publish.findViewById(R.id.btn_preserve).performClick();
        TestBackend.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitUntil(publish::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        Store store = TestBackend.server().store();
        synchronized (store) {
            // Only the paper picked last is published: the first stays unpaid, and the second gets
            // payPaper 1, a preview count of 3, price 20 and isLock 0.
            assertEquals(0, store.papers.get(paperId).payPaper);
            Store.Paper p = store.papers.get(other);
            assertEquals(1, p.payPaper);
            assertEquals(3, p.overview);
            assertEquals(20.0, p.price, 0);
            assertEquals(0, p.isLock);
        }
    }

    /** Clicks save and lets ButterKnife's click debounce reopen. */
    private static void save(Activity publish) {
        publish.findViewById(R.id.btn_preserve).performClick();
        TestBackend.idle(0);
    }

    @Test
    public void publishingNeedsAPaperAPreviewCountAPriceAndTheAgreement() {
        // Each save shows only the first missing requirement, in this order: paper, preview count,
        // price, agreement.
        TestBackend.login("13981600006", "pwd16q");
        Activity publish = Robolectric.buildActivity(PaperPublishActivity.class, new Intent().putExtra("from", 0)).setup().get();
        save(publish);
        assertEquals("请选择试卷", ShadowToast.getTextOfLatestToast());
        publish.findViewById(R.id.tv_title).performClick();
        // The picker is skipped; its result is faked with the title, id and question count extras
        // that the publish screen reads.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("title", "解剖学").putExtra("id", 1).putExtra("num", 10));
        ((EditText) publish.findViewById(R.id.et_preview)).setText("0");
        // A preview count of 0 is treated the same as one not set.
        save(publish);
        assertEquals("请设置预览题数", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_preview)).setText("2");
        save(publish);
        assertEquals("请设置价格", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_price)).setText("9");
        save(publish);
        assertEquals("请先阅读并勾选同意刷题神器交易服务协议", ShadowToast.getTextOfLatestToast());
        // None of the failed saves may close the screen.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aStoppedPaperIsSavedAndCannotBeBought() throws Exception {
        int me = TestBackend.login("13981600007", "pwd16m");
        // A price of 10 puts the paper on sale already, so the admin list shows it and the
        // settings screen opens filled with its title and price.
        int paperId = paper(me, "诊断学", 4, 10);
        Activity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        center.findViewById(R.id.tv_admin).performClick();
        Activity list = start(center, PaperPublishListActivity.class);
        RecyclerView papers = list.findViewById(R.id.rlv_paper);
        waitForRows(papers, 1);
        item(papers, 0).performClick();
        Activity settings = start(list, PaperPublishActivity.class);
        assertEquals("诊断学", shown(settings, R.id.tv_title));
        assertEquals("10", shown(settings, R.id.et_price));
        ((EditText) settings.findViewById(R.id.et_preview)).setText("1");
        // Stop followed by save marks the paper as locked on the server (isLock 1) and closes the
        // settings screen.
        settings.findViewById(R.id.btn_stop).performClick();
        settings.findViewById(R.id.btn_preserve).performClick();
        TestBackend.waitUntil(settings::isFinishing);
        assertEquals("已保存！", ShadowToast.getTextOfLatestToast());
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertEquals(1, store.papers.get(paperId).isLock);
        }

        TestBackend.installWeChat();
        TestBackend.login("13981600008", "pwd16n");
        Activity pay = Robolectric.buildActivity(PaperPayActivity.class, new Intent().putExtra("paperId", paperId)).setup().get();
        TestBackend.idle(500);
        pay.findViewById(R.id.btn_pay).performClick();
        // A different user is then refused on the pay screen with a "sale stopped" toast.
        assertEquals("该试卷已停止销售暂时无法购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void identityIsUploadedSavedAndReadBack() throws Exception {
        int me = TestBackend.login("13981600009", "pwd16i");
        Activity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        TestBackend.waitUntil(() -> shown(auth, R.id.tv_status).equals("未认证"));
        File photo = File.createTempFile("idcard", ".jpg");
        // The picked file is five bytes long, and the check after submitting expects each stored
        // upload to have exactly that length.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Store store = TestBackend.server().store();
        // For the front and back image, the test takes the ACTION_PICK request, notes the upload
        // count, feeds the file URI back, and waits until the store holds one more upload.
        for (int view : new int[]{R.id.iv_id_front, R.id.iv_id_back}) {
            auth.findViewById(view).performClick();
            Intent pick = shadowOf(auth).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            int before;
            synchronized (store) {
                before = store.uploads.size();
            }
            shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            TestBackend.waitUntil(() -> {
                synchronized (store) {
                    return store.uploads.size() > before;
                }
            });
            TestBackend.idle(100);
        }
        ((EditText) auth.findViewById(R.id.et_name)).setText("李华");
        ((EditText) auth.findViewById(R.id.et_id_num)).setText("11010519900307123");
        ((EditText) auth.findViewById(R.id.et_bank)).setText("中国银行");
        ((EditText) auth.findViewById(R.id.et_bank_account)).setText("6216610100001234567");
        // An identity number with 17 characters is rejected locally. The 18-character one ending
        // in X is then accepted and sent.
        auth.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // As in save, idling lets the submit button take a second click.
        TestBackend.idle(0);
        ((EditText) auth.findViewById(R.id.et_id_num)).setText("11010519900307123X");
        auth.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitUntil(auth::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        synchronized (store) {
            for (int type = 1; type <= 2; type++) {
                // Uploads are keyed by a prefix built from the user id and the side, type 1 and
                // type 2; a user with id 7 gets "id_7_1_" and "id_7_2_".
                String prefix = "id_" + me + "_" + type + "_";
                assertTrue(store.uploads.entrySet().stream().anyMatch(e -> e.getKey().startsWith(prefix) && e.getValue().length == 5));
            }
        }

        // A fresh screen must load the saved details from the server and show the status as
        // verified.
        Activity again = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        TestBackend.waitUntil(() -> shown(again, R.id.tv_status).equals("已认证"));
        assertEquals("李华", shown(again, R.id.et_name));
        assertEquals("11010519900307123X", shown(again, R.id.et_id_num));
        assertEquals("6216610100001234567", shown(again, R.id.et_bank_account));
    }
}
