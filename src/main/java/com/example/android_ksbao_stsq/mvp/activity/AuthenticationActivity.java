/*
 * Screen for applying for expert verification. On start it asks the presenter for the current
 * status (request 2001). An unverified user gets an editable form, while any other status fills
 * the form, locks it and hides the submit button. Each ID photo is chosen from the gallery, shown
 * at once with Glide and uploaded through the presenter. The returned value is stored as idFront
 * or idBack, depending on photoType. Submit validates the inputs in order and, only when both
 * uploads have returned, sends everything to setIdentifyInfo; result 2003 then closes the screen.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.AuthenticationBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperMallPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.RealPathFromUriUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

/**
 * 专家认证：真实姓名、身份证、银行卡及身份证照片
 */
public class AuthenticationActivity extends BaseActivity<PaperMallPresenter> {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIdBack;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    //1 正面 2 反面
    private int photoType;
    /**
     * Set only by a 2002 result; onSubmit refuses to send until both this field and idBack hold
     * data.
     */
    private String idFront;
    private String idBack;

    @Override
    public int createLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {
        setToolbarTitle("专家认证");
        hideToolRight(true);
        // The form stays editable until the 2001 result arrives and decides whether to lock it.
        mPresenter.requestNetwork(2001, null);
    }

    @OnClick({R.id.iv_id_front, R.id.iv_id_back, R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_id_front:
            case R.id.iv_id_back:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 101 marks the front side and 102 the back; onActivityResult maps
                // them back to photoType 1 or 2.
                startActivityForResult(intent, view.getId() == R.id.iv_id_front ? 101 : 102);
                break;
            case R.id.btn_submit:
                onSubmit();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a centered toast, so only one problem
     * is reported per tap.
     */
    private void onSubmit() {
        String name = etName.getText().toString().trim();
        String idNum = etIdNum.getText().toString().trim();
        String bank = etBank.getText().toString().trim();
        String bankAccount = etBankAccount.getText().toString().trim();
        if (name.length() == 0) {
            ToastUtil.toastCenter("请输入真实姓名");
            return;
        }
        if (!IUtil.isCardId(idNum)) {
            ToastUtil.toastCenter("请输入正确的身份证号");
            return;
        }
        if (bank.length() == 0) {
            ToastUtil.toastCenter("请输入开户银行");
            return;
        }
        // The empty check comes before isNumber, so an empty account is rejected regardless of how
        // isNumber treats an empty string.
        if (bankAccount.length() == 0 || !IUtil.isNumber(bankAccount)) {
            ToastUtil.toastCenter("请输入正确的银行卡号");
            return;
        }
        if (!IUtil.isHasData(idFront) || !IUtil.isHasData(idBack)) {
            ToastUtil.toastCenter("请上传身份证正反面照片");
            return;
        }
        // Argument order is name, ID number, account, the two photo values and then the bank name,
        // which comes last.
        mPresenter.setIdentifyInfo(name, idNum, bankAccount, idFront, idBack, bank);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves the previous photo and uploaded
        // value untouched.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = RealPathFromUriUtil.getRealPathFromUri(this, data.getData());
        // Any request code other than 101 is treated as the back side.
        photoType = requestCode == 101 ? 1 : 2;
        // The preview is shown before the upload result arrives, so the image can appear even
        // though the stored value has not been set yet.
        Glide.with(this).load(path).into(photoType == 1 ? ivIdFront : ivIdBack);
        mPresenter.uploadPhoto(photoType, path);
    }

    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        switch (requestCode) {
            case 2001://认证信息
                AuthenticationBean bean = (AuthenticationBean) o;
                // A null result and status 0 are both shown as unverified, and the form stays
                // editable.
                if (bean == null || bean.getIsVerification() == 0) {
                    tvStatus.setText("未认证");
                    return;
                }
                // Any status other than 0 or 1 is shown as under review, and the form is locked in
                // the same way as for a verified user.
                tvStatus.setText(bean.getIsVerification() == 1 ? "已认证" : "审核中");
                etName.setText(bean.getFullname());
                etIdNum.setText(bean.getIdentifyNum());
                etBankAccount.setText(bean.getBankAccount());
                etName.setEnabled(false);
                etIdNum.setEnabled(false);
                etBank.setEnabled(false);
                etBankAccount.setEnabled(false);
                ivIdFront.setEnabled(false);
                ivIdBack.setEnabled(false);
                btnSubmit.setVisibility(View.GONE);
                break;
            case 2002://证件上传
                // photoType is read when the result arrives, so the value is stored under the side
                // that was picked most recently.
                if (photoType == 1) {
                    // String.valueOf turns a null result into the text "null" rather than a null
                    // reference.
                    idFront = String.valueOf(o);
                } else {
                    idBack = String.valueOf(o);
                }
                break;
            case 2003://提交认证
                ToastUtil.toastCenter("提交成功，请等待审核");
                finish();
                break;
        }
    }

    @Override
    public PaperMallPresenter createPresenter() {
        return new PaperMallPresenter(this);
    }
}
