/*
 * Searches the paper market by name with a chosen sort order and shows the results in pages. Every
 * search path goes through onSearch: spinner choice, keyboard action, search icon and
 * pull-to-refresh. onSearch resets page to 0 and asks the presenter for page 1 with the sort type
 * and trimmed text, and callbackResult with code 4 then replaces or extends the list. The scroll
 * listener fetches later pages with the same type and the current text. Opening a paper requires
 * the stored login state.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperMallBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.adapter.PaperMallAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperMallPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 题集市 搜索
 */
public class PaperMallSearchActivity extends BaseActivity<PaperMallPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_paper_mall)
    RecyclerView rlvPaperMall;

    /**
     * Sort index from the spinner, 0, 1 or 2 in the order of the labels in initSpinner; it is sent
     * with each request and passed to the adapter.
     */
    private int type;
    /**
     * Count of pages already loaded; requests ask for page+1, and while page is 0 the next result
     * replaces the list.
     */
    private int page=0;
    private List<PaperMallBean> list;
    private PaperMallAdapter paperMallAdapter;

    @Override
    public void initView() {
        // The layout has its own back icon, iv_left, which onViewClick handles instead of the
        // toolbar.
        hideToolbar(true);
        // Text typed on the market screen, which may be empty.
        String text=getIntent().getStringExtra("text");
        etSearch.setHint("请输入试卷名");
        // The spinner's first selection searches with this text, as every later request does.
        // Empty text loads nothing until the user searches.
        etSearch.setText(text);
        ivTop.setVisibility(View.GONE);
        list = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        paperMallAdapter = new PaperMallAdapter(this);
        rlvPaperMall.setLayoutManager(new LinearLayoutManager(this));
        rlvPaperMall.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this,10.0f)));
        rlvPaperMall.setAdapter(paperMallAdapter);
        initSpinner();
        initListener();
    }

    private void initSpinner(){
        String[] strings={"销量排序","评分排序","最新排序"};
        // The spinner shows the selected label with one layout and the open drop-down list with
        // another.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.item_spinner_seletor,strings);
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_drop);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the sort order restarts the search from page 1.
                type=position;
                onSearch();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initListener(){
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Same keyboard rule as the market screen: only the unspecified action searches, and
            // returning false leaves the default editor handling in place.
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
            public void onTextInputChanged(String content) {
                ivDel.setVisibility(content.length()>0? View.VISIBLE:View.GONE);
            }
        });
        paperMallAdapter.setOnItemPaperClick((position, bean) -> {
            if (!MmkvUtil.getInstance().getUserLoginState()){
                IUtil.showLogin(this);
                return;
            }
            Intent intent=new Intent(this,PaperInfoActivity.class);
            intent.putExtra("paperId",bean.getPaperID());
            intent.putExtra("from",2);
            startActivity(intent);
        });
        rlvPaperMall.addOnScrollListener(new ScrollListener());
    }

    @OnClick({R.id.iv_left,R.id.iv_search,R.id.iv_del,R.id.iv_top})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_del:
                // Clearing the field does not clear the results; they stay until the next search.
                etSearch.setText("");
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                onSearch();
                break;
            case R.id.iv_top:
                rlvPaperMall.scrollToPosition(0);
                break;
        }
    }

    private void onSearch(){
        String text=etSearch.getText().toString().trim();
        // Blank or whitespace-only text sends no request and just stops the refresh indicator, so
        // pulling to refresh with an empty field only ends the indicator.
        if (text.length()>0){
            page=0;
            mPresenter.searchPaperMallList(type,(page+1),text);
            // Shows the refresh indicator while the first page loads; callbackResult or onError
            // turns it off.
            swipeRefreshLayout.setRefreshing(true);
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void callbackResult(int code, Object obj) {
        super.callbackResult(code, obj);
        // Only code 4 is handled here. If page is 0 the list is cleared first, and an empty result
        // shows a toast and keeps list and page as they were.
        if (code==4){
            hideLoading();
            List<PaperMallBean> beans= (List<PaperMallBean>) obj;
            if (beans.size()>0){
                if (page==0){
                    list.clear();
                }
                list.addAll(beans);
                paperMallAdapter.refreshList(list,type);
                page++;
            }else{
                ToastUtil.toastBottom("暂无更多数据");
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int resultCode, Throwable throwable) {
        super.onError(resultCode, throwable);
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public PaperMallPresenter createPresenter() {
        return new PaperMallPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_mall_search;
    }

    @Override
    public void onRefresh() {
        onSearch();
    }

    private class ScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView,int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState==RecyclerView.SCROLL_STATE_IDLE){
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                int last=totalItemCount - visibleItemCount;
                // Same end-of-list rule as the market screen: with 25 items and 5 attached
                // children, last is 20. A first fully visible position of 20 or more, with at
                // least 20 items loaded, requests page+1.
                if (last<=firstVisibleItem&&list.size()>19){
                    Timber.tag("-->firstVisibleItem").i(String.valueOf(firstVisibleItem));
                    Timber.tag("-->visibleItemCount").i(String.valueOf(visibleItemCount));
                    Timber.tag("-->totalItemCount").i(String.valueOf(totalItemCount));
                    Timber.tag("-->结果").i(String.valueOf(last));
                    showLoading("加载中");
                    // Reads the field again, so a later page uses whatever text it holds now,
                    // which may differ from the text used for the first page.
                    String text=etSearch.getText().toString().trim();
                    mPresenter.searchPaperMallList(type,(page+1),text);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            Timber.tag("-->lastVisibleItem").i(String.valueOf(lastVisibleItem));
            // The top icon appears once the last fully visible position is past 18.
            ivTop.setVisibility(lastVisibleItem>18?View.VISIBLE:View.GONE);
        }
    }
}
