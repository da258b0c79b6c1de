/*
 * Shows the paper market as paged lists grouped by tab, and hands searching off to
 * PaperMallSearchActivity. Requests go through the presenter with the current tab position and
 * page+1. callbackResult appends each non-empty page to the shared list, refreshes the adapter and
 * advances page; when page is 0, the next result replaces the list instead. Tab changes and
 * pull-to-refresh reset page to 0, and the scroll listener asks for the next page once the end of
 * the list is reached. Opening a paper or the account center first checks the stored login state.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 题集市
 */
public class PaperMallActivity extends BaseActivity<PaperMallPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_paper_mall)
    RecyclerView rlvPaperMall;

    /**
     * Index of the selected tab; it is sent with every request and passed to the adapter along
     * with the list.
     */
    private int tabPosition;
    /**
     * Count of pages already loaded; each request in this class asks for page+1. After two
     * non-empty results page is 2, so the next request is for page 3.
     */
    private int page=0;
    private List<PaperMallBean> list;
    private PaperMallAdapter paperMallAdapter;

    @Override
    public void initView() {
        setToolbarTitle("题集市");
        setToolRightImg(R.mipmap.icon_search_black);
        ivTop.setVisibility(View.GONE);
        list = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        paperMallAdapter = new PaperMallAdapter(this);
        rlvPaperMall.setLayoutManager(new LinearLayoutManager(this));
        rlvPaperMall.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this,10.0f)));
        rlvPaperMall.setAdapter(paperMallAdapter);
        init();
        // Loads the first page for tab position 0, the field's default, when the screen opens.
        mPresenter.getPaperMallList(tabPosition,(page+1));
    }

    private void init(){
        etSearch.setHint("请输入试卷名");
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the unspecified IME action triggers a search; the listener returns false so the
            // editor's own handling still runs.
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
                ivDel.setVisibility(content.length()>0?View.VISIBLE:View.GONE);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Clearing the list and refreshing the adapter before the request blanks the old
                // tab's items at once. Setting page to 0 makes the reply fill the list from
                // scratch.
                page=0;
                list.clear();
                paperMallAdapter.refreshList(list,tabPosition);
                mPresenter.getPaperMallList(tabPosition,(page+1));
                rlvPaperMall.scrollToPosition(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        paperMallAdapter.setOnItemPaperClick((position, bean) -> {
            // Viewing a paper needs a logged-in user; otherwise the login screen is shown and
            // nothing else opens.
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

    @OnClick({R.id.iv_search,R.id.iv_del,R.id.iv_top,R.id.ly_management_center})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_del:
                etSearch.setText("");
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                onSearch();
                break;
            case R.id.iv_top:
                rlvPaperMall.scrollToPosition(0);
                break;
            case R.id.ly_management_center:
                if (!MmkvUtil.getInstance().getUserLoginState()){
                    IUtil.showLogin(this);
                    return;
                }
                startActivity(new Intent(this,AccountCenterActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityToolbarRight() {
        onSearch();
    }

    private void onSearch(){
        // The trimmed text is passed on even when empty; the search screen decides whether to
        // query.
        String text=etSearch.getText().toString().trim();
        Intent intent=new Intent(this,PaperMallSearchActivity.class);
        intent.putExtra("text",text);
        startActivity(intent);
    }

    @Override
    public void callbackResult(int code, Object obj) {
        super.callbackResult(code, obj);
        // Only result codes 1, 2 and 3 are handled here; other codes get only the base class
        // handling.
        if (code==1||code==2||code==3){
            hideLoading();
            List<PaperMallBean> beans= (List<PaperMallBean>) obj;
            // An empty page leaves both list and page unchanged, so scrolling to the end again
            // requests the same page number.
            if (beans.size()>0){
                // first page replaces what was loaded before (e.g. on pull-to-refresh)
                if (page==0){
                    list.clear();
                }
                list.addAll(beans);
                paperMallAdapter.refreshList(list,tabPosition);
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
        return R.layout.activity_paper_mall;
    }

    @Override
    public void onRefresh() {
        // Resetting page makes the next result replace the whole list, and the request goes to
        // page 1 again.
        page=0;
        mPresenter.getPaperMallList(tabPosition,(page+1));
    }

    private class ScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView,int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState==RecyclerView.SCROLL_STATE_IDLE){
                // Loads the next page when scrolling stops near the end. Example: with 20 items
                // and 6 attached children, last is 14. Once the first fully visible position is 14
                // or more and at least 20 items are loaded, page+1 is requested.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                int last=totalItemCount - visibleItemCount;
                if (last<=firstVisibleItem&&list.size()>19){
                    Timber.tag("-->firstVisibleItem").i(String.valueOf(firstVisibleItem));
                    Timber.tag("-->visibleItemCount").i(String.valueOf(visibleItemCount));
                    Timber.tag("-->totalItemCount").i(String.valueOf(totalItemCount));
                    Timber.tag("-->结果").i(String.valueOf(last));
                    showLoading("加载中");
                    mPresenter.getPaperMallList(tabPosition,(page+1));
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            Timber.tag("-->lastVisibleItem").i(String.valueOf(lastVisibleItem));
            // The back-to-top icon shows once the last fully visible position passes 18, that is
            // from the 20th item on.
            ivTop.setVisibility(lastVisibleItem>18?View.VISIBLE:View.GONE);
        }
    }
}
