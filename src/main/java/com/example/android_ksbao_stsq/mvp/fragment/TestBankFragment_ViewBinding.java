/*
 * Connects TestBankFragment's five view fields to views looked up by id in a given root view, and
 * clears them again on unbind. It must be constructed after that root view exists, and unbind may
 * run only once.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;
import com.google.android.material.tabs.TabLayout;

public class TestBankFragment_ViewBinding implements Unbinder {
    private TestBankFragment target;

    /**
     * Each lookup throws if the id is missing or the view has another type, and the exception
     * message names the field.
     */
    public TestBankFragment_ViewBinding(TestBankFragment target, View source) {
        this.target = target;

        target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_test_bank_menu, "field 'rlvMenu'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlvTestBank = Utils.findRequiredViewAsType(source, R.id.rlv_test_bank, "field 'rlvTestBank'", RecyclerView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    }

    @Override
    public void unbind() {
        TestBankFragment target = this.target;
        // target is set to null just below, so a second unbind throws here instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvMenu = null;
        target.tabLayout = null;
        target.swipeRefreshLayout = null;
        target.rlvTestBank = null;
        target.tvCreate = null;
    }
}
