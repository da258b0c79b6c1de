/*
 * Screen where a password is set for a phone number, using login data read from the launching
 * intent's "wx" extra. When confirm is pressed, the two entries are checked and the MD5 of the
 * password is sent through BindPhonePresenter.wxBindPwd. Result code 4 closes this screen together
 * with the bind-phone and login screens.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyActivityManager;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.WeChatLoginBean;
import com.example.android_ksbao_stsq.mvp.presenter.BindPhonePresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

public class SetPassWordActivity extends BaseActivity<BindPhonePresenter> {

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;

    private WeChatLoginBean weChatLoginBean;
    private String phone;


    @Override
    public int createLayoutId() {

        return R.layout.activity_set_pass_word;
    }

    @Override
    public void initView() {
        setToolbarTitle("设置密码");
        hideToolRight(true);
        // Neither extra is checked here; if either one is missing, null is passed on to wxBindPwd.
        weChatLoginBean = (WeChatLoginBean) getIntent().getSerializableExtra("wx");
        phone = getIntent().getStringExtra("phone");
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClick(View view) {
        // Both entries are trimmed, so spaces at the ends do not count toward the six-character
        // minimum. For example, " 12345 " becomes "12345", which has five characters and is
        // rejected.
        String strPwd = etPwd.getText().toString().trim();
        String strPwd1 = etPwd1.getText().toString().trim();
        if (strPwd.length() < 6) {
            ToastUtil.toastCenter("密码不少于6位数");
            return;
        }
        if (!strPwd.equals(strPwd1)) {
            ToastUtil.toastCenter("两次输入的密码不一致");
            return;
        }
        // Only the MD5 hash of the password is sent, never the plain text.
        mPresenter.wxBindPwd(phone, IUtil.md5(strPwd), weChatLoginBean);


    }

    @Override
    public void callbackResult(int what, Object data) {
        super.callbackResult(what, data);
        // Only code 4 is handled here. It also kills BindPhoneActivity and LoginActivity, so the
        // earlier screens of this flow close along with this one.
        if (what == 4) {
            ToastUtil.toastCenter("设置成功");
            MyActivityManager.getActivityManager().killActivity(BindPhoneActivity.class);
            MyActivityManager.getActivityManager().killActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

}
