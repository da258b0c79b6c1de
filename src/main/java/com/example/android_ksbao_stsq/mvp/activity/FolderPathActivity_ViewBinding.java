/*
 * Binds FolderPathActivity's two RecyclerViews from the given root view, or from the window's
 * decor view by default. It routes the move and cancel buttons to onViewClick through debouncing
 * listeners. The button views are kept so unbind can detach their listeners.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class FolderPathActivity_ViewBinding implements Unbinder {
    private FolderPathActivity target;

    private View view7f09005f;
    private View view7f090049;

    public FolderPathActivity_ViewBinding(FolderPathActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FolderPathActivity_ViewBinding(final FolderPathActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is absent or the view has another type, naming
        // the field in the message.
        target.rlvPath = Utils.findRequiredViewAsType(source, R.id.rlv_path, "field 'rlvPath'", RecyclerView.class);
        target.rlvFolder = Utils.findRequiredViewAsType(source, R.id.rlv_folder, "field 'rlvFolder'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_move, "method 'onViewClick'");
        view7f09005f = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClick'");
        view7f090049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FolderPathActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvPath = null;
        target.rlvFolder = null;

        // Removing the listeners stops the buttons from holding the activity through the anonymous
        // classes.
        view7f09005f.setOnClickListener(null);
        view7f09005f = null;
        view7f090049.setOnClickListener(null);
        view7f090049 = null;
    }
}
