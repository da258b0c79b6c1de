/*
 * Connects AuthorActivity's annotated fields and its follow click to views from the layout, and
 * undoes that on unbind. The constructor looks up each id under the given root and throws, naming
 * the field, if the id is absent from the layout. unbind clears the fields and the listener, and
 * calling it a second time throws.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class AuthorActivity_ViewBinding implements Unbinder {
  private AuthorActivity target;

  private View followView;

  public AuthorActivity_ViewBinding(AuthorActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorActivity_ViewBinding(final AuthorActivity target, View source) {
    this.target = target;

    View view;
    target.rlvPaper = Utils.findRequiredViewAsType(source, R.id.rlv_paper, "field 'rlvPaper'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onFollowClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    // Kept so unbind can detach the click listener.
    followView = view;
    // The debouncing listener filters out rapid repeat taps before they reach onFollowClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuthorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPaper = null;
    target.tvName = null;
    target.btnFollow = null;

    followView.setOnClickListener(null);
    followView = null;
  }
}
