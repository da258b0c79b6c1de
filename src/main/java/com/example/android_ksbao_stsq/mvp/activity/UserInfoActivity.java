/*
 * Shows the user-center profile as a pull-to-refresh list whose rows come from the
 * UserInfoPresenter's user list. For non-VIP users, opening the screen sends a type 1 request;
 * pulling to refresh and returning from a successful edit both send type 2. Rows titled 昵称, 签名 or
 * 简介 open EditActivity; taps on other rows do nothing.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.adapter.UserInfoAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.UserInfoPresenter;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_user_info)
    RecyclerView rlvUserInfo;

    /**
     * Request code for EditActivity; onActivityResult does not check it, so any child activity
     * returning RESULT_OK triggers a reload.
     */
    private static final int EDIT_CODE = 1;

    private UserInfoAdapter userInfoAdapter;

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.user_center));

        // VIP users skip the type 1 request, so for them the list starts from whatever the
        // presenter already holds.
        if(!MmkvUtil.getInstance().isVip()){
            mPresenter.requestNetwork(1, null);
        }

        initList();
    }

    private void initList() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter is seeded with the presenter's list and later refreshed from it again, so
        // the presenter owns the row data.
        userInfoAdapter = new UserInfoAdapter(this, mPresenter.getUserList());
        rlvUserInfo.setLayoutManager(new LinearLayoutManager(this));
        rlvUserInfo.setAdapter(userInfoAdapter);
        userInfoAdapter.setOnItemClickListener((position, bean) -> {
            // 仅昵称、签名、简介可编辑
            switch (bean.getTitle()) {
                case "昵称":
                case "签名":
                case "简介":
                    Intent intent = new Intent(this, EditActivity.class);
                    // EditActivity receives the row title under the key from and the current
                    // content under the key text.
                    intent.putExtra("from", bean.getTitle());
                    intent.putExtra("text", bean.getContent());
                    startActivityForResult(intent, EDIT_CODE);
                    break;
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.requestNetwork(2, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mPresenter.requestNetwork(2, null);
        }
    }

    @Override
    public void callbackResult(int type, Object o) {
        super.callbackResult(type, o);
        // Only a type 1 result refreshes the adapter and clears the spinner; other types go only
        // to the base class.
        if (type == 1) {
            userInfoAdapter.refreshList(mPresenter.getUserList());
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int type, Throwable error) {
        super.onError(type, error);
        // A failed type 1 request also clears the spinner.
        if (type == 1) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
