/*
 * Shows the account header and a settings-style list for the current user. It switches between the
 * stored profile and a default login prompt as login, logout and profile events arrive. The list
 * carries an inflated header holding a VIP entry and a four-column tools grid, and clicks in both
 * open other screens by position, most of them only for a logged-in user. Login state and profile
 * are read from MmkvUtil each time they are needed rather than kept in fields here.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseFragment;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.mvp.activity.FollowAuthorActivity;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.OfflinePaperActivity;
import com.example.android_ksbao_stsq.mvp.activity.SettingsActivity;
import com.example.android_ksbao_stsq.mvp.activity.ShareDetailActivity;
import com.example.android_ksbao_stsq.mvp.activity.UserInfoActivity;
import com.example.android_ksbao_stsq.mvp.activity.VipActivity;
import com.example.android_ksbao_stsq.mvp.activity.WxToolsActivity;
import com.example.android_ksbao_stsq.mvp.adapter.UserAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.UserHeadAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.UserPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class UserFragment extends BaseFragment<UserPresenter> {
    @BindView(R.id.user_image)
    ImageView ivUserImg;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.user_slogan)
    TextView tvUserSlogan;
    @BindView(R.id.ly_user_login)
    LinearLayout userLoginLayout;
    @BindView(R.id.rlv_user)
    RecyclerView userRlv;
    private UserAdapter userAdapter;
    private UserHeadAdapter userHeadAdapter;

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initView() {
        hideToolLeft(true);
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.app_user));

        // The header text is set from the stored login state before the list is built.
        initUserView();

        userAdapter = new UserAdapter(mContext);
        userRlv.setLayoutManager(new LinearLayoutManager(mContext));
        userRlv.setAdapter(userAdapter);

        // initHeaderView must follow the adapter creation above, because it calls
        // userAdapter.setHeaderView; initListener in turn needs the userHeadAdapter that
        // initHeaderView creates.
        initHeaderView();
        initListener();
    }

    private void initUserView() {
        if (MmkvUtil.getInstance().getUserLoginState()) {//已登录
            showUserData();
            return;
        }
        showDefaultUser();
    }

    /**
     * Makes the slogan visible again, since showUserData may have hidden it for an empty slogan.
     */
    private void showDefaultUser() {
        tvUserName.setText(mContext.getResources().getString(R.string.user_login));
        tvUserSlogan.setText(mContext.getResources().getString(R.string.app_intro));
        tvUserSlogan.setVisibility(View.VISIBLE);
    }

    private void showUserData() {
        // The profile is read from storage on each call, so a "userInfo" event shows the latest
        // stored values.
        UserBean bean = MmkvUtil.getInstance().getUserInfo();

        tvUserName.setText(bean.getUserName());
        // The slogan is shown only when it is non-null and non-empty; an empty string hides the
        // row instead of leaving a blank line.
        if (bean.getSlogan() != null && bean.getSlogan().length() > 0) {
            tvUserSlogan.setText(bean.getSlogan());
            tvUserSlogan.setVisibility(View.VISIBLE);
        } else {
            tvUserSlogan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        // The message must be non-null, since equals is called on it; a login and a profile change
        // both redraw from stored data.
        if (message.equals("login") || message.equals("userInfo")) {
            showUserData();
        }
        if (message.equals("logout")) {
            showDefaultUser();
        }
    }

    /**
     * 点击跳转用户信息
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.ly_user_login})
    public void onViewClick(View view) {
        // Tapping the header opens the profile when logged in and the login screen otherwise, with
        // no login prompt dialog in between.
        if (MmkvUtil.getInstance().getUserLoginState()) {
            startActivity(new Intent(mActivity, UserInfoActivity.class));
            return;
        }
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    private void onLogin() {
        if (MmkvUtil.getInstance().getUserLoginState()) {
            startActivity(new Intent(mActivity, UserInfoActivity.class));
            return;
        }
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    private void initHeaderView() {
        // Inflated with the list as parent for layout params but not attached, so the adapter can
        // place it as its header.
        View userView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_recyclerview, userRlv, false);

        userView.findViewById(R.id.iv_vip).setOnClickListener(v -> {
            startActivity(new Intent(mActivity, VipActivity.class));
        });

        RecyclerView rlvUserTools = userView.findViewById(R.id.rlv_user_tools);
        // The tools grid sits inside the outer list, so its nested scrolling is turned off and the
        // outer list handles scrolling.
        rlvUserTools.setNestedScrollingEnabled(false);
        rlvUserTools.setLayoutManager(new GridLayoutManager(mContext, 4));
        userHeadAdapter = new UserHeadAdapter(mContext);
        rlvUserTools.setAdapter(userHeadAdapter);
        userAdapter.setHeaderView(userView);
    }

    private void initListener() {
        // Tool items require login; position 0 opens offline papers, position 1 opens the tools
        // screen, and any other position does nothing.
        userHeadAdapter.setOnItemClickListener((i, item) -> {
            if (!MmkvUtil.getInstance().getUserLoginState()) {
                IUtil.showLogin((AppCompatActivity) mActivity);
                return;
            }
            switch (i) {
                case 0:
                    startActivity(new Intent(mActivity, OfflinePaperActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(mActivity, WxToolsActivity.class));
                    break;
            }
        });
        userAdapter.setOnItemClickListener((i, item) -> {
            // Positions 0 and 1 require login, while 2 to 4 also work when logged out; a return
            // inside a case leaves only this click handler.
            switch (i) {
                case 0: //关注作者
                    if (!MmkvUtil.getInstance().getUserLoginState()) {
                        IUtil.showLogin((AppCompatActivity) mActivity);
                        return;
                    }
                    startActivity(new Intent(mActivity, FollowAuthorActivity.class));
                    break;
                case 1: //分享
                    if (!MmkvUtil.getInstance().getUserLoginState()) {
                        IUtil.showLogin((AppCompatActivity) mActivity);
                        return;
                    }
                    startActivity(new Intent(mActivity, ShareDetailActivity.class));
                    break;
                case 2: //加入QQ群
                    IUtil.joinQqGroup(mActivity, "QQ_GROUP_KEY_PLACEHOLDER");
                    break;
                case 3: //联系QQ
                    IUtil.joinQq(mActivity, 977077380);
                    break;
                case 4: //设置
                    startActivity(new Intent(mActivity, SettingsActivity.class));
                    break;

            }
        });
    }
}
