/*
 * Binds UserFragment's avatar, name, slogan, login row and list views from the layout into the
 * fragment's fields. It routes debounced clicks on the login row to onViewClick. unbind clears all
 * of these and throws if it is called a second time.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * Held only so unbind can remove the login row's click listener.
   */
  private View userLoginView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSlogan = Utils.findRequiredViewAsType(source, R.id.user_slogan, "field 'tvUserSlogan'", TextView.class);
    target.userLoginLayout = Utils.findRequiredViewAsType(source, R.id.ly_user_login, "field 'userLoginLayout'", LinearLayout.class);
    target.userRlv = Utils.findRequiredViewAsType(source, R.id.rlv_user, "field 'userRlv'", RecyclerView.class);
    // R.id.ly_user_login is looked up a second time here, as the click source; it is the same view
    // already stored in userLoginLayout.
    view = Utils.findRequiredView(source, R.id.ly_user_login, "method 'onViewClick'");
    userLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvUserSlogan = null;
    target.userLoginLayout = null;
    target.userRlv = null;

    userLoginView.setOnClickListener(null);
    userLoginView = null;
  }
}
