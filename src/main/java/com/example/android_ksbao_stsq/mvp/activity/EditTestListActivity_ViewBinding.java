/*
 * Binds the views of EditTestListActivity to its fields by resource ID, and routes clicks on
 * iv_search and iv_del to onViewClick. Each lookup fails if its view is missing, so the activity's
 * layout must contain every listed ID. unbind clears the fields and listeners and may run only
 * once.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

/**
 * 注解butterknife代码，查找控件并实例化
 */

public class EditTestListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a non-null value means the bindings are still live.
     */
    private EditTestListActivity target;

    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    private View view2131296511;

    private View view2131296534;

    @UiThread
    public EditTestListActivity_ViewBinding(EditTestListActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditTestListActivity_ViewBinding(final EditTestListActivity target, View source) {
        this.target = target;

        View view;
        target.layoutSpinner = Utils.findRequiredViewAsType(source, R.id.layout_spinner, "field 'layoutSpinner'", LinearLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131296534 = view;
        // Shared debouncing drops a click that arrives immediately after another, so a double tap
        // can't start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClick'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        view2131296511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlvEditTest = Utils.findRequiredViewAsType(source, R.id.rlv_edit_test, "field 'rlvEditTest'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditTestListActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSpinner = null;
        target.spinner = null;
        target.layoutSearch = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.ivDel = null;
        target.swipeRefreshLayout = null;
        target.rlvEditTest = null;

        // The anonymous listeners capture target, so detaching them keeps the views from holding
        // on to the activity.
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
    }
}
