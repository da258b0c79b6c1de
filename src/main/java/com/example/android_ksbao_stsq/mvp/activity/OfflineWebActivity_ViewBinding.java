/*
 * Connects an OfflineWebActivity to its web view and its constraint-layout container by id lookup,
 * and releases them again in unbind. The one-argument constructor searches the activity window's
 * decor view, so the layout must already be set. A view that is missing or of another type makes
 * findRequiredViewAsType throw.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.view.LollipopFixedWebView;

public class OfflineWebActivity_ViewBinding implements Unbinder {
    private OfflineWebActivity target;

    public OfflineWebActivity_ViewBinding(OfflineWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OfflineWebActivity_ViewBinding(OfflineWebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LollipopFixedWebView.class);
        target.containerConstraint = Utils.findRequiredViewAsType(source, R.id.container_constraint, "field 'containerConstraint'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OfflineWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any second unbind call hits the check above and
        // throws rather than running again.
        this.target = null;

        target.mWebView = null;
        target.containerConstraint = null;
    }
}
