/*
 * Finds the three views under the activity's window decor view, or under a given root, and assigns
 * them to the activity's bound fields; lookups use findRequiredViewAsType with the id and expected
 * class. unbind clears those fields and the target reference.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class FolderHomepageActivity_ViewBinding implements Unbinder {
    private FolderHomepageActivity target;

    public FolderHomepageActivity_ViewBinding(FolderHomepageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FolderHomepageActivity_ViewBinding(FolderHomepageActivity target, View source) {
        this.target = target;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlvFolder = Utils.findRequiredViewAsType(source, R.id.rlv_folder, "field 'rlvFolder'", RecyclerView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    }

    @Override
    public void unbind() {
        FolderHomepageActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.swipeRefreshLayout = null;
        target.rlvFolder = null;
        target.tvCreate = null;
    }
}
