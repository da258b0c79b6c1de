/*
 * Searches groups by name or by number and lists the results. The initial search type and text
 * come from the "type" and "text" intent extras, and a non-empty text starts a search at once. The
 * spinner keeps searchType in step with its position. The keyboard action, the search icon and
 * pull-to-refresh all go through onSearch to the presenter. Results come back in callbackResult
 * and failures in onError, and both stop the refresh indicator.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.GroupBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.adapter.GroupAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.List;

public class GroupSearchActivity extends BaseActivity<GroupPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_group_search)
    RecyclerView rlvSearch;

    private GroupAdapter groupAdapter;
    /**
     * Spinner index passed to the presenter: 0 for 群名称 and 1 for 群号码, following the order of
     * searchTypes in init.
     */
    private int searchType;

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_group_search;
    }


    @Override
    public void initView() {
        hideToolbar(true);
        init();
    }

    private void init(){
        String[] searchTypes = {"群名称","群号码"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_seletor,searchTypes);
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_drop);
        spinner.setAdapter(arrayAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        // Tapping a result opens that group's home page through the presenter; see initListener.
        groupAdapter = new GroupAdapter(this,1);
        rlvSearch.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this,10));
        rlvSearch.addItemDecoration(decoration);
        rlvSearch.setAdapter(groupAdapter);

        initListener();

        // Falls back to 0, the name search, when the extra is absent.
        searchType = getIntent().getIntExtra("type",0);
        String searchText = getIntent().getStringExtra("text");

        etSearch.setText(searchText);
        spinner.setSelection(searchType,true);

        // This first search calls the presenter directly and does not turn on the refresh
        // indicator, unlike onSearch.
        if (searchText != null && searchText.length() > 0){
            mPresenter.searchGroup(searchType,searchText);
            ivDel.setVisibility(View.VISIBLE);
        }
    }

    private void initListener(){
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                searchType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only IME_ACTION_UNSPECIFIED triggers a search. Returning false leaves the editor's
            // default action handling in place.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED){
                onSearch();
                if (IUtil.isSoftInputVisible(this)){
                    IUtil.hideSoftInput(this);
                }
            }
            return false;
        });

        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String text) {
                // The delete icon is shown only while the box holds text.
                if (text.length() > 0){
                    ivDel.setVisibility(View.VISIBLE);
                }else{
                    ivDel.setVisibility(View.GONE);
                }
            }
        });

        groupAdapter.setOnItemClickListener((position, bean) -> mPresenter.startGroupHome(this,bean));
    }

    private void onSearch(){
        // Text is trimmed, so input made only of spaces counts as empty and sends no request.
        String text = etSearch.getText().toString().trim();

        if (text.length() > 0){
            mPresenter.searchGroup(searchType,text);

            // The indicator is turned off again in callbackResult or onError.
            swipeRefreshLayout.setRefreshing(true);
        }else{
            // This also stops a pull-to-refresh that was started with an empty box, which would
            // otherwise keep spinning.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_del, R.id.iv_search})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_del://清空
                // Clearing the box leaves the current results on screen.
                etSearch.setText("");
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.iv_search://搜索
                onSearch();
                break;

        }
    }


    @Override
    public void callbackResult(int requestCode, Object data) {
        super.callbackResult(requestCode, data);
        // Every requestCode is treated as a group list here. The cast is unchecked, so the data
        // must be a List of GroupBean.
        List<GroupBean> list = (List<GroupBean>) data;

        groupAdapter.refreshList(list);

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        super.onError(requestCode, e);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the search with the current text and spinner type.
        onSearch();
    }
}
