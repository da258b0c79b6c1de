/*
 * Shows an about screen with the app version and fixed contact values, copies a contact value to
 * the clipboard when its row is tapped, and opens the services and privacy agreement pages in
 * WebActivity. Account removal needs a logged-in user: it opens an edit dialog, MD5-hashes the
 * typed text and passes the hash to UserPresenter.writtenOff. When callbackResult later receives
 * type 2, it posts a "logout" MessageEvent and closes that dialog. The dialog is kept in a field
 * so that this later callback can reach it.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.mvp.presenter.UserPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity<UserPresenter> {

    @BindView(R.id.tv_app_ver)
    TextView tvVer;
    @BindView(R.id.tv_app_phone)
    TextView tvPhone;
    @BindView(R.id.tv_app_wx)
    TextView tvWx;
    @BindView(R.id.tv_app_qq)
    TextView tvQq;
    /**
     * Set only by onWrittenOff, so it stays null until the dialog is opened the first time;
     * callbackResult checks for that before dismissing.
     */
    private BaseDialogFragment writtenOffDialog;

    @Override
    public int createLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.about));
        String appVersion = IUtil.getAppVersion(this);
        tvVer.setText(appVersion);

        // These literals must stay equal to the ones copied in onViewClick, or the clipboard would
        // get a value other than the one shown.
        tvPhone.setText("0100–5550199");
        tvQq.setText("100000000");
        tvWx.setText("example_wx");

    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @OnClick({R.id.tv_written_off, R.id.ry_check, R.id.ry_phone, R.id.ry_qq,
            R.id.ry_wx, R.id.ry_privacy_agreement, R.id.ry_services_agreement})
    public void onViewClick(View view) {
        // Each contact case copies the same literal that initView displays, and each agreement
        // case starts WebActivity with a "url" and a "title" extra; a new id must be added both to
        // the @OnClick list and here.
        switch (view.getId()) {
            case R.id.ry_phone:
                IUtil.setCopy(this, "0100–5550199");
                break;
            case R.id.ry_qq:
                IUtil.setCopy(this, "100000000");
                break;
            case R.id.ry_wx:
                IUtil.setCopy(this, "example_wx");
                break;
            case R.id.ry_services_agreement: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://app.example/html/userAgrm.html");
                intent.putExtra("title", getResources().getString(R.string.services_agreement));
                startActivity(intent);
                break;
            }
            case R.id.ry_privacy_agreement: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://app.example/html/userPrivacyAgrm.html");
                intent.putExtra("title", getResources().getString(R.string.privacy_agreement));
                startActivity(intent);
                break;
            }

            case R.id.tv_written_off:
                onWrittenOff();
                break;
        }
    }

    private void onWrittenOff() {
        // With no login, the login screen opens and the method returns, so no dialog is built and
        // no removal request is sent.
        boolean userLoginState = MmkvUtil.getInstance().getUserLoginState();
        if (!userLoginState) {
            IUtil.showLogin(this);
            return;
        }
        // The dialog is assigned before it is shown, so a result that arrives while it is open can
        // dismiss it.
        writtenOffDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment fragment) {
                        EditText view = holder.getView(R.id.et_content);
                        holder.setOnClickListener(R.id.iv_close, v -> fragment.dismiss());
                        holder.setButtonText(R.id.btn_next, "注销");
                        holder.setText(R.id.tv_title, "注销账号");
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            // Input is trimmed first, so input made only of spaces counts as
                            // empty: a toast appears and nothing is sent. Otherwise only the MD5
                            // of the text goes to the presenter, and the dialog stays open until
                            // callbackResult closes it.
                            String content = view.getText().toString().trim();
                            if (content.length() == 0) {
                                ToastUtil.toastBottom("请输入密码");
                                return;
                            }
                            mPresenter.writtenOff(IUtil.md5(content));
                        });
                        holder.setOnClickListener(R.id.iv_close, v -> fragment.dismiss());
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void callbackResult(int type, Object data) {
        // The base class handles every result first; this override adds behaviour only for type 2.
        super.callbackResult(type, data);
        if (2 == type) {
            //通知清空
            EventBus.getDefault().post(new MessageEvent("logout"));
            // Null when type 2 arrives without the dialog ever having been opened in this
            // activity.
            if (writtenOffDialog != null) {
                writtenOffDialog.dismiss();
            }

        }
    }

}
