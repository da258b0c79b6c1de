/*
 * Shows the detail of one account flow entry as a list of label and value rows. initView reads the
 * flow ID from the launching intent and asks the presenter for the detail. The answer comes back
 * through callbackResult under request code 7. That handler turns the detail bean into rows and
 * hands them to the adapter in one refresh.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.AbaseBean;
import com.example.android_ksbao_stsq.bean.UserAccountFlowDetailBean;
import com.example.android_ksbao_stsq.mvp.adapter.FlowDetailAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperMallPresenter;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金流水详情
 */
public class FlowDetailActivity extends BaseActivity<PaperMallPresenter> {
    @BindView(R.id.rlv_flow_detail)
    RecyclerView rlvFlowDetail;

    private FlowDetailAdapter flowDetailAdapter;

    @Override
    public int createLayoutId() {
        return R.layout.activity_flow_detail;
    }

    @Override
    public void initView() {
        setToolbarTitle("流水详情");
        hideToolRight(true);
        flowDetailAdapter = new FlowDetailAdapter(this);
        rlvFlowDetail.setLayoutManager(new LinearLayoutManager(this));
        rlvFlowDetail.setAdapter(flowDetailAdapter);
        // A missing "flowId" extra falls back to 0, and the request is still sent with that value.
        mPresenter.getFlowDetail(getIntent().getIntExtra("flowId", 0));
    }

    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        // Any other request code, or a null result, is ignored and leaves the list as it was.
        if (requestCode == 7 && o != null) {
            UserAccountFlowDetailBean bean = (UserAccountFlowDetailBean) o;
            String type;
            // Only "Purchase" and "Refund" get their own labels; every other flow type, including
            // null, is shown as a withdrawal.
            if ("Purchase".equals(bean.getFlowType())) {
                type = "出售试卷";
            } else if ("Refund".equals(bean.getFlowType())) {
                type = "试卷退款";
            } else {
                type = "提现";
            }
            // Rows are added in display order. Paper title, buyer and order number are skipped
            // when null, so an entry with none of them yields four rows: type, amount, status and
            // time.
            List<AbaseBean> list = new ArrayList<>();
            list.add(new AbaseBean("类型", type, -1));
            if (bean.getPaperTitle() != null) {
                list.add(new AbaseBean("试卷", bean.getPaperTitle(), -1));
            }
            // The amount text is the fee's string form with the yuan suffix appended, e.g. a fee
            // that prints as 12.5 becomes "12.5元".
            list.add(new AbaseBean("金额", String.valueOf(bean.getCashFee()).concat("元"), -1));
            list.add(new AbaseBean("状态", StringUtil.getFlowStatus(bean.getStatus()), -1));
            list.add(new AbaseBean("时间", DateUtil.getCstTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm"), -1));
            if (bean.getBuyerName() != null) {
                list.add(new AbaseBean("购买人", bean.getBuyerName(), -1));
            }
            if (bean.getOrderNo() != null) {
                list.add(new AbaseBean("订单号", bean.getOrderNo(), -1));
            }
            flowDetailAdapter.refreshList(list);
        }
    }

    @Override
    public PaperMallPresenter createPresenter() {
        return new PaperMallPresenter(this);
    }
}
