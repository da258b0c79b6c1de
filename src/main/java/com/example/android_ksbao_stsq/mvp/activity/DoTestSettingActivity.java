/*
 * Edits the wrong-question setting: how many times a question must be answered correctly. initView
 * asks the presenter for the current value with request type 7, and callbackResult shows it.
 * Saving validates the count box only while the switch is on and sends "1" when it is off; request
 * type 8 confirms the save and closes the screen.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.presenter.PaperExercisePresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

public class DoTestSettingActivity extends BaseActivity<PaperExercisePresenter> {

    @BindView(R.id.switch_del)
    Switch switchDel;
    @BindView(R.id.ry_et_num)
    RelativeLayout ryEtNum;
    @BindView(R.id.et_num)
    EditText etNum;

    @Override
    public int createLayoutId() {
        return R.layout.activity_do_test_setting;
    }

    @Override
    public PaperExercisePresenter createPresenter() {
        return new PaperExercisePresenter(DoTestSettingActivity.this);
    }

    @Override
    public void initView() {
        setToolbarTitle("错题设置");
        hideToolRight(true);
        mPresenter.requestNetwork(7, null);
        // The count row is hidden with INVISIBLE, not GONE, so it keeps its space in the layout.
        switchDel.setOnCheckedChangeListener((buttonView, isChecked) -> ryEtNum.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    public void callbackResult(int requestType, Object result) {
        super.callbackResult(requestType, result);
        switch (requestType) {
            case 7:
                Integer dataNum = (Integer) result;
                // Example: a stored 3 turns the switch on and shows "3"; a stored 1 or 0 turns it
                // off and fills the box with "2" as a starting value.
                switchDel.setChecked(dataNum > 1);
                ryEtNum.setVisibility(dataNum > 1 ? View.VISIBLE : View.INVISIBLE);
                etNum.setText(String.valueOf(dataNum > 1 ? dataNum : 2));
                break;
            case 8:
                finish();
                ToastUtil.toastBottom("保存成功");
                break;
        }
    }


    @OnClick(R.id.btn_save)
    public void onViewClick(View view) {
        // "1" is the value saved whenever the switch is off.
        String saveNum = "1";
        if (switchDel.isChecked()) {
            saveNum = etNum.getText().toString().trim();
            // Checks run in order: empty or "0", then "1", then not an integer, then above 999, so
            // parseInt runs only after isIntegerNumber accepts the text. Example: "1000" passes
            // the first three checks and is rejected by the 999 limit.
            if ("".equals(saveNum) || "0".equals(saveNum)) {
                ToastUtil.toastBottom("请设置需要答对的次数");
                return;
            }
            if ("1".equals(saveNum)) {
                ToastUtil.toastBottom("次数必须大于1");
                return;
            }
            if (!IUtil.isIntegerNumber(saveNum)) {
                ToastUtil.toastBottom("请输入正确的数字");
                return;
            }
            if (Integer.parseInt(saveNum) > 999) {
                ToastUtil.toastBottom("次数不能大于999");
                return;
            }
        }
        mPresenter.saveErrorSetting(saveNum);
    }


}
