/*
 * Shows the user's groups in a swipe-to-refresh list split by tabs, and opens the group search and
 * group creation screens. The presenter's request type 1 fetches a GroupListBean. callbackResult
 * stores that bean and gives the adapter either its my-list or its join-list, depending on the
 * selected tab. Tab switches reuse the stored bean without a new request. Pull-to-refresh and the
 * "login" and "group" events request the list again, while "logout" empties both lists in place.
 * Search and create first check the login state from MmkvUtil and show the login screen if the
 * user is signed out.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseFragment;
import com.example.android_ksbao_stsq.bean.GroupListBean;
import com.example.android_ksbao_stsq.mvp.activity.GroupCreateActivity;
import com.example.android_ksbao_stsq.mvp.activity.GroupSearchActivity;
import com.example.android_ksbao_stsq.mvp.adapter.GroupAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class GroupFragment extends BaseFragment<GroupPresenter> implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_group)
    RecyclerView rlvGroup;

    /**
     * searchType holds the spinner position sent to the search screen: 0 for the first entry, 1
     * for the second. tabPosition 0 shows the my-list; any other value shows the join-list. Both
     * start at 0 until a listener changes them.
     */
    private int searchType, tabPosition;
    private GroupAdapter groupAdapter;
    /**
     * Holds the last result of request type 1. It is null before the first response or after a
     * response with no bean. The tab listener, callbackResult and the logout branch all read it.
     */
    private GroupListBean groupListBean;


    @Override
    public int createLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    public void initView() {
        hideToolLeft(true);
        setToolRightImg(R.mipmap.icon_add);
        setToolbarTitle(getResources().getString(R.string.app_group));
        init();
    }

    private void init() {
        String[] mItems = new String[]{"群名称", "群号码"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.item_spinner_seletor, mItems);
        adapter.setDropDownViewResource(R.layout.item_spinner_drop);
        spinner.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        groupAdapter = new GroupAdapter(mContext, 0);
        rlvGroup.setLayoutManager(new LinearLayoutManager(mContext));
        // The 20dp gap is converted to pixels once and passed as both spacing arguments of the
        // decoration.
        int spacingInPixels = IUtil.dip2px(mContext, 20);
        rlvGroup.addItemDecoration(new RecyclerViewSpacesItemDecoration(spacingInPixels, spacingInPixels));
        rlvGroup.setAdapter(groupAdapter);

        // Starts the first load at once; the result comes back through callbackResult with request
        // type 1.
        mPresenter.requestNetwork(1, null);
        initListener();
    }

    private void initListener() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                searchType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            // Only IME_NULL, the action reported for a hardware Enter key, starts a search; other
            // editor actions are ignored here. Returning false keeps the default editor handling.
            if (actionId == EditorInfo.IME_NULL) {
                onSearchGroup();
                if (IUtil.isSoftInputVisible(mActivity)) {
                    IUtil.hideSoftInput(mActivity);
                }
            }
            return false;
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // With no stored result, a tab change starts a load unless a refresh is already
                // running, so the same request is not sent twice. With a stored result it only
                // swaps lists. For example, selecting tab 1 shows getJoinList and scrolls back to
                // the top.
                if (groupListBean == null && !swipeRefreshLayout.isRefreshing()) {
                    mPresenter.requestNetwork(1, null);
                } else if (groupListBean != null) {
                    groupAdapter.refreshList(tabPosition == 0 ? groupListBean.getMyList() : groupListBean.getJoinList());
                    rlvGroup.scrollToPosition(0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A click on an item passes that item's bean to the presenter, which opens the group's
        // home screen.
        groupAdapter.setOnItemClickListener((position, bean) -> mPresenter.startGroupHome(mActivity, bean));
    }

    @Override
    public void callbackResult(int requestType, Object object) {
        super.callbackResult(requestType, object);
        // Only request type 1 is handled here; other types go to the base class alone. A null
        // result replaces the stored bean with null and shows a toast, so the next tab change
        // sends a new request.
        if (requestType == 1) {
            this.groupListBean = (GroupListBean) object;
            if (groupListBean != null)
                groupAdapter.refreshList(tabPosition == 0 ? groupListBean.getMyList() : groupListBean.getJoinList());
            else
                ToastUtil.toastCenter("暂无数据");

            // Stops the refresh indicator whether or not the result was null; onError does the
            // same, so a failed request also ends it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int requestType, Throwable throwable) {
        super.onError(requestType, throwable);
        if (requestType == 1) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the search box so the field and the list are reset together.
        etSearch.setText("");
        mPresenter.requestNetwork(1, null);
    }


    @Override
    public void onFragmentMessageEvent(MessageEvent event) {
        String msgEvent = event.getMessage();
        // 登录后刷新列表
        if (msgEvent.equals("login")) {
            etSearch.setText("");
            mPresenter.requestNetwork(1, null);
        }
        // 退出登录
        if (msgEvent.equals("logout")) {
            etSearch.setText("");
            // Logout empties both lists on the stored bean instead of dropping it, so later tab
            // switches show empty lists without a new request. If no result was stored yet,
            // nothing changes.
            if (groupAdapter != null && groupListBean != null) {
                groupListBean.setJoinList(new ArrayList<>());
                groupListBean.setMyList(new ArrayList<>());
                groupAdapter.refreshList(tabPosition == 0 ? groupListBean.getMyList() : groupListBean.getJoinList());
            }
        }
        // 界面刷新
        if (event.getMessage().equals("group")) {
            mPresenter.requestNetwork(1, null);
        }
    }

    /***** 点击事件 *****/
    @OnClick(R.id.iv_search)
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_search) {
            onSearchGroup();
        }
    }

    /**
     * 搜索
     */
    private void onSearchGroup() {
        // A signed-out user gets the login screen instead of a search. Otherwise the trimmed text,
        // which may be empty, and searchType go to GroupSearchActivity as "text" and "type", and
        // the field is cleared afterwards.
        if (!MmkvUtil.getInstance().getUserLoginState()) {
            IUtil.showLogin((AppCompatActivity) mActivity);
        } else {
            String inputText = etSearch.getText().toString().trim();
            Intent intent = new Intent(mActivity, GroupSearchActivity.class);
            intent.putExtra("text", inputText);
            intent.putExtra("type", searchType);
            startActivity(intent);
            etSearch.setText("");
        }
    }

    @Override
    protected void onFragmentToolbarRight() {
        // Uses the same login check as search: the right toolbar icon set in initView opens group
        // creation only for a logged-in user.
        if (!MmkvUtil.getInstance().getUserLoginState()) {
            IUtil.showLogin((AppCompatActivity) mActivity);
        } else {
            startActivity(new Intent(mActivity, GroupCreateActivity.class));
        }
    }
}
