/*
 * Seeds the server's store with mall fixtures and reads RecyclerView rows that may not have been
 * laid out. author registers a user whose password is the md5 of "pwd" plus the phone. paper
 * extends a paper from TestBackend.paper with intro, price and buy count and adds one
 * single-choice question, all under the store lock. item forces a layout before looking up a view
 * holder, and text reads a TextView from that row.
 */
package com.example.android_ksbao_stsq.mall;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.util.IUtil;

import stubserver.Store;

/** Papers of the mall tests: what the author's own screens would have made, put on the stand-in. */
final class MallData {

    private MallData() {
    }

    static int author(String phone) {
        return TestBackend.server().addUser(phone, IUtil.md5("pwd" + phone));
    }

    /** A public paper with one question; on sale when price > 0. */
    static Store.Paper paper(int owner, String title, double price, int buyCount) {
        Store store = TestBackend.server().store();
        Store.Paper p = TestBackend.paper(owner, title);
        synchronized (store) {
            p.intro = title + "的简介";
            // Any positive price marks the paper as paid; for example 9.9 gives payPaper 1, and 0
            // gives 0.
            p.payPaper = price > 0 ? 1 : 0;
            p.price = price;
            p.buyCount = buyCount;
            Store.Test t = new Store.Test();
            t.id = store.nextId();
            t.paperId = p.id;
            t.styleId = 1;
            t.type = "ATEST";
            t.json = "{\"Type\":\"ATEST\",\"Title\":\"" + title + "的第一题\",\"SelectedItems\":[{\"ItemName\":\"A\",\"Content\":\"甲\"}],"
                    + "\"Answer\":\"A\",\"Explain\":\"\"}";
            store.tests.put(t.id, t);
            return p;
        }
    }

    /** The text of the row's view with this id, at the adapter position (laid out on demand). */
    static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) item(list, position).findViewById(viewId)).getText().toString();
    }

    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A list that has not been laid out reports 0x0; taking at least 1080x1600 gives it room
        // to bind rows, so 0x0 becomes 1080x1600.
        int w = Math.max(list.getWidth(), 1080), h = Math.max(list.getHeight(), 1600);
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + w, list.getTop() + h);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * True once an adapter is set and holds at least one row.
     */
    static boolean loaded(RecyclerView list) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
