/*
 * Lists the people signed up for the exam and lets one be removed. On start it builds the adapter
 * with an empty list and sends request 1; case 1 replaces the adapter's list with the result.
 * Tapping delete on a row opens a confirm dialog whose confirm button calls delApply with that
 * row's user id. When delete result 2 arrives, a toast is shown, the list is reloaded and the
 * dialog kept in myDialog is closed.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.ExamApplyListBean;
import com.example.android_ksbao_stsq.mvp.adapter.ExamApplyManagementAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ApplyManagementPresenter;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamApplyManagementActivity extends BaseActivity<ApplyManagementPresenter> {

    @BindView(R.id.rlv_apply_list)
    RecyclerView rlvApplyList;                //报名列表

    private ExamApplyManagementAdapter adapter;

    /**
     * Holds the most recent confirm dialog so the delete result can close it; each delete tap
     * replaces it.
     */
    private BaseDialogFragment myDialog;

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle("报名管理");
        init();
        mPresenter.requestNetwork(1, null);
    }

    private void init() {
        // The list starts empty so the RecyclerView can be attached before the first result
        // arrives.
        adapter = new ExamApplyManagementAdapter(this, new ArrayList<>());
        rlvApplyList.setLayoutManager(new LinearLayoutManager(this));
        rlvApplyList.setAdapter(adapter);
        adapter.setOnDelListener((position, bean) -> {
            myDialog = new BaseDialogFragment()
                    .setLayoutId(R.layout.dialog_two_bottom)
                    .setOutCancel(true)
                    .setConvertListener(new BaseDialogFragment.ConvertListener() {
                        @Override
                        public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                            holder.setText(R.id.tv_content, "删除后该考生报名失效，确定删除？");
                            // Confirm leaves the dialog open; it is closed in callbackResult case
                            // 2 once the delete result comes back.
                            holder.setOnClickListener(R.id.btn_confirm, view -> {
                                mPresenter.delApply(bean.getUserID());
                            });
                            holder.setOnClickListener(R.id.btn_cancel, view -> {
                                dialog.dismiss();
                            });
                        }
                    })
                    .show(getSupportFragmentManager());
        });
    }

    @Override
    public void callbackResult(int what, Object params) {
        super.callbackResult(what, params);
        switch (what) {
            case 1:
                // Request 1's result is cast unchecked to a list of ExamApplyListBean.
                adapter.refreshList((List<ExamApplyListBean>) params);
                break;
            case 2:
                ToastUtil.toastBottom("删除成功！");
                // The list is reloaded from the server rather than a row being removed locally.
                mPresenter.requestNetwork(1, null);
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public ApplyManagementPresenter createPresenter() {
        return new ApplyManagementPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_apply_management;
    }
}
