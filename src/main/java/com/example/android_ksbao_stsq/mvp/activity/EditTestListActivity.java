/*
 * Shows the questions of one paper so each can be edited or deleted, filtered either by question
 * type or by a title search. Loading is a chain: getPaperTestType (from initView, pull-to-refresh
 * or an "edit_test" event) leads to result code 1, which stores the type list and requests the
 * question list. That list arrives as result code 2. allList always holds the paper's full
 * question list, and both filters build new lists from it for the adapter. The toolbar's right
 * button switches between spinner mode and search mode. A deletion is confirmed in a dialog, and
 * result code 3 applies it.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.EditTestListBean;
import com.example.android_ksbao_stsq.bean.PaperTestTypeBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.adapter.EditTestAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.EditTestSpinnerAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.TestPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EditTestListActivity extends BaseActivity<TestPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.layout_spinner)
    LinearLayout layoutSpinner;
    @BindView(R.id.rlv_edit_test)
    RecyclerView rlvEditTest;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * True while the search bar replaces the type spinner; toggled by the toolbar button and
     * forced back to false by an "edit_test" event.
     */
    private boolean isSearch;
    /**
     * Null until the first result code 1 arrives; selectorId indexes into it.
     */
    private List<PaperTestTypeBean> spinnerList;
    private EditTestSpinnerAdapter spinnerAdapter;
    private EditTestAdapter editTestAdapter;
    /**
     * selectorId is the spinner position and survives reloads (clamped in result code 2); paperId
     * falls back to 0 when the intent carries no extra.
     */
    private int selectorId, paperId;
    private BaseDialogFragment dialog;
    /**
     * Only result codes 2 and 3 replace it, so filtered subsets never overwrite the full list.
     */
    private List<EditTestListBean> allList;

    @Override
    public void initView() {
        setToolbarTitle("修改试题");
        setToolRightImg(R.mipmap.icon_search_black);
        etSearch.setHint("请输入试题关键词");
        layoutSearch.setVisibility(View.GONE);

        paperId = getIntent().getIntExtra("paperId", 0);
        spinnerAdapter = new EditTestSpinnerAdapter(this);
        spinner.setAdapter(spinnerAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        editTestAdapter = new EditTestAdapter(this);
        rlvEditTest.setLayoutManager(new LinearLayoutManager(this));
        rlvEditTest.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 10)));
        rlvEditTest.setAdapter(editTestAdapter);

        // Questions are requested only after the types arrive, so the type filter can be applied
        // as soon as they load.
        mPresenter.getPaperTestType(paperId);
        initListener();
    }

    private void initListener() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL is the action ID reported for an Enter key press; returning false keeps the
            // EditText's default handling.
            if (actionId == EditorInfo.IME_NULL) {
                onSearch();
                if (IUtil.isSoftInputVisible(this)) {
                    IUtil.hideSoftInput(this);
                }
            }
            return false;
        });

        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String s) {
                ivDel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection events that come before the type list is stored are ignored, because
                // onSpinnerSelectedList indexes spinnerList.
                if (spinnerList == null) return;
                selectorId = position;
                onSpinnerSelectedList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        editTestAdapter.setOnItemClickListener(new EditTestAdapter.OnItemClickListener() {

            @Override
            public void onDel(int position, EditTestListBean editTestListBean) {
                // The dialog is kept in a field so that result code 3 can dismiss it; confirming
                // only starts delTest and leaves the dialog open until the result comes back.
                dialog = new BaseDialogFragment().setLayoutId(R.layout.dialog_two_bottom).setOutCancel(true)
                        .setConvertListener(new BaseDialogFragment.ConvertListener() {
                            @Override
                            public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                                holder.setText(R.id.tv_content, "确定删除该试题？");
                                holder.setOnClickListener(R.id.btn_confirm,
                                        view -> mPresenter.delTest(editTestListBean.getTestID()));
                                holder.setOnClickListener(R.id.btn_cancel, view -> dialog.dismiss());
                            }
                        }).show(getSupportFragmentManager());
            }

            @Override
            public void onEdit(int position, EditTestListBean bean) {
                mPresenter.startEditTest(EditTestListActivity.this, bean, spinnerList.get(selectorId));
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.iv_del})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search://搜索
                onSearch();
                break;
            case R.id.iv_del://清除
                // Clearing happens in search mode, so the full list is restored rather than the
                // type filter.
                etSearch.setText("");
                editTestAdapter.refreshList(allList);
                break;
        }
    }

    //顶部右侧按钮
    @Override
    protected void onActivityToolbarRight() {
        // Entering search mode shows the full list; leaving it re-applies the spinner's type
        // filter.
        isSearch = !isSearch;
        layoutSearch.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        layoutSpinner.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        if (isSearch) {
            setToolRightText("完成");
            editTestAdapter.refreshList(allList);
        } else {
            setToolRightImg(R.mipmap.icon_search_black);
            onSpinnerSelectedList();
        }
    }

    /**
     * Keeps the questions whose title contains the trimmed text, matched case-sensitively; for
     * example "abc" keeps "xabcx". Empty text matches every title, so the full list is shown.
     */
    private void onSearch() {
        String content = etSearch.getText().toString().trim();
        if (allList == null || allList.size() == 0) {
            ToastUtil.toastCenter("搜不到结果哦");
            return;
        }
        if (content.length() == 0) {
            editTestAdapter.refreshList(allList);
        }
        List<EditTestListBean> newList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).getTitle().contains(content)) {
                newList.add(allList.get(i));
            }
        }
        editTestAdapter.refreshList(newList);
    }

    /**
     * A type with styleID 0 shows everything; otherwise a question must match both styleID and
     * type, e.g. styleID 2 and type "A". Nothing happens while allList is still null.
     */
    private void onSpinnerSelectedList() {
        PaperTestTypeBean typeBean = spinnerList.get(selectorId);
        if (typeBean == null || allList == null) return;
        Timber.tag("-->试题类型").i(typeBean.getTypeName());
        int styleTypeID = typeBean.getStyleID();
        String type = typeBean.getType();
        if (styleTypeID == 0) {
            editTestAdapter.refreshList(allList);
            return;
        }
        List<EditTestListBean> newList = new ArrayList<>();
        for (EditTestListBean bean : allList) {
            if (bean.getStyleID() == styleTypeID && bean.getType().equals(type)) {
                newList.add(bean);
            }
        }
        editTestAdapter.refreshList(newList);
    }

    @Override
    public void callbackResult(int what, Object result) {
        super.callbackResult(what, result);
        switch (what) {
            case 1:
                spinnerList = (List<PaperTestTypeBean>) result;
                spinnerAdapter.refreshList(spinnerList);
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getPaperTestList(paperId);
                showLoading("加载中");
                break;
            case 2:
                allList = (List<EditTestListBean>) result;
                // A reload can return fewer types than before, so an out-of-range position falls
                // back to 0.
                if (selectorId >= spinnerList.size()) {
                    spinner.setSelection(0, true);
                    selectorId = 0;
                } else {
                    // The spinner's listener fires only when the position changes, so the explicit
                    // call below also covers an unchanged position.
                    spinner.setSelection(selectorId, true);
                }
                onSpinnerSelectedList();
                hideLoading();
                break;
            case 3:
                if (null != dialog) dialog.dismiss();
                // The presenter builds the new list from allList using the id of the deleted test;
                // "paper_info" tells other screens that the paper changed.
                allList = mPresenter.getDelResultList(mPresenter.getTestId(), allList);
                onSpinnerSelectedList();
                ToastUtil.toastBottom("删除成功");
                EventBus.getDefault().post(new MessageEvent("paper_info"));
                break;
        }
    }

    @Override
    public void onError(int what, Throwable e) {
        super.onError(what, e);
        // Each error only stops the indicator that its own step started; a failed deletion leaves
        // the dialog open.
        switch (what) {
            case 1:
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                hideLoading();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing is disabled in search mode; the indicator is cleared at once so it doesn't
        // spin.
        if (isSearch) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        mPresenter.getPaperTestType(paperId);
    }

    @Override
    public void onActivityMessageEvent(MessageEvent messageEvent) {
        // Leaves search mode and reloads the whole chain, so an edited question shows up under the
        // type filter.
        if (messageEvent.getMessage().equals("edit_test")) {
            if (isSearch) {
                isSearch = false;
                layoutSearch.setVisibility(View.GONE);
                layoutSpinner.setVisibility(View.VISIBLE);
                setToolRightImg(R.mipmap.icon_search_black);
            }
            mPresenter.getPaperTestType(paperId);
        }
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_edit_test_list;
    }
}
