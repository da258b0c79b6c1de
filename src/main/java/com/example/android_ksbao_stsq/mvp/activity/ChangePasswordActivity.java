/*
 * Changes the password and then logs in again with it. A tap on confirm checks the inputs, hashes
 * the old and new passwords with IUtil.md5 and sends request 3. Reply 3 triggers login request 4
 * using the stored user number and the same hash, and reply 4 closes the screen. newPwd carries
 * the hash from the click to that second request.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.presenter.UserPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码，成功后用新密码重新登录
 */
public class ChangePasswordActivity extends BaseActivity<UserPresenter> {
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;

    /**
     * Hash of the new password, kept between request 3 and request 4.
     */
    private String newPwd;

    @Override
    public int createLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        setToolbarTitle("修改密码");
        hideToolRight(true);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClick(View view) {
        String oldPwd = etOldPwd.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // Checks run in order and stop at the first failure: an empty old password, then a new
        // password under 6 characters (5 fails), then a mismatch with the confirm field.
        if (oldPwd.length() == 0) {
            ToastUtil.toastCenter("请输入原密码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.toastCenter("密码不少于6位数");
            return;
        }
        if (!pwd.equals(etPwd1.getText().toString().trim())) {
            ToastUtil.toastCenter("两次输入的密码不一致");
            return;
        }
        newPwd = IUtil.md5(pwd);
        Map<String, Object> map = new HashMap<>();
        map.put("userID", MmkvUtil.getInstance().getUserId());
        map.put("guid", MmkvUtil.getInstance().getGuid());
        map.put("oldPassWord", IUtil.md5(oldPwd));
        map.put("passWord", newPwd);
        map.put("client", 1);
        mPresenter.requestNetwork(3, map);
    }

    @Override
    public void callbackResult(int code, Object data) {
        super.callbackResult(code, data);
        switch (code) {
            case 3://修改成功，重新登录
                Map<String, Object> map = new HashMap<>();
                // The login uses the stored user number and newPwd rather than the text fields,
                // which may have changed since the tap.
                map.put("userNumber", MmkvUtil.getInstance().getUserInfo().getUserNumber());
                map.put("passWord", newPwd);
                map.put("client", 1);
                mPresenter.requestNetwork(4, map);
                break;
            case 4:
                ToastUtil.toastCenter("密码修改成功");
                finish();
                break;
        }
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }
}
