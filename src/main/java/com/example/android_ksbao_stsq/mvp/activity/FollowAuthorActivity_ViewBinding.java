/*
 * Finds FollowAuthorActivity's refresh layout and author list in the given root view, which
 * defaults to the window's decor view. unbind nulls both fields; this activity has no bound click
 * handlers.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class FollowAuthorActivity_ViewBinding implements Unbinder {
    private FollowAuthorActivity target;

    public FollowAuthorActivity_ViewBinding(FollowAuthorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowAuthorActivity_ViewBinding(FollowAuthorActivity target, View source) {
        this.target = target;

        // Throws if either view is missing or of another type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlvAuthor = Utils.findRequiredViewAsType(source, R.id.rlv_author, "field 'rlvAuthor'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FollowAuthorActivity target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rlvAuthor = null;
    }
}
