/*
 * Shows the exam list with pull-to-refresh, a local title search and a dialog for creating an
 * exam. initView sets up the toolbar and calls init, which wires the search box, the add button
 * and the adapter, then asks the presenter for the list. The presenter answers through
 * callbackResult, with event 1 for the loaded list and event 3 after an exam is created, and
 * onError stops the refresh spinner for event 1. The full result is kept in list, and the adapter
 * shows either it or a filtered copy. Creating an exam goes through the shared ExamDataUtil
 * singleton, which holds the draft title and the chosen papers across the trip to the paper
 * selector and back into onActivityResult.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.base.BaseFragment;
import com.example.android_ksbao_stsq.bean.ExamBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.adapter.ExamAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ExamPresenter;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 考试列表
 */
public class ExamFragment extends BaseFragment<ExamPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_exam)
    RecyclerView rlvExam;
    @BindView(R.id.tv_create_exam)
    TextView tvAdd;

    /**
     * Last full result from the presenter. Searches filter it and clearing the search restores it.
     * Each load or logout replaces the list rather than changing it.
     */
    private List<ExamBean> list;
    private ExamAdapter examAdapter;
    /**
     * Most recent add-exam dialog, kept so a successful create (event 3) can close it.
     */
    private BaseDialogFragment dialog;


    @Override
    public void initView() {

        hideToolLeft(true);
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.app_exam));
        init();
    }


    private void init() {
        // Only an editor action whose ID equals KeyEvent.KEYCODE_UNKNOWN runs the search and hides
        // the keyboard. Returning false leaves the default editor handling in place.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == KeyEvent.KEYCODE_UNKNOWN) {
                onSearch(etSearch.getText().toString().trim());
                if (IUtil.isSoftInputVisible(mActivity)) {
                    IUtil.hideSoftInput(mActivity);
                }
            }
            return false;
        });

        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String text) {
                // Shows the clear icon only while the box holds text.
                ivDel.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        tvAdd.setOnClickListener(v -> {
            // A logged-out user gets the login screen and no dialog.
            if (!MmkvUtil.getInstance().getUserLoginState()) {
                IUtil.showLogin((AppCompatActivity) mActivity);
                return;
            }
            //点击添加考试
            ExamDataUtil.getInstance().setNewExamTitle("");
            // Resets the shared draft so that a title or paper selection from an earlier attempt
            // does not carry into the new dialog.
            ExamDataUtil.getInstance().setSelectorList(new ArrayList<>());
            // Opens with an empty name field and the prompt text in the paper selector.
            onCreateExam("", "选择试卷范围");
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with the empty list; later lists reach it through refreshList.
        rlvExam.setLayoutManager(new LinearLayoutManager(mContext));
        list = new ArrayList<>();
        examAdapter = new ExamAdapter(mContext, list);
        rlvExam.setAdapter(examAdapter);
        examAdapter.setOnItemClickListener((position, bean) -> {
            if (bean != null) {
                //进入考试详情
                mPresenter.onExamHomepageActivity(bean, mActivity);
            }
        });

        // Event code 1 is the list request, and its result comes back in case 1 of callbackResult.
        mPresenter.requestNetwork(1, null);
    }

    @OnClick({R.id.iv_search, R.id.iv_del})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                onSearch(etSearch.getText().toString().trim());
                break;
            case R.id.iv_del:
                // Clearing the box also restores the full list, since onSearch may have left a
                // filtered one showing.
                etSearch.setText("");
                examAdapter.refreshList(list);
                break;
        }
    }

    /**
     * Filters list by a case-sensitive substring match on the exam title. For example, the keyword
     * "math" keeps "math final" but drops "Math final". An empty cached list only shows a toast.
     * An empty keyword matches every title, so the loop rebuilds the full list anyway.
     */
    private void onSearch(String keyword) {
        if (list.size() == 0) {
            ToastUtil.toastCenter("搜不到结果哦");
            return;
        }

        if (keyword.length() == 0) {
            examAdapter.refreshList(list);
        }

        List<ExamBean> matches = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getExamTitle().contains(keyword)) {
                matches.add(list.get(i));
            }
        }
        examAdapter.refreshList(matches);
    }

    //添加考试
    private void onCreateExam(String data, String paper) {
        // Builds a new dialog each time. data and paper fill the name field and the selector text,
        // which lets onActivityResult reopen the dialog with the saved draft.
        dialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_add_exam)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {

                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment fragment) {
                        holder.setText(R.id.tv_title, "添加考试");
                        EditText etContent = holder.getView(R.id.et_content);
                        etContent.setText(data);
                        TextView tvPaper = holder.getView(R.id.tv_paper_selector);
                        tvPaper.setText(paper);

                        holder.setOnClickListener(R.id.btn_confirm, v -> {
                            String examName = etContent.getText().toString().trim();
                            if (examName.length() == 0) {
                                ToastUtil.toastBottom("请输入考试名称");
                                return;
                            }
                            // Both checks must pass before the presenter is called. The paper IDs
                            // come from the shared selection, not from the dialog's own views.
                            if (ExamDataUtil.getInstance().getSelectorList().size() == 0) {
                                ToastUtil.toastBottom("请选择考试范围");
                                return;
                            }
                            Timber.tag("-->考试范围ID").i(ExamDataUtil.getInstance().getPaperIdListStr());

                            //请求网络
                            mPresenter.addExam(examName, ExamDataUtil.getInstance().getPaperIdListStr());
                        });
                        holder.setOnClickListener(R.id.tv_paper_selector, v -> {
                            // The dialog closes and the typed name goes into ExamDataUtil, so the
                            // name survives while the paper selector is open.
                            fragment.dismiss();
                            String examName = etContent.getText().toString().trim();
                            ExamDataUtil.getInstance().setNewExamTitle(examName);
                            //进入试卷选择
                            mPresenter.startPaperSelector(mActivity);
                        });
                        holder.setOnClickListener(R.id.btn_cancel, v -> fragment.dismiss());
                    }
                })
                .setOnDismissListener(dialog -> {
                    // Hides the keyboard whenever the dialog closes, including when the user
                    // cancels or taps outside it.
                    if (IUtil.isSoftInputVisible(mActivity)) {
                        IUtil.hideSoftKeyBoardDialog();
                    }
                })
                .show(((AppCompatActivity) mActivity).getSupportFragmentManager());
    }

    @Override
    public void callbackResult(int event, Object result) {
        super.callbackResult(event, result);
        switch (event) {
            case 1:
                // Unchecked cast: event 1 is expected to carry a List of ExamBean. The new list
                // replaces the cache, so any search filter is dropped.
                list = (List<ExamBean>) result;
                examAdapter.refreshList(list);
                swipeRefreshLayout.setRefreshing(false);
                if (list.size() == 0) {
                    ToastUtil.toastCenter("暂无数据");
                }
                break;
            case 3:
                // Null only if no dialog has been opened in this fragment.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.toastBottom("创建成功");
                //刷新页面
                etSearch.setText("");
                // The search box is cleared first so it matches the full list that the reload will
                // show.
                mPresenter.requestNetwork(1, null);
                break;
        }
    }

    @Override
    public void onError(int event, Throwable throwable) {
        super.onError(event, throwable);
        // Only the list request has a spinner to stop; errors for other events are left to the
        // base class.
        if (event == 1) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        // Same reset and reload as after a successful create.
        etSearch.setText("");
        mPresenter.requestNetwork(1, null);
    }

    @Override
    public void onFragmentMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // Login and exam-change messages reload the list. A logout empties it, so the clear icon
        // and search find nothing of the previous user.
        if (message.equals("login") || message.equals("exam")) {
            //网络请求
            etSearch.setText("");
            mPresenter.requestNetwork(1, null);
        }

        if (message.equals("logout")) {
            etSearch.setText("");
            // The null check covers a logout message that arrives before init has created the
            // adapter.
            if (examAdapter != null) {
                list = new ArrayList<>();
                examAdapter.refreshList(list);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reopens the add dialog with the draft title and the chosen paper titles from
        // ExamDataUtil. A null data Intent leaves the dialog closed.
        if (requestCode == 200 && data != null) {
            onCreateExam(ExamDataUtil.getInstance().getNewExamTitle(), ExamDataUtil.getInstance().getPaperTitleListStr());
        }
    }

    @Override
    public ExamPresenter createPresenter() {
        // The presenter gets this fragment, which then receives its callbackResult and onError
        // calls.
        return new ExamPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_exam;
    }
}
