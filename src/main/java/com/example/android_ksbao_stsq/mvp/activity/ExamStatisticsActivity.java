/*
 * Lists score statistics from the presenter's tag-3 request and opens a per-user detail screen on
 * item click. Both initView and pull-to-refresh send the same request. callbackResult stores the
 * list, pushes the name checkbox state and the rows to the adapter, and stops the refresh spinner;
 * onError also stops the spinner. The list field stays null until the first result, and the
 * checkbox listener uses that to skip the adapter until then.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.ExamStatisticsBean;
import com.example.android_ksbao_stsq.mvp.adapter.ExamStatisticsAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ApplyManagementPresenter;

import java.util.List;

/**
 * 成绩统计
 */

public class ExamStatisticsActivity extends BaseActivity<ApplyManagementPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    private ExamStatisticsAdapter examStatisticsAdapter;
    @BindView(R.id.cb_show_name)
    CheckBox cbShowName;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_statistics)
    RecyclerView rlvStatistics;
    /**
     * Null until the first tag-3 result, and replaced on each refresh afterwards.
     */
    private List<ExamStatisticsBean> list;

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle("成绩统计");
        init();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        examStatisticsAdapter = new ExamStatisticsAdapter(this);
        rlvStatistics.setLayoutManager(new LinearLayoutManager(this));
        rlvStatistics.setAdapter(examStatisticsAdapter);
        // The first load is tag 3, the only tag callbackResult handles.
        mPresenter.requestNetwork(3, null);
        cbShowName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without data nothing is sent to the adapter; the checkbox alone keeps the state.
                if (list != null) {
                    examStatisticsAdapter.setShowName(isChecked);
                }

            }
        });
        examStatisticsAdapter.setOnItemClickListener(new ExamStatisticsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ExamStatisticsBean bean) {
                //成绩详情
                Intent intent = new Intent(ExamStatisticsActivity.this, ExamStatisticsDetailsActivity.class);
                // ExamStatisticsDetailsActivity reads these two keys, with a default of 0 when a
                // key is absent.
                intent.putExtra("examId", bean.getExamID());
                intent.putExtra("examUserId", bean.getUserID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onError(int tag, Throwable e) {
        super.onError(tag, e);
        // Clears the spinner on any failed request, so it stops after a failed pull-to-refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void callbackResult(int tag, Object result) {
        super.callbackResult(tag, result);
        if (tag == 3) {
            list = (List<ExamStatisticsBean>) result;
            // A toggle made before the first list arrived is applied now.
            examStatisticsAdapter.setShowName(cbShowName.isChecked());
            examStatisticsAdapter.refreshList(list);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public ApplyManagementPresenter createPresenter() {
        return new ApplyManagementPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_statistics;
    }

    @Override
    public void onRefresh() {
        // Repeats the initial tag-3 request; callbackResult or onError then clears the spinner.
        mPresenter.requestNetwork(3, null);
    }
}
