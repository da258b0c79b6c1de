/*
 * Shows a ranked list of papers in a pull-to-refresh list, with data fetched and actions sent
 * through PaperSearchPresenter. The presenter answers through callbackResult with an action code:
 * 1 delivers the list and 6 confirms a collect. Failures for any action arrive in onError. Opening
 * or collecting a paper needs a logged-in user; otherwise only the login prompt is shown.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperSearchBean;
import com.example.android_ksbao_stsq.mvp.adapter.PaperSearchAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperSearchPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaperBoardListActivity extends BaseActivity<PaperSearchPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_paper_board)
    RecyclerView rlvBoard;
    private PaperSearchAdapter paperSearchAdapter;

    @Override
    public void initView() {
        setToolbarTitle("搜索排行榜");
        hideToolRight(true);
        init();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        paperSearchAdapter = new PaperSearchAdapter(this);
        rlvBoard.setLayoutManager(new LinearLayoutManager(this));
        // Row spacing is 8 dp, converted to pixels for this device's density.
        rlvBoard.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 8)));
        rlvBoard.setAdapter(paperSearchAdapter);

        // This load runs when the screen opens; onRefresh repeats the same call with the same
        // argument of 100.
        mPresenter.getBoardList(100);

        paperSearchAdapter.setOnPaperItemClickListener(new PaperSearchAdapter.OnPaperItemClickListener() {
            @Override
            public void onPaperClick(int index, PaperSearchBean bean) {
                // Without a login the click only shows the login prompt and returns, so no detail
                // screen opens.
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    IUtil.showLogin(PaperBoardListActivity.this);
                    return;
                }
                Intent intent = new Intent(PaperBoardListActivity.this, PaperInfoActivity.class);
                intent.putExtra("paperId", bean.getPaperID());
                intent.putExtra("from", 2);
                startActivity(intent);
            }

            @Override
            public void onPaperCollect(int index, PaperSearchBean bean) {
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    IUtil.showLogin(PaperBoardListActivity.this);
                    return;
                }
                // The reply arrives in callbackResult as action 6, where the adapter is updated
                // with the id from mPresenter.getPaperId() rather than with this bean.
                mPresenter.collectPaper(bean.getPaperID(), bean.getUserID());
            }
        });
    }


    @Override
    public void callbackResult(int action, Object response) {
        super.callbackResult(action, response);
        if (action == 1) { //排行榜
            // This unchecked cast relies on the presenter sending a List of PaperSearchBean for
            // action 1.
            List<PaperSearchBean> list = (List<PaperSearchBean>) response;
            paperSearchAdapter.refreshList(new ArrayList<>(), list);
            // This stops the spinner after both a pull-to-refresh and the first load.
            swipeRefreshLayout.setRefreshing(false);
        }
        if (action == 6) {//试卷收藏
            paperSearchAdapter.changeCollect(mPresenter.getPaperId());
            // Other EventBus subscribers receive the text_bank event so they can react to the
            // changed collection.
            EventBus.getDefault().post(new MessageEvent("text_bank"));
        }
    }

    @Override
    public void onError(int action, Throwable throwable) {
        super.onError(action, throwable);
        // The spinner stops on an error from any action, including a failed collect, so a failed
        // load never leaves it spinning.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public PaperSearchPresenter createPresenter() {
        return new PaperSearchPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_board_list;
    }

    @Override
    public void onRefresh() {
        mPresenter.getBoardList(100);
    }
}
