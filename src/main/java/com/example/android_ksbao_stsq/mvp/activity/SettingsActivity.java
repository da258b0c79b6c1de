/*
 * Settings screen whose five rows are handled by one click method: change phone, change password,
 * help, about and log out. Change phone, change password and log out first check the saved login
 * state, and show the login prompt instead when no user is logged in. Log out goes through a
 * confirmation dialog. Confirming marks the stored user as logged out, clears its guid, saves it
 * and posts a "logout" event before closing the screen. No presenter is used.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity {
    @Override
    public int createLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.settings));
    }

    /**
     * Returns null, so this screen has no presenter to make requests.
     */
    @Override
    public BaseContract.IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ry_change_phone, R.id.ry_change_password, R.id.ry_help, R.id.ry_about, R.id.ry_exit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ry_change_phone:
                // When not logged in, this returns before the intent is built, so only the login
                // prompt appears.
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    IUtil.showLogin(this);
                    return;
                }
                Intent intentChange = new Intent(this, ChangePhoneActivity.class);
                startActivity(intentChange);
                break;
            case R.id.ry_change_password:
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    IUtil.showLogin(this);
                    return;
                }
                Intent intentChangePwd = new Intent(this, ChangePasswordActivity.class);
                startActivity(intentChangePwd);
                break;
            // Help opens a QQ chat through IUtil.joinQq with a fixed account number.
            case R.id.ry_help:
                //联系qq客服
                IUtil.joinQq(this, 1484281914);
                break;
            case R.id.ry_about:
                //关于
                Intent intentAbout = new Intent(this, AboutActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.ry_exit:
                onLogout();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void onLogout() {
        // Same login guard as the change rows, so the dialog is only offered when a user is logged
        // in.
        if (!MmkvUtil.getInstance().getUserLoginState()) {
            IUtil.showLogin(this);
            return;
        }
        // The dialog's title, message and two buttons are filled in inside the convert listener,
        // using the view ids of dialog_two_bottom.
        new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true)
                .setConvertListener((holder, dialogFragment) -> {
                    holder.setText(R.id.tv_title, "提示");
                    holder.setText(R.id.tv_content, "确定退出当前账号？");
                    holder.setOnClickListener(R.id.btn_confirm, view -> {
                        // The stored user is kept and saved back with the login flag off and an
                        // empty guid, rather than being removed.
                        UserBean userInfo = MmkvUtil.getInstance().getUserInfo();
                        userInfo.setLogin(false);
                        userInfo.setGuid("");
                        MmkvUtil.getInstance().saveUserInfo(userInfo);
                        // The "logout" event goes to every EventBus subscriber of MessageEvent, so
                        // other screens can react before this one finishes.
                        EventBus.getDefault().post(new MessageEvent("logout"));
                        ToastUtil.toastCenter("退出成功！");
                        finish();
                    });
                    // Cancel only dismisses the dialog; the user data is left unchanged.
                    holder.setOnClickListener(R.id.btn_cancel, view -> dialogFragment.dismiss());
                })
                .show(getSupportFragmentManager());
    }
}
