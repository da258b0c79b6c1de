/*
 * Shows share records in a list with two tabs: records the user shared and records shared with the
 * user. Changing tabs empties the list, shows a loading indicator and asks ShareDetailPresenter
 * for request 1 or 2. Request 1 is also made once in initView. callbackResult accepts a reply only
 * when its code matches the tab that is checked now, and then replaces the adapter's list. Errors
 * only hide the loading indicator.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.adapter.ShareDetailAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ShareDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailActivity extends BaseActivity<ShareDetailPresenter> {

    @BindView(R.id.rlv_share)
    RecyclerView rlvShare;
    @BindView(R.id.rg_share)
    RadioGroup radioGroup;
    private ShareDetailAdapter shareDetailAdapter;

    @Override
    public int createLayoutId() {
        return R.layout.activity_share_detail;
    }

    @Override
    public void initView() {
        setToolbarTitle("分享记录");
        hideToolRight(true);
        initRlv();
        initListener();
        // The first load requests code 1 and, unlike a tab change, shows no loading indicator
        // beforehand.
        mPresenter.requestNetwork(1, null);
    }

    private void initRlv() {
        shareDetailAdapter = new ShareDetailAdapter(this);
        rlvShare.setLayoutManager(new LinearLayoutManager(this));
        rlvShare.setAdapter(shareDetailAdapter);
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_my_share:
                    // Clearing the list first keeps the previous tab's rows from showing while the
                    // new request is pending.
                    shareDetailAdapter.setDetailList(new ArrayList<>());
                    showLoading("加载中");
                    mPresenter.requestNetwork(1, null);
                    break;
                case R.id.rb_share_me:
                    shareDetailAdapter.setDetailList(new ArrayList<>());
                    showLoading("加载中");
                    mPresenter.requestNetwork(2, null);
                    break;
            }
        });
    }

    @Override
    public void callbackResult(int what, Object data) {
        super.callbackResult(what, data);
        // Codes 1 and 2 are handled the same way: the reply replaces the whole list. A late reply
        // for the tab that is no longer selected is dropped.
        if (what == (radioGroup.getCheckedRadioButtonId() == R.id.rb_share_me ? 2 : 1)) {
            // Code 2 is expected only when rb_share_me is checked; every other state, including no
            // checked button (id -1), expects 1. So a late code 1 reply that arrives after
            // switching to rb_share_me is ignored, and the indicator stays up until the code 2
            // reply arrives.
            hideLoading();
            // The cast is unchecked, so a reply with code 1 or 2 must carry a List.
            List detailList = (List) data;
            shareDetailAdapter.setDetailList(detailList);
        }
    }

    @Override
    public void onError(int what, Throwable e) {
        super.onError(what, e);
        // Every error hides the loading indicator whatever its code, including an error from the
        // tab that is no longer selected.
        hideLoading();
    }

    @Override
    public ShareDetailPresenter createPresenter() {
        return new ShareDetailPresenter(this);
    }


}
