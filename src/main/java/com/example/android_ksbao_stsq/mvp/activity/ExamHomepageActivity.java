/*
 * Shows one exam's details from the ExamBean passed in the launching intent under "examBean", then
 * builds a menu whose item titles open other exam screens, share the exam through IUtil.onShareWx,
 * or delete it. Deleting goes through a confirmation dialog, then presenter request 6, and
 * finishes in callbackResult. The dialog is kept in a field so that callback can close it. A
 * "exam" MessageEvent makes the screen reload its title from ExamDataUtil.getInstance().
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.ExamBean;
import com.example.android_ksbao_stsq.mvp.adapter.ExamMenuAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ExamHomepagePresenter;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ExamHomepageActivity extends BaseActivity<ExamHomepagePresenter> {


    @BindView(R.id.tv_exam_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rlv_exam_menu)
    RecyclerView rlvMenu;

    /**
     * Set only from the intent extra in initView and replaced from ExamDataUtil when an "exam"
     * event arrives.
     */
    private ExamBean examBean;
    /**
     * Held so that callbackResult can dismiss the dialog once the delete request succeeds.
     */
    private BaseDialogFragment delDialog;
    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle("考试详情");
        examBean = (ExamBean) getIntent().getSerializableExtra("examBean");
        // With no extra, the screen stays on the layout's default texts and init() never runs, so
        // the menu list has no adapter and offers no actions.
        if (examBean == null) {
            ToastUtil.toastBottom("获取试卷信息失败，请重试");
            return;
        }
        tvTitle.setText(examBean.getExamTitle());
        // Each label joins a prefix, the number and a unit; for example, testNum 50 becomes
        // "题数：50题".
        tvNum.setText("题数：".concat(String.valueOf(examBean.getTestNum()).concat("题")));
        tvScore.setText("总分：".concat(String.valueOf(examBean.getTotalScore()).concat("分")));
        tvTime.setText("考试时间：".concat(String.valueOf(examBean.getExamTime()).concat("分钟")));
        // operateTime is formatted by DateUtil.getCstTime with the pattern yyyy-MM-dd, so only the
        // date part is shown.
        tvDate.setText("创建时间：".concat(DateUtil.getCstTime(examBean.getOperateTime(), "yyyy-MM-dd")));
        init();
    }
    private void init() {
        ExamMenuAdapter adapter = new ExamMenuAdapter(this);
        rlvMenu.setLayoutManager(new LinearLayoutManager(this));
        rlvMenu.setAdapter(adapter);
        // Actions are chosen by exact title text, so a title the adapter renders differently
        // matches no case and does nothing.
        adapter.setOnItemClickListener(title -> {
            switch (title) {
                case "报名设置":
                    startActivity(new Intent(this, ExamApplyActivity.class));
                    break;
                case "发起考试":
                    // The exam id and title come from ExamDataUtil rather than examBean; for
                    // example, exam id 12 and user 34 give
                    // "pages/ShareExamVC/shareexamvc?from=1&examID=12&shareUserID=34".
                    String path = "pages/ShareExamVC/shareexamvc?from=1&examID=" +
                            ExamDataUtil.getInstance().getExamId() +
                            "&shareUserID=" +
                            MmkvUtil.getInstance().getUserId();
                    IUtil.onShareWx(ExamDataUtil.getInstance().getExamTitle(),IUtil.getExamShareImg(),path);
                    break;
                case "成绩统计":
                    startActivity(new Intent(this, ExamStatisticsActivity.class));
                    break;
                case "删除考试":
                    onDelTest();
                    break;
                case "考试设置":
                    startActivity(new Intent(this, ExamSettingsHomeActivity.class));
                    break;
            }
        });
    }

    private void onDelTest() {
        delDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.setText(R.id.tv_content,"确定删除本次考试？");
                        holder.setOnClickListener(R.id.btn_cancel, view -> {
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.btn_confirm,view -> {
                            // Confirm does not dismiss the dialog; it stays open until
                            // callbackResult handles api 6, so a failed request leaves it showing.
                            mPresenter.requestNetwork(6,null);
                        });
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void callbackResult(int api, Object object) {
        super.callbackResult(api, object);
        // Api 6 is the delete request sent from the dialog's confirm button.
        if (api == 6) {
            if (delDialog != null) {
                delDialog.dismiss();
            }
            // Other screens listening for "exam" are told the exam list has changed before this
            // one closes.
            EventBus.getDefault().post(new MessageEvent("exam"));
            finish();
        }
    }


    @Override
    public void onActivityMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("exam")) {
            // The cached bean in ExamDataUtil replaces the intent copy, and only the title view is
            // refreshed from it.
            examBean = ExamDataUtil.getInstance().getExamBean();
            tvTitle.setText(examBean.getExamTitle());
        }
    }
    @Override
    public ExamHomepagePresenter createPresenter() {
        return new ExamHomepagePresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_homepage;
    }
}
