/*
 * Shows the user's income screen: two totals at the top and a pull-to-refresh list of account flow
 * entries below, loaded through a PaperMallPresenter. Request types are plain ints: 5 fetches the
 * totals and 6 fetches the flow list, and results arrive in callbackResult or onError under the
 * same number. A refresh runs 5 first and, whether it succeeds or fails, then runs 6, and only the
 * type 6 outcome stops the refresh spinner. On leaving, the displayed totals are handed back to
 * the caller as the activity result.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.UserAccountBean;
import com.example.android_ksbao_stsq.bean.UserAccountFlowBean;
import com.example.android_ksbao_stsq.mvp.adapter.UserAccountFlowAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperMallPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.StringUtil;

import java.util.List;

/**
 * 我的账户
 */
public class UserAccountActivity extends BaseActivity<PaperMallPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_cashing)
    TextView tvCashing;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_account)
    RecyclerView rlvAccount;

    /**
     * Created in initList(); type 6 callbacks use it, so initList() must run before any flow list
     * result arrives.
     */
    private UserAccountFlowAdapter flowAdapter;

    @Override
    public PaperMallPresenter createPresenter() {
        return new PaperMallPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_user_account;
    }

    @Override
    public void initView() {
        setToolbarTitle("我的收入");
        hideToolRight(true);
        //获取传递数值
        String totalFee = getIntent().getStringExtra("totalFee");
        String processingFee = getIntent().getStringExtra("processingFee");
        String totalValue;
        String proValue;
        //判断null
        if (totalFee != null) {
            // A present value such as "12.50" becomes "12.50元"; a missing extra shows the dash
            // placeholder instead of failing.
            totalValue = totalFee.concat("元");
        } else {
            totalValue = "— —元";
        }
        if (processingFee != null) {
            proValue = processingFee.concat("元");
        } else {
            proValue = "— —元";
        }
        //初始化设置
        SpannableString ssText = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13),
                getResources().getColor(R.color.colorBlack), totalValue, "元");
        SpannableString proText = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13),
                getResources().getColor(R.color.colorBlack), proValue, "元");
        // Both texts were built the same way: the 13dp size, converted to pixels, is passed with
        // black, the full label and its 元 suffix to StringUtil.setTextSizeColor, and
        // callbackResult repeats this for server values.
        tvAccount.setText(ssText);
        tvCashing.setText(proText);

        initList();
    }

    /**
     * Only btn_cash is bound to this handler; it opens a bottom dialog that shows the bash_tip
     * text left-aligned, and its confirm button only dismisses the dialog, so no request is made.
     */
    @OnClick(R.id.btn_cash)
    public void onViewClick(View view) {
        new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_one_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialogFragment) {
                        TextView tvContent = holder.getView(R.id.tv_content);
                        tvContent.setGravity(Gravity.LEFT);
                        tvContent.setText(getResources().getString(R.string.bash_tip));
                        holder.setOnClickListener(R.id.btn_confirm, view -> {
                            dialogFragment.dismiss();
                        });
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Wires the refresh listener, adapter and item clicks, adds a footer row, then starts the
     * first flow list load with type 6; the totals are not fetched here because they came in the
     * intent.
     */
    private void initList() {
        swipeRefreshLayout.setOnRefreshListener(this);
        flowAdapter = new UserAccountFlowAdapter(this);
        rlvAccount.setLayoutManager(new LinearLayoutManager(this));
        rlvAccount.setAdapter(flowAdapter);

        flowAdapter.setOnItemClickListener(new UserAccountFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserAccountFlowBean bean) {
                // Opens the tapped entry's detail screen, passing its flow id under the flowId
                // key.
                Intent intent = new Intent(UserAccountActivity.this,FlowDetailActivity.class);
                intent.putExtra("flowId",bean.getFlowID());
                startActivity(intent);
            }
        });
        //加上一条footView
        View view = LayoutInflater.from(this).inflate(R.layout.layout_textview_footview, rlvAccount, false);
        // The footer is inflated against the RecyclerView with attachToRoot false, so it gets list
        // layout params but is added only through the adapter.
        flowAdapter.setFooterView(view);

        mPresenter.requestNetwork(6, null);
    }

    @Override
    public void callbackResult(int type, Object o) {
        super.callbackResult(type, o);
        // Type 5 carries a UserAccountBean; after both labels are updated it requests type 6, so
        // one refresh reloads the totals and then the list.
        if (type == 5) {
            UserAccountBean bean = (UserAccountBean) o;
            //更新收入值
            String total = bean.getTotalFee().concat("元");
            String pro = bean.getProcessingFee().concat("元");
            SpannableString ssText = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13),
                    getResources().getColor(R.color.colorBlack), total, "元");
            SpannableString proText = StringUtil.setTextSizeColor(IUtil.dip2px(this, 13),
                    getResources().getColor(R.color.colorBlack), pro, "元");
            tvAccount.setText(ssText);
            tvCashing.setText(proText);

            mPresenter.requestNetwork(6, null);
        }
        // Type 6 carries the flow list; it replaces the adapter's contents and ends the spinner,
        // which covers both a refresh and the initial load.
        if (type == 6) {
            List<UserAccountFlowBean> flowList = (List<UserAccountFlowBean>) o;
            flowAdapter.refreshList(flowList);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int type, Throwable error) {
        super.onError(type, error);
        // A failed totals request still loads the list, so the type 6 outcome stops the spinner
        // either way.
        if (type == 5) {
            mPresenter.requestNetwork(6, null);
        }
        if (type == 6) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Starts the 5-then-6 chain rather than requesting the list directly.
        mPresenter.requestNetwork(5, null);
    }

    @Override
    public void onBackPressed() {
        // Returns the labels' current text with the suffix included, e.g. "12.50元" or the
        // placeholder "— —元", under the same keys the extras came in with; finish() is called
        // directly instead of the default back handling.
        Intent intent = new Intent();
        intent.putExtra("totalFee",tvAccount.getText().toString());
        intent.putExtra("processingFee",tvCashing.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }
}
