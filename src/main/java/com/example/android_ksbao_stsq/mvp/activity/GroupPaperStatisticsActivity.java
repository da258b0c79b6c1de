/*
 * Shows per-member results for one group practice paper passed in the "paper" intent extra.
 * initView fills the title and done/not-done counts, then init builds the list with a "show more"
 * footer and asks the presenter for the statistics. callbackResult stores every row in allList but
 * shows at most the first three in list. Tapping the footer, for VIP users only, swaps in all rows
 * and removes the footer. The three sort rows re-sort whatever list currently holds, in descending
 * order, and highlight the chosen icon.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.GroupPaperBean;
import com.example.android_ksbao_stsq.bean.GroupPaperStatisticsBean;
import com.example.android_ksbao_stsq.mvp.adapter.GroupPaperStatisticsAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPaperPresenter;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GroupPaperStatisticsActivity extends  BaseActivity<GroupPaperPresenter> {

    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_no_done)
    TextView tvNoDone;
    @BindView(R.id.iv_done_sort)
    ImageView ivDoneSort;
    @BindView(R.id.iv_rate_sort)
    ImageView ivRateSort;
    @BindView(R.id.iv_time_sort)
    ImageView ivTimeSort;
    @BindView(R.id.rlv_paper_statistics)
    RecyclerView rlvPaperStatistics;

    /**
     * Read from the intent in initView; while it is null, init never runs, so the adapter, the
     * lists and the request are all skipped.
     */
    private GroupPaperBean paperBean;

    private GroupPaperStatisticsAdapter statisticsAdapter;

    /**
     * allList keeps every row the presenter returned, and list keeps the rows on screen: the first
     * three until the footer is used, then all of them. Sorting only reorders list.
     */
    private List<GroupPaperStatisticsBean> allList;
    private List<GroupPaperStatisticsBean> list;
    @Override
    public void initView() {
        setToolbarTitle("群练习统计");
        hideToolRight(true);
        paperBean = (GroupPaperBean) getIntent().getSerializableExtra("paper");
        // Without a paper there is nothing to request, and init would fail on
        // paperBean.getPaperID().
        if (paperBean == null){
            return;
        }
        tvPaperTitle.setText(paperBean.getPaperTitle());
        tvDone.setText("已练习：".concat(String.valueOf(paperBean.getDoUserNum())).concat("人"));
        // Not-done count is members minus those who practised; for example, 20 members with 12
        // done shows "未练：8人".
        int noDone = paperBean.getUserNum() - paperBean.getDoUserNum();
        tvNoDone.setText("未练：".concat(String.valueOf(noDone)).concat("人"));
        init();
    }

    public void init(){
        allList = new ArrayList<>();
        list = new ArrayList<>();
        statisticsAdapter = new GroupPaperStatisticsAdapter(this);
        rlvPaperStatistics.setLayoutManager(new LinearLayoutManager(this));
        rlvPaperStatistics.setAdapter(statisticsAdapter);

        // Inflating with the RecyclerView as parent and attachToRoot false gives the footer
        // matching layout params, while the adapter decides where it is placed.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_show_more_footview,rlvPaperStatistics,false);
        footView.setOnClickListener(v -> onShowAllData());
        statisticsAdapter.setFooterView(footView);

        // This must come after paperBean is set in initView, because the paper id is read from it.
        mPresenter.getGroupPaperStatistics(paperBean.getPaperID());
    }

    @Override
    public void callbackResult(int requestCode, Object data) {
        super.callbackResult(requestCode, data);
        switch (requestCode){
            case 7://群练习统计
                allList = (List<GroupPaperStatisticsBean>) data;
                // For example, 10 rows puts rows 0, 1 and 2 in list, and 2 rows puts both in list.
                if (allList.size() > 3){
                    list.add(allList.get(0));
                    list.add(allList.get(1));
                    list.add(allList.get(2));
                }else{
                    list.addAll(allList);
                }
                statisticsAdapter.refreshList(list);
                break;
        }
    }

    private void onShowAllData(){
        // Non-VIP users only get the VIP dialog, and the footer stays in place so they can tap it
        // again.
        if (!MmkvUtil.getInstance().isVip()){
            IUtil.showVipDialog(this);
            return;
        }
        // An empty list means no data came back. Otherwise list is cleared first, so the three
        // preview rows are not shown twice after addAll.
        if(list.size() == 0){
            ToastUtil.toastBottom("暂无数据");
            return;
        }else {
            list.clear();
        }
        list.addAll(allList);
        // Removing the footer makes the expansion a one-time action for this screen.
        statisticsAdapter.removeFooterView();
        statisticsAdapter.refreshList(list);
    }

    /**
     * Each branch marks its own icon with icon_sort_ and resets the other two to icon_sort, so
     * only one sort key looks active at a time.
     */
    @OnClick({R.id.ly_done_sort, R.id.ly_rate_sort,R.id.ly_time_sort})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.ly_done_sort://人数
                ivDoneSort.setImageResource(R.mipmap.icon_sort_);
                ivRateSort.setImageResource(R.mipmap.icon_sort);
                ivTimeSort.setImageResource(R.mipmap.icon_sort);
                onDoneSort();
                break;
            case R.id.ly_rate_sort://正确率
                ivDoneSort.setImageResource(R.mipmap.icon_sort);
                ivRateSort.setImageResource(R.mipmap.icon_sort_);
                ivTimeSort.setImageResource(R.mipmap.icon_sort);
                onRateSort();
                break;
            case R.id.ly_time_sort://时间
                ivDoneSort.setImageResource(R.mipmap.icon_sort);
                ivRateSort.setImageResource(R.mipmap.icon_sort);
                ivTimeSort.setImageResource(R.mipmap.icon_sort_);
                onTimeSort();
                break;
        }
    }

    /**
     * Only list is sorted. While the preview is showing, this reorders just those three rows and
     * does not pick the top three from allList.
     */
    public void onDoneSort(){
        if (list.size() == 0){
            return;
        }
        // Higher doNum comes first. Ties return 0, and because Collections.sort is stable, tied
        // rows keep their previous order.
        Collections.sort(list, new Comparator<GroupPaperStatisticsBean>() {
            @Override
            public int compare(GroupPaperStatisticsBean o, GroupPaperStatisticsBean t1) {
                if (o.getDoNum() > t1.getDoNum()){
                    return -1;
                }
                if (o.getDoNum() < t1.getDoNum()){
                    return 1;
                }
                return 0;
            }
        });
        statisticsAdapter.refreshList(list);
    }

    public void onRateSort(){
        if (list.size() == 0){
            return;
        }
        // Same descending pattern as onDoneSort, applied to accuracy.
        Collections.sort(list, new Comparator<GroupPaperStatisticsBean>() {
            @Override
            public int compare(GroupPaperStatisticsBean o, GroupPaperStatisticsBean t1) {
                if (o.getAccuracy() > t1.getAccuracy()){
                    return -1;
                }
                if (o.getAccuracy() < t1.getAccuracy()){
                    return 1;
                }
                return 0;
            }
        });
        statisticsAdapter.refreshList(list);
    }

    public void onTimeSort(){
        if (list.size() == 0){
            return;
        }
        Collections.sort(list, new Comparator<GroupPaperStatisticsBean>() {
            @Override
            public int compare(GroupPaperStatisticsBean o, GroupPaperStatisticsBean t1) {
                // Each comparison converts both lastReplyTime values through DateUtil and compares
                // epoch milliseconds, so the most recent reply comes first.
                Date date1 = DateUtil.getUtcToCst(o.getLastReplyTime());
                Date date2 = DateUtil.getUtcToCst(t1.getLastReplyTime());
                if (date1.getTime() > date2.getTime()){
                    return -1;
                }
                if (date1.getTime() < date2.getTime()){
                    return 1;
                }
                return 0;
            }
        });
        statisticsAdapter.refreshList(list);
    }

    @Override
    public GroupPaperPresenter createPresenter() {
        return new GroupPaperPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_group_paper_statistics;
    }


}
