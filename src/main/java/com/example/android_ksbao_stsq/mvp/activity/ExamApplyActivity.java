/*
 * Screen for an exam's sign-up settings. Three switches turn sign-up on, limit it to a time
 * window, or close it, and two text views hold the window's start and end. On start it asks the
 * presenter for the current settings (request 1) and copies them onto the switches. A switch the
 * user presses sends request 2, 3 or 4, and picking a date sends request 5. Results come back to
 * callbackResult under the same numbers, where the screen is updated and the time and stop
 * switches are kept from both being on; onError flips a failed switch back.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.ExamApplyBean;
import com.example.android_ksbao_stsq.mvp.presenter.ExamApplyPresenter;
import com.example.android_ksbao_stsq.mvp.view.CustomDatePicker;
import com.example.android_ksbao_stsq.util.DateFormatUtil;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

public class ExamApplyActivity extends BaseActivity<ExamApplyPresenter> implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.switch_only_apply)
    Switch switchApply;
    /**
     * Visible only while the sign-up switch is on.
     */
    @BindView(R.id.ly_apply_settings)
    LinearLayout lyApplySettings;

    @BindView(R.id.switch_apply_time)
    Switch switchApplyTime;
    /**
     * Visible only while the time-limit switch is on; holds the start and end fields.
     */
    @BindView(R.id.ly_time_settings)
    LinearLayout lyTimeSettings;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;//开始时间
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;//结束时间
    @BindView(R.id.switch_stop_apply)
    Switch switchStopApply;

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle("报名设置");
        initListener();
        // Request 1 loads the saved settings; its result reaches callbackResult case 1, which
        // fills every switch and time field.
        mPresenter.requestNetwork(1, null);

    }

    private void initListener() {
        // All three switches share one listener, onCheckedChanged, which tells them apart by view
        // id.
        switchApply.setOnCheckedChangeListener(this);
        switchApplyTime.setOnCheckedChangeListener(this);
        switchStopApply.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.rl_send_exam, R.id.tv_start_time, R.id.tv_end_time, R.id.rl_apply_detail})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_send_exam:
                // The shared page path carries the current exam id and the signed-in user id as
                // query parameters.
                String pageUrl = "pages/ShareExamApplyVC/shareexamapplyvipcompany?from=1&examID="
                        + ExamDataUtil.getInstance().getExamId() + "&shareUserID="
                        + MmkvUtil.getInstance().getUserId();
                IUtil.onShareWx(ExamDataUtil.getInstance().getExamTitle(), IUtil.getSignUpShareImg(), pageUrl);
                break;
            case R.id.tv_start_time:
                // The shown text is handed to the picker's show call as its starting time.
                initStartTime(tvStartTime.getText().toString().trim());
                break;
            case R.id.tv_end_time:
                initEndTime(tvEndTime.getText().toString().trim());
                break;
            case R.id.rl_apply_detail:
                startActivity(new Intent(this, ExamApplyManagementActivity.class));
                break;
        }
    }

    private void initStartTime(String time) {
        // A chosen start is refused with a toast, and the dialog stays open, if it is after the
        // shown end or before now. Otherwise it is written back, the dialog closes and
        // updateApplyTimes saves both times. Example: a start ten minutes before the end but an
        // hour in the past passes the first check and is refused by the second.
        CustomDatePicker customDatePicker = new CustomDatePicker(this, (currentTime, dialog) -> {
            long endTime = DateUtil.strToLong(tvEndTime.getText().toString());
            long now = System.currentTimeMillis();
            // The end check runs first, and a start equal to the end is accepted.
            if (currentTime > endTime) {
                ToastUtil.toastBottom("开始时间需小于结束时间");
            } else if (currentTime < now) {
                ToastUtil.toastBottom("开始时间需大于当前时间");
            } else {
                tvStartTime.setText(DateFormatUtil.long2Str(currentTime, true));
                dialog.dismiss();
                updateApplyTimes();
            }
        }, "2019-01-01 00:00", "2099-12-31 00:00");
        //是否可以取消
        customDatePicker.setCancelable(true);
        //是否显示时间
        customDatePicker.setCanShowPreciseTime(true);
        //是否可以循环滚动
        customDatePicker.setScrollLoop(true);
        //是否显示动画
        customDatePicker.setCanShowAnim(false);

        customDatePicker.show(time);
    }

    private void initEndTime(String time) {
        // Unlike the start picker, the end is checked only against the shown start, so a past end
        // is accepted as long as it is not before the start; equal times pass.
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {

            @Override
            public void onTimeSelected(long currentTime, Dialog dialog) {
                // The shown start text is parsed back to milliseconds for the comparison.
                long startTime = DateUtil.strToLong(tvStartTime.getText().toString());
                if (startTime > currentTime) {
                    ToastUtil.toastBottom("结束时间需大于开始时间");
                } else {
                    tvEndTime.setText(DateFormatUtil.long2Str(currentTime, true));
                    dialog.dismiss();
                    updateApplyTimes();
                }

            }
        }, "2019-01-01 00:00", "2099-12-31 00:00");
        //是否可以取消
        customDatePicker.setCancelable(true);
        //是否显示时间
        customDatePicker.setCanShowPreciseTime(true);
        //是否可以循环滚动
        customDatePicker.setScrollLoop(true);
        //是否显示动画
        customDatePicker.setCanShowAnim(false);

        customDatePicker.show(time);
    }

    /**
     * Saving either time also sets sign-up on, not stopped and time-limited (type 1), so the
     * record sent matches the visible window. Request 5 only shows a toast on success, and onError
     * has no case for it, so the picked times stay on screen.
     */
    private void updateApplyTimes() {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        ExamApplyBean examApplyBean = ExamDataUtil.getInstance().getExamApplyBean();
        examApplyBean.setApplyStartTime(startTime);
        examApplyBean.setApplyEndTime(endTime);
        examApplyBean.setIsApply(1);
        examApplyBean.setIsStopApply(0);
        examApplyBean.setApplyType(1);
        mPresenter.upApplyTime(examApplyBean, 5);
    }

    /**
     * 切换开关
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only presses by the user pass. The setChecked calls this activity makes in
        // callbackResult, onError and setApplySwitchStatus also reach this listener, but the
        // switch is not pressed then, so they send no request.
        if (!buttonView.isPressed()) {
            return;
        }
        // With no network the switch is flipped back and nothing is sent.
        if (!IUtil.isNetworkAvailable()) {
            buttonView.setChecked(!isChecked);
            ToastUtil.toastBottom("请检查网络是否通畅");
            return;
        }
        switch (buttonView.getId()) {
            case R.id.switch_only_apply:
                //开关控制状态
                mPresenter.requestNetwork(2, null);
                break;
            case R.id.switch_stop_apply:
                //开关控制截止报名
                mPresenter.requestNetwork(3, null);
                break;
            case R.id.switch_apply_time:
                //开关控制时间
                ExamApplyBean examApplyBean = ExamDataUtil.getInstance().getExamApplyBean();
                // Turning the time limit on also marks sign-up open and not stopped, and fills a
                // default window from now to five days later. Turning it off only sets type 0 and
                // keeps the old times.
                examApplyBean.setApplyType(isChecked ? 1 : 0);
                if (isChecked) {
                    examApplyBean.setIsApply(1);
                    examApplyBean.setIsStopApply(0);
                    long time = System.currentTimeMillis();
                    examApplyBean.setApplyStartTime(DateUtil.longToStr(time, "yyyy-MM-dd HH:mm"));
                    // 5 * 24 * 60 * 60 * 1000 is 432,000,000 ms, or five days. It fits in an int,
                    // and the sum is a long because time is a long.
                    examApplyBean.setApplyEndTime(DateUtil.longToStr(time + 5 * 24 * 60 * 60 * 1000, "yyyy-MM-dd HH:mm"));
                }
                ExamDataUtil.getInstance().setExamApplyBean(examApplyBean);
                // Request 4 sends the edited bean. On success, case 4 copies its times into the
                // text fields; on failure, onError flips this switch back.
                mPresenter.upApplyTime(examApplyBean, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void callbackResult(int what, Object params) {
        super.callbackResult(what, params);
        switch (what) {
            case 1://报名详情
                setApplySwitchStatus((ExamApplyBean) params);
                break;
            case 4://报名时间开关
                // The switch already shows the user's new choice, so its state is taken as what
                // was saved. When it is on, the stop switch is cleared and disabled so a time
                // window and a stop are not set together.
                boolean applyTimeOn = switchApplyTime.isChecked();
                if (applyTimeOn) {
                    tvStartTime.setText(ExamDataUtil.getInstance().getExamApplyBean().getApplyStartTime());
                    tvEndTime.setText(ExamDataUtil.getInstance().getExamApplyBean().getApplyEndTime());
                    // This only changes the screen; the bean already sent carried isStopApply 0.
                    switchStopApply.setChecked(false);
                }
                switchStopApply.setEnabled(!applyTimeOn);
                switchApplyTime.setChecked(applyTimeOn);
                lyTimeSettings.setVisibility(applyTimeOn ? View.VISIBLE : View.GONE);
                ToastUtil.toastBottom("设置成功");
                break;
            case 2://控制报名开关
                switchApply.setChecked(switchApply.isChecked());
                // The settings section is shown only while sign-up is on.
                lyApplySettings.setVisibility(switchApply.isChecked() ? View.VISIBLE : View.GONE);
                ToastUtil.toastBottom("设置成功");
                break;
            case 3://控制截止
                // When stop is on, the time switch is cleared, its section hidden, and the switch
                // disabled until stop is turned off again.
                boolean stopApplyOn = switchStopApply.isChecked();
                switchStopApply.setChecked(stopApplyOn);
                if (stopApplyOn) {
                    switchApplyTime.setChecked(false);
                    lyTimeSettings.setVisibility(View.GONE);
                }
                switchApplyTime.setEnabled(!stopApplyOn);
                ToastUtil.toastBottom("设置成功");
                break;

            case 5://报名时间设置
                ToastUtil.toastBottom("设置成功");
                break;
        }
    }

    @Override
    public void onError(int what, Throwable e) {
        super.onError(what, e);
        // Each case undoes the user's toggle, because the switch changed before the request went
        // out. The matching section visibility is also reset for requests 2 and 4.
        switch (what) {
            case 2://控制报名开关
                switchApply.setChecked(!switchApply.isChecked());
                lyApplySettings.setVisibility(switchApply.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case 3://控制截止
                switchStopApply.setChecked(!switchStopApply.isChecked());
                break;
            case 4://报名时间开关
                switchApplyTime.setChecked(!switchApplyTime.isChecked());
                lyTimeSettings.setVisibility(switchApplyTime.isChecked() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * 设置报名设置开关状态
     */
    private void setApplySwitchStatus(ExamApplyBean data) {
        // A flag value of 1 means on for isApply, applyType and isStopApply; any other value shows
        // off.
        switchApply.setChecked(data.getIsApply() == 1);
        lyApplySettings.setVisibility(data.getIsApply() == 1 ? View.VISIBLE : View.GONE);
        switchApplyTime.setChecked(data.getApplyType() == 1);
        lyTimeSettings.setVisibility(data.getApplyType() == 1 ? View.VISIBLE : View.GONE);

        // Times are filled only for a time-limited sign-up. Missing or empty saved times fall back
        // to now and now plus five days, the same defaults the time switch uses.
        if (data.getApplyType() == 1) {
            long now = System.currentTimeMillis();
            if (data.getApplyStartTime() != null && !"".equals(data.getApplyStartTime())) {
                // The saved string is reformatted to yyyy-MM-dd HH:mm by DateUtil.getCstTime.
                tvStartTime.setText(DateUtil.getCstTime(data.getApplyStartTime(), "yyyy-MM-dd HH:mm"));
            } else {
                tvStartTime.setText(DateUtil.longToStr(now, "yyyy-MM-dd HH:mm"));
            }

            if (data.getApplyEndTime() != null && !"".equals(data.getApplyEndTime())) {
                tvEndTime.setText(DateUtil.getCstTime(data.getApplyEndTime(), "yyyy-MM-dd HH:mm"));
            } else {
                long timeOut = now + 5 * 24 * 60 * 60 * 1000;
                tvEndTime.setText(DateUtil.longToStr(timeOut, "yyyy-MM-dd HH:mm"));
            }
        }
        // None of the setChecked calls here send requests, because initListener ran earlier and
        // the listener ignores changes that aren't presses.
        switchStopApply.setChecked(data.getIsStopApply() == 1);
    }

    @Override
    public ExamApplyPresenter createPresenter() {
        return new ExamApplyPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_apply;
    }
}
