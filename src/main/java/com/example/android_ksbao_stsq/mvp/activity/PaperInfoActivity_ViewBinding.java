/*
 * Connects PaperInfoActivity's four view fields to the views with the matching ids in the layout,
 * and clears them again on unbind. The single-argument constructor uses the window's decor view as
 * the search root. findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class PaperInfoActivity_ViewBinding implements Unbinder {
    private PaperInfoActivity target;

    public PaperInfoActivity_ViewBinding(PaperInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaperInfoActivity_ViewBinding(PaperInfoActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvTitle'", TextView.class);
        target.rlvInfo = Utils.findRequiredViewAsType(source, R.id.rlv_paper_info, "field 'rlvInfo'", RecyclerView.class);
        target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_paper_menu, "field 'rlvMenu'", RecyclerView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_paper_intro, "field 'tvIntro'", TextView.class);
    }

    @Override
    public void unbind() {
        PaperInfoActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlvInfo = null;
        target.rlvMenu = null;
        target.tvIntro = null;
    }
}
