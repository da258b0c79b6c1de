/*
 * Shows two result-display flags as switches and keeps them in step with the server through the
 * presenter. initView asks for the current values under tag 1, and case 1 of callbackResult turns
 * each switch on when its flag is 1. A user toggle sends tag 2 or 3, and onError inverts that same
 * switch so a failed change is undone.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.presenter.ExamHomepagePresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.json.JSONObject;

/**
 * 成绩显示设置
 */
public class ExamResultSettingsActivity extends BaseActivity<ExamHomepagePresenter> implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.switch_look_error)
    Switch switchError;
    @BindView(R.id.switch_look_detail)
    Switch switchDetail;

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle("成绩显示设置");
        switchError.setOnCheckedChangeListener(this);
        switchDetail.setOnCheckedChangeListener(this);
        mPresenter.requestNetwork(1, null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls from callbackResult and onError also reach this listener. Only a change
        // made while the switch is pressed goes on, so those calls send no request.
        if (!buttonView.isPressed()) {
            return;
        }
        if (!IUtil.isNetworkAvailable()) {
            // With no network the switch goes back to its prior value, so it still matches the
            // server.
            buttonView.setChecked(!isChecked);
            ToastUtil.toastBottom("请检查网络是否通畅");
            return;
        }
        switch (buttonView.getId()) {
            case R.id.switch_look_error:
                mPresenter.requestNetwork(2, null);
                break;
            case R.id.switch_look_detail:
                mPresenter.requestNetwork(3, null);
                break;
        }
    }

    @Override
    public void callbackResult(int tag, Object result) {
        super.callbackResult(tag, result);
        switch (tag) {
            case 1:
                JSONObject jsonObject = IUtil.getJSONObject(result);
                if (IUtil.isNoEmpty(jsonObject)) {
                    // optInt gives 0 for a missing key, so a missing flag leaves its switch off.
                    // For example, isLookError 1 with isLookDetail 0 turns on only switchError.
                    int isLookError = jsonObject.optInt("isLookError");
                    int isLookDetail = jsonObject.optInt("isLookDetail");
                    switchError.setChecked(isLookError == 1);
                    switchDetail.setChecked(isLookDetail == 1);
                }
                break;
            case 2:
                switchError.setChecked(switchError.isChecked());
                ToastUtil.toastBottom("设置成功");
                break;
            case 3:
                switchDetail.setChecked(switchDetail.isChecked());
                ToastUtil.toastBottom("设置成功");
                break;

        }
    }

    @Override
    public void onError(int tag, Throwable e) {
        super.onError(tag, e);
        switch (tag) {
            case 2:
                // Inverting the current state undoes the user's toggle: a switch just turned on
                // goes back to off.
                switchError.setChecked(!switchError.isChecked());
                break;
            case 3:
                switchDetail.setChecked(!switchDetail.isChecked());
                break;
        }
    }

    @Override
    public ExamHomepagePresenter createPresenter() {
        return new ExamHomepagePresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_result_settings;
    }

}
