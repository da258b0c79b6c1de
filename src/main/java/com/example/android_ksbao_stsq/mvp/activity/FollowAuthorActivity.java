/*
 * Shows the authors the user follows, with pull-to-refresh. Each load is presenter request 1 with
 * a null argument. Its result replaces the adapter's list and stops the refresh indicator, and an
 * error of the same type also stops it. Tapping an author opens AuthorActivity with that author's
 * user ID. A "follow_author" message triggers a reload.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.FollowAuthorBean;
import com.example.android_ksbao_stsq.mvp.adapter.FollowAuthorAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.FollowAuthorPresenter;
import com.example.android_ksbao_stsq.util.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class FollowAuthorActivity extends BaseActivity<FollowAuthorPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_author)
    RecyclerView rlvAuthor;

    private FollowAuthorAdapter followAuthorAdapter;

    @Override
    public int createLayoutId() {
        return R.layout.activity_follow_author;
    }

    @Override
    public void initView() {
        setToolbarTitle("我关注的作者");
        hideToolRight(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts with an empty list so the RecyclerView has an adapter before the first result
        // arrives.
        followAuthorAdapter = new FollowAuthorAdapter(this, new ArrayList<>());
        rlvAuthor.setLayoutManager(new LinearLayoutManager(this));
        rlvAuthor.setAdapter(followAuthorAdapter);
        initListener();
        mPresenter.requestNetwork(1, null);
    }

    private void initListener() {
        followAuthorAdapter.setOnItemClickListener((position, authorBean) -> {
            // A tap with no author bean behind it does nothing.
            if (authorBean != null) {
                Intent intent = new Intent(this, AuthorActivity.class);
                intent.putExtra("authorId", authorBean.getUserID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void callbackResult(int type, Object obj) {
        super.callbackResult(type, obj);
        if (type == 1) {
            // Unchecked cast: type 1 must deliver a List<FollowAuthorBean>.
            List<FollowAuthorBean> authorList = (List<FollowAuthorBean>) obj;
            followAuthorAdapter.refreshList(authorList);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int type, Throwable e) {
        super.onError(type, e);
        if (type == 1) {
            // Without this the refresh indicator would stay visible after a failed load.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.requestNetwork(1, null);
    }

    @Override
    public void onActivityMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("follow_author")) {
            // Reloads only once initView has built the adapter, so a message arriving earlier is
            // ignored.
            if (followAuthorAdapter != null) {
                mPresenter.requestNetwork(1, null);
            }
        }
    }

    @Override
    public FollowAuthorPresenter createPresenter() {
        return new FollowAuthorPresenter(this);
    }
}
