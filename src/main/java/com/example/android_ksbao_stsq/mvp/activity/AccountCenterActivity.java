/*
 * Shows a merchant account's total and processing amounts, and links to the authentication,
 * publish, publish-list and account-detail screens. initView shows a "— —元" placeholder and asks
 * PaperMallPresenter for type 5 data. callbackResult stores the returned UserAccountBean and
 * formats both amounts. The stored bean controls access to the account-detail screen, which is
 * started for a result. onActivityResult writes back any amounts that screen returns and keeps the
 * shown text for any it does not.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.UserAccountBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperMallPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.StringUtil;

/**
 * 账户中心
 */
public class AccountCenterActivity extends BaseActivity<PaperMallPresenter> {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_cashing)
    TextView tvCashing;
    /**
     * Null until the type 5 result arrives; until then onUserAccount ignores taps. It is not
     * updated by onActivityResult.
     */
    private UserAccountBean userAccountBean;
    /**
     * Request code for UserAccountActivity; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int FLOW_CODE = 1;

    @Override
    public int createLayoutId() {
        return R.layout.activity_account_center;
    }

    @Override
    public void initView() {
        setToolbarTitle(getResources().getString(R.string.Merchant_Management_Center));
        hideToolRight(true);
        // Every amount on this screen goes through the same call: 13dp converted to pixels, black,
        // with "元" as the marked part. The placeholder and the real values are therefore formatted
        // alike.
        SpannableString placeholder = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13), getResources().getColor(R.color.colorBlack), "— —元", "元");
        tvAccount.setText(placeholder);
        tvCashing.setText(placeholder);
        // The reply comes back through callbackResult with the same type, 5.
        mPresenter.requestNetwork(5, null);
    }

    @Override
    public void callbackResult(int type, Object data) {
        super.callbackResult(type, data);
        if (5 == type) {
            // The cast assumes the presenter delivers a UserAccountBean for type 5.
            userAccountBean = (UserAccountBean) data;
            // The unit is appended before formatting, so for example "12.50" is shown as "12.50元".
            String totalFee = userAccountBean.getTotalFee().concat("元");
            String processingFee = userAccountBean.getProcessingFee().concat("元");

            SpannableString totalText = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13),
                    getResources().getColor(R.color.colorBlack), totalFee, "元");

            SpannableString processingText = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13),
                    getResources().getColor(R.color.colorBlack), processingFee, "元");

            tvAccount.setText(totalText);
            tvCashing.setText(processingText);
        }
    }

    @Override
    public PaperMallPresenter createPresenter() {
        return new PaperMallPresenter(this);
    }

    @OnClick({R.id.ly_user_account, R.id.tv_publish, R.id.tv_admin, R.id.tv_authentication})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_authentication:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.ly_user_account:
                onUserAccount();
                break;
            case R.id.tv_publish: {
                Intent intent = new Intent(this, PaperPublishActivity.class);
                // PaperPublishActivity and PaperPublishListActivity receive "from" as 0 and 1.
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            }
            case R.id.tv_admin: {
                Intent intent = new Intent(this, PaperPublishListActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            }
        }
    }

    private void onUserAccount() {
        if (userAccountBean == null) {
            return;
        }
        // Passes the amounts from the last type 5 result, not the text now shown.
        Intent intent = new Intent(this, UserAccountActivity.class);
        intent.putExtra("totalFee", userAccountBean.getTotalFee());
        intent.putExtra("processingFee", userAccountBean.getProcessingFee());
        startActivityForResult(intent, FLOW_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, or one for another request, leaves both amounts as they are.
        if (requestCode != FLOW_CODE || data == null) {
            return;
        }
        String totalFee = data.getStringExtra("totalFee");
        String processingFee = data.getStringExtra("processingFee");
        // Starts from the texts now shown, so a missing extra keeps that amount and only the
        // extras present replace theirs.
        String newTotalFee = tvAccount.getText().toString();
        String newProcessingFee = tvCashing.getText().toString();
        if (totalFee != null) {
            // UserAccountActivity returns the shown text, which already ends in 元.
            newTotalFee = totalFee;
        }
        if (processingFee != null) {
            newProcessingFee = processingFee;
        }
        SpannableString totalText = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13),
                getResources().getColor(R.color.colorBlack), newTotalFee, "元");
        SpannableString processingText = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13),
                getResources().getColor(R.color.colorBlack), newProcessingFee, "元");
        tvAccount.setText(totalText);
        tvCashing.setText(processingText);
    }
}
