/*
 * Shows the exam's settings menu and either opens a settings screen or lets the user rename the
 * exam. Menu items come from the current exam bean in ExamDataUtil, and clicks are dispatched on
 * the item's text. Renaming runs in a dialog that checks the new title locally before calling the
 * presenter's renameExam. Tag 7 in callbackResult then closes the dialog, stores the presenter's
 * title in ExamDataUtil and posts MessageEvent("exam") on the default EventBus.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.mvp.adapter.ExamMenuAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ExamHomepagePresenter;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 考试设置
 */

public class ExamSettingsHomeActivity extends BaseActivity<ExamHomepagePresenter> {
    @BindView(R.id.rlv_settings_menu)
    RecyclerView rlvSettingsMenu;
    //修改考试名称
    private BaseDialogFragment editDialog;

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle("考试设置");
        init();
    }

    private void init() {
        ExamMenuAdapter adapter = new ExamMenuAdapter(this);
        adapter.setSettingsList(ExamDataUtil.getInstance().getExamBean().getSource());
        rlvSettingsMenu.setLayoutManager(new LinearLayoutManager(this));
        rlvSettingsMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(name -> {
            // Matching is by the exact visible text, so a label that differs from these four
            // strings does nothing on click.
            switch (name) {
                case "配置考试":
                    //跳转 配置考试

                    startActivity(new Intent(ExamSettingsHomeActivity.this, ExamConfigActivity.class));

                    break;
                case "题型排序":
                    //跳转 题型
                    startActivity(new Intent(ExamSettingsHomeActivity.this, ExamQuestionTypeActivity.class));
                    break;
                case "成绩显示设置":
                    //跳转 成绩设置
                    startActivity(new Intent(ExamSettingsHomeActivity.this, ExamResultSettingsActivity.class));
                    break;
                case "修改考试名称":
                    //修改名称
                    onEditName();
                    break;

            }
        });

    }

    /**
     * 修改考试名称
     */
    private void onEditName() {
        // A new dialog is built on every rename request and replaces the one held in editDialog.
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        // The shared dialog_edit layout is reused: its content text is hidden, and
                        // the title, button text and hint are set for renaming.
                        holder.getView(R.id.tv_content).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, "修改考试名称");
                        holder.setButtonText(R.id.btn_next, "确定");
                        EditText editText = holder.getView(R.id.et_content);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setHint("请输入考试名称");
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            //修改考试名称
                            String txt = editText.getText().toString().trim();
                            // Input is trimmed first, so "  Exam A  " counts as "Exam A". Blank
                            // input or the unchanged current title is refused.
                            if (txt.length() == 0 || txt.equals(ExamDataUtil.getInstance().getExamBean().getExamTitle())) {
                                ToastUtil.toastBottom("请输入新的考试名称");
                                return;
                            }

                            // The limit counts characters after trimming: 15 characters pass, 16
                            // are refused.
                            if (txt.length() > 15) {
                                ToastUtil.toastBottom("字数限制15个字符");
                                return;
                            }
                            if (!IUtil.isRightfulTitle(txt)) {
                                ToastUtil.toastBottom("不能包含特殊字符");
                                return;
                            }
                            //请求网络
                            mPresenter.renameExam(txt);
                        });
                        // The close icon only dismisses the dialog; nothing is sent.
                        holder.setOnClickListener(R.id.iv_close, v -> dialog.dismiss());
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void callbackResult(int tag, Object result) {
        super.callbackResult(tag, result);
        // Tag 7 is the only result handled here. The rename dialog is dismissed only from this
        // branch or by its close icon.
        if (tag == 7) {
            //考试名称
            if (editDialog != null) {
                editDialog.dismiss();
            }
            // The new title is read back from the presenter rather than from the dialog text, then
            // announced to EventBus subscribers as MessageEvent("exam").
            ExamDataUtil.getInstance().setExamTitle(mPresenter.getExamTitle());
            EventBus.getDefault().post(new MessageEvent("exam"));
            ToastUtil.toastBottom("修改成功");
        }

    }

    @Override
    public ExamHomepagePresenter createPresenter() {
        return new ExamHomepagePresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_settings_home;
    }

}
