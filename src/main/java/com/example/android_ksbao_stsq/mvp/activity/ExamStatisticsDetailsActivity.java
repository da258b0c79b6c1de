/*
 * Shows one candidate's answer records for one exam, with the name and number taken from the first
 * record. The exam and user ids come from the launching intent and are passed to the presenter's
 * getExamStatisticsDetailList on start and on each pull-to-refresh. The result comes back under
 * tag 4. Tapping a record opens PaperWebActivity with a URL built from that record's ID.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.ExamStatisticsBean;
import com.example.android_ksbao_stsq.mvp.adapter.ExamStatisticsDetailsAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ApplyManagementPresenter;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.List;

/**
 * 考生作答详情
 */

public class ExamStatisticsDetailsActivity extends BaseActivity<ApplyManagementPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_statistics)
    RecyclerView rlvStatistics;
    private ExamStatisticsDetailsAdapter detailsAdapter;
    //考生ID
    private int examUserId;
    //考试ID
    private int examId;

    @Override
    public void initView() {
        setToolbarTitle("成绩详情");
        hideToolRight(true);
        // A missing extra gives 0, and the request is still sent with that id.
        examUserId = getIntent().getIntExtra("examUserId", 0);
        examId = getIntent().getIntExtra("examId", 0);
        swipeRefreshLayout.setOnRefreshListener(this);
        detailsAdapter = new ExamStatisticsDetailsAdapter(this);
        rlvStatistics.setLayoutManager(new LinearLayoutManager(this));
        rlvStatistics.setAdapter(detailsAdapter);
        detailsAdapter.setOnItemClickListener(new ExamStatisticsDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ExamStatisticsBean bean) {
                //答卷详情
                onAnswerDetail(bean);
            }
        });

        mPresenter.getExamStatisticsDetailList(examUserId, examId);

    }

    /**
     * 答卷详情
     */
    private void onAnswerDetail(ExamStatisticsBean bean) {
        StringBuilder builder = new StringBuilder();
        builder.append("&&fromUrl=checkExamResualt.html");
        // For a record with ID 42 the suffix is "&&fromUrl=checkExamResualt.html&&recordID=42".
        builder.append("&&recordID=").append(String.valueOf(bean.getID()));

        Intent intent = new Intent(this, PaperWebActivity.class);
        // The base URL keeps literal {userID} and {guid} placeholders; this method fills in only
        // the record part.
        intent.putExtra("url", "https://api.example/stWebNew/vue/index.html?userID={userID}&&guid={guid}" + builder.toString());
        startActivity(intent);
    }

    @Override
    public void onError(int tag, Throwable e) {
        super.onError(tag, e);
        // Stops the spinner after a failed load or refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void callbackResult(int tag, Object result) {
        super.callbackResult(tag, result);
        if (tag == 4) {
            List<ExamStatisticsBean> list = (List<ExamStatisticsBean>) result;
            detailsAdapter.refreshList(list);
            // With an empty list the adapter gets the empty list, but the name and number labels
            // keep their previous text.
            if (list.size() > 0) {
                // The first record supplies the header. A null name or number shows "未知", and the
                // number is passed through IUtil.hidePhone before display.
                userName.setText(list.get(0).getUserName() != null ? list.get(0).getUserName() : "未知");
                userNumber.setText(list.get(0).getUserNumber() != null ? IUtil.hidePhone(list.get(0).getUserNumber()) : "未知");
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public ApplyManagementPresenter createPresenter() {
        return new ApplyManagementPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_statistics_details;
    }

    @Override
    public void onRefresh() {
        // Repeats the same request with the ids read in initView.
        mPresenter.getExamStatisticsDetailList(examUserId, examId);
    }
}
