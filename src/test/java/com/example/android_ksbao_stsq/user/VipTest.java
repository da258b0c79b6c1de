/*
 * Robolectric tests that drive VipActivity against TestBackend's server. Goods load
 * asynchronously, so each test waits until tv_last_price shows the expected price: 168 by default,
 * 998 after switching to business. A pay click creates an order in the server's Store.
 * returnFromWeChat then pauses and resumes the screen, runs the main looper past the countdown,
 * and reads and dismisses the result dialog. The test marks an order paid itself through
 * markOrderPaid.
 */
package com.example.android_ksbao_stsq.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.UserInfoActivity;
import com.example.android_ksbao_stsq.mvp.activity.VipActivity;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Buying a VIP membership: goods from the stand-in, order, unpaid result, paid by test code. */
@RunWith(AppTestRunner.class)
public class VipTest {

    /**
     * Gives an empty string when no dialog is showing, so polling predicates can call startsWith
     * without a null check.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    /** Back from WeChat: the 10 s countdown, then the order check and its dialog. */
    private static String returnFromWeChat(ActivityController<VipActivity> c) {
        // Pausing then resuming stands for leaving for WeChat and coming back, which is when the
        // countdown runs.
        c.pause().resume();
        // Idling 11 s of looper time passes the 10 s countdown with one second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Both the failure and the success text start with 支付, so this waits for either.
        TestBackend.waitUntil(() -> dialogText().startsWith("支付"));
        String text = dialogText();
        // Confirming dismisses the dialog, so the next call does not read this one again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        return text;
    }

    @Test
    public void orderStaysUnpaidUntilPaidThenTheUserIsVip() throws Exception {
        TestBackend.installWeChat();
        int id = TestBackend.login("13981500011", "pwd15v");
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = c.get();
        TestBackend.waitUntil(() -> ((TextView) vip.findViewById(R.id.tv_last_price)).getText().toString().contains("168"));
        assertEquals("不限试卷数量、离线试卷、题型设置、多试卷考试", ((TextView) vip.findViewById(R.id.tv_vip_info)).getText().toString());
        ((CheckBox) vip.findViewById(R.id.cb_agreement)).setChecked(true);
        vip.findViewById(R.id.btn_pay).performClick();
        Store store = TestBackend.server().store();
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                // Polls until the pay click has created an order for this user.
                return store.orders.values().stream().anyMatch(o -> o.user == id);
            }
        });
        TestBackend.idle(300);
        assertEquals("支付失败，订单未支付", returnFromWeChat(c));
        String first, no;
        synchronized (store) {
            Store.Order order = store.orders.values().stream().filter(o -> o.user == id).findFirst().get();
            assertEquals(3, order.goodID);
            assertFalse(order.paid);
            // The first order's number lets the order from the second pay click be told apart.
            first = order.no;
        }
        vip.findViewById(R.id.btn_pay).performClick();
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                // A second pay click makes a new order rather than reusing the unpaid one, so the
                // count reaches 2.
                return store.orders.values().stream().filter(o -> o.user == id).count() == 2;
            }
        });
        synchronized (store) {
            no = store.orders.values().stream().filter(o -> o.user == id && !o.no.equals(first)).findFirst().get().no;
        }
        TestBackend.idle(300);
        // The test pays the second order itself; the first stays unpaid.
        TestBackend.server().markOrderPaid(no);
        assertEquals("支付成功！", returnFromWeChat(c));

        // The test opens the profile screen and then waits for MmkvUtil to report VIP before
        // reading the expiry.
        Robolectric.buildActivity(UserInfoActivity.class).setup();
        TestBackend.waitUntil(() -> MmkvUtil.getInstance().isVip());
        long expire = MmkvUtil.getInstance().getUserVip().getExpireDate();
        // The L makes the product long: 365 × 86400000 = 31,536,000,000 ms, past int's range. The
        // expiry must therefore be more than a year away.
        assertTrue(expire > System.currentTimeMillis() + 365 * 86400000L);
    }

    @Test
    public void payingWithoutTheAgreementIsRefusedAndEventGoodsStartNoCountdown() throws Exception {
        TestBackend.installWeChat();
        TestBackend.login("13981500012", "pwd15w");
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = c.get();
        TestBackend.waitUntil(() -> ((TextView) vip.findViewById(R.id.tv_last_price)).getText().toString().contains("168"));
        // The agreement box is still unchecked, so pay is refused with a toast.
        vip.findViewById(R.id.btn_pay).performClick();
        assertEquals("请先阅读并勾选同意英腾教育刷题神器会员服务协议", ShadowToast.getTextOfLatestToast());

        // The seed's business 24-month goods belong to an event: paying for them creates no order
        // and starts no countdown.
        vip.findViewById(R.id.rb_business).performClick();
        TestBackend.waitUntil(() -> ((TextView) vip.findViewById(R.id.tv_last_price)).getText().toString().contains("998"));
        RecyclerView goods = vip.findViewById(R.id.rlv_vip);
        goods.measure(0, 0);
        // Laying the goods list out creates its child views so the second one can be clicked.
        goods.layout(0, 0, 1080, 600);
        goods.getChildAt(1).performClick();
        ((CheckBox) vip.findViewById(R.id.cb_agreement)).setChecked(true);
        vip.findViewById(R.id.btn_pay).performClick();
        c.pause().resume();
        TestBackend.idle(300);
        // getLatestDialog is null only if no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void businessGoodsLoadAndALoggedOutBuyerIsAskedToLogIn() {
        // Starts the server with no one logged in.
        TestBackend.server();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestBackend.waitUntil(() -> ((TextView) vip.findViewById(R.id.tv_last_price)).getText().toString().contains("168"));
        vip.findViewById(R.id.rb_business).performClick();
        TestBackend.waitUntil(() -> ((TextView) vip.findViewById(R.id.tv_last_price)).getText().toString().contains("998"));
        vip.findViewById(R.id.btn_pay).performClick();
        TestBackend.idle(100);
        // With no login, the pay click yields this dialog rather than an order.
        assertEquals("请先登录账号再使用", dialogText());
    }
}
