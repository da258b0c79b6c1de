package com.example.android_ksbao_stsq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.util.IUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * Starts the backend stand-in once per test JVM on the port of R.string.base_url, and idles the
 * main looper while replies come back from it on other threads.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer server() {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return BackendServer.start(Uri.parse(baseUrl).getPort());
    }

    /** Makes an account on the stand-in and logs in with it through LoginActivity; returns the userID. */
    public static int login(String phone, String pwd) {
        return login(phone, pwd, false);
    }

    /** As login(phone, pwd); a VIP first holds a 30-day VIP order that this test code pays. */
    public static int login(String phone, String pwd, boolean vip) {
        int userId = server().addUser(phone, IUtil.md5(pwd));
        if (vip) {
            Store store = server().store();
            Store.Order order = new Store.Order();
            synchronized (store) {
                order.no = "vip" + store.nextId();
                order.user = userId;
                order.days = 30;
                store.orders.put(order.no, order);
            }
            server().markOrderPaid(order.no);
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        return userId;
    }

    /** A WeChat app on the device as the WeChat SDK recognises it: the package and the certificate it checks. */
    public static void installWeChat() throws ReflectiveOperationException {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** A paper of the owner on the stand-in, as the paper screens make it (test set-up). */
    public static Store.Paper paper(int owner, String title) {
        Store store = server().store();
        synchronized (store) {
            Store.Paper p = new Store.Paper();
            p.id = store.nextId();
            p.owner = owner;
            p.title = title;
            p.time = Store.now();
            store.papers.put(p.id, p);
            return p;
        }
    }

    /** Idles the main looper until done holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            idle(10);
        }
    }

    /** Idles the main looper for about ms of real time, so that pending replies arrive. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
