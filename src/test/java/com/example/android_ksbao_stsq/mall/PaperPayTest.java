/*
 * Robolectric tests cover buying a paper through PaperPayActivity: the order details on screen,
 * the pay button creating an order on the stub server, and the result dialog shown after a
 * countdown on return. payAndComeBack clicks pay and waits for a new order in the Store. It then
 * lets the caller change server state, pauses and resumes the activity as on coming back from
 * WeChat, and advances the main looper clock through the countdown. Orders are counted and looked
 * up under the store lock.
 */
package com.example.android_ksbao_stsq.mall;

import static com.example.android_ksbao_stsq.mall.MallData.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.PaperPayActivity;
import com.example.android_ksbao_stsq.mvp.view.LoadingDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Buying a paper with WeChat Pay (PaperPayActivity). The device gets a WeChat package as the SDK
 * recognises it, but nothing answers the pay request: orders stay unpaid unless test code pays them.
 */
@RunWith(AppTestRunner.class)
public class PaperPayTest {

    private static ActivityController<PaperPayActivity> open(Store.Paper paper) {
        Intent intent = new Intent().putExtra("paperId", paper.id).putExtra("title", paper.title);
        ActivityController<PaperPayActivity> pay = Robolectric.buildActivity(PaperPayActivity.class, intent).setup();
        // The price label fills only after the server answers, so a non-empty price marks the
        // screen as loaded.
        TestBackend.waitUntil(() -> text(pay.get(), R.id.tv_price).length() > 0);
        return pay;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** Pays (WeChat opens and nothing comes back), returns to the screen and waits out the countdown. */
    private static String payAndComeBack(ActivityController<PaperPayActivity> pay, Runnable meanwhile) {
        // Clears earlier dialogs, so the latest one belongs to this payment.
        ShadowDialog.reset();
        Store store = TestBackend.server().store();
        int before;
        synchronized (store) {
            // Takes the order count before paying; a larger count afterwards shows the click
            // created an order.
            before = store.orders.size();
        }
        find(pay.get(), R.id.btn_pay).performClick();
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return store.orders.size() > before;
            }
        });
        TestBackend.idle(100);
        // meanwhile runs between order creation and the return, for example to mark the order
        // paid.
        meanwhile.run();
        // Pausing and resuming, as on return from WeChat, starts the countdown.
        pay.pause().resume();
        // After 3 of the 10 seconds, the dialog reads 7 seconds left; 8 more seconds take the
        // clock past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertEquals("7秒后跳转订单结果", ((TextView) loading.findViewById(R.id.tv_loading_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        TestBackend.waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        assertFalse(loading.isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    private static Store.Order lastOrder(int user) {
        Store store = TestBackend.server().store();
        synchronized (store) {
            Store.Order last = null;
            // Keeps the last of the user's orders in the map's iteration order, or null if the
            // user has none.
            for (Store.Order o : store.orders.values()) if (o.user == user) last = o;
            return last;
        }
    }

    @Test
    public void anOrderStaysUnpaidUntilPaidThenThePaperIsBought() throws ReflectiveOperationException {
        // installWeChat must come before the pay click, or the screen only toasts and creates no
        // order.
        TestBackend.installWeChat();
        int me = TestBackend.login("13930000201", "pay01");
        Store.Paper paper = MallData.paper(MallData.author("13930000202"), "要买的卷", 12.5, 0);
        ActivityController<PaperPayActivity> pay = open(paper);
        assertEquals("试卷名称：要买的卷", text(pay.get(), R.id.tv_content));
        assertEquals("购买账号：13930000201", text(pay.get(), R.id.tv_number));
        assertEquals("商品金额：¥12.5", text(pay.get(), R.id.tv_price));
        assertEquals("实付款：¥12.5", text(pay.get(), R.id.tv_last_price));

        assertEquals("支付失败，订单未支付", payAndComeBack(pay, () -> { }));
        Store.Order unpaid = lastOrder(me);
        assertEquals(paper.id, unpaid.paperId);
        assertFalse(unpaid.paid);

        // Marking the newest order paid on the server is enough for the result to read success.
        assertEquals("支付成功！", payAndComeBack(pay, () -> TestBackend.server().markOrderPaid(lastOrder(me).no)));
        Store store = TestBackend.server().store();
        synchronized (store) {
            assertTrue(store.purchases(me).contains(paper.id));
            // The first order stays unpaid: the second click made a new order, and only that one
            // was marked paid.
            assertFalse(unpaid.paid);
        }
    }

    @Test
    public void aStoppedPaperOrNoWeChatCreatesNoOrder() {
        int me = TestBackend.login("13930000203", "pay03");
        Store.Paper paper = MallData.paper(MallData.author("13930000204"), "停售卷", 6, 0);
        ActivityController<PaperPayActivity> pay = open(paper);
        // With no WeChat installed, pay toasts at once.
        find(pay.get(), R.id.btn_pay).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        synchronized (TestBackend.server().store()) {
            // The paper is stopped from sale; a freshly opened screen then refuses to buy it.
            paper.isLock = 1;
        }
        pay = open(paper);
        find(pay.get(), R.id.btn_pay).performClick();
        assertEquals("该试卷已停止销售暂时无法购买", ShadowToast.getTextOfLatestToast());
        // Idles so that any late order request would have reached the Store before the check that
        // none exists.
        TestBackend.idle(200);
        assertEquals(null, lastOrder(me));
    }
}
