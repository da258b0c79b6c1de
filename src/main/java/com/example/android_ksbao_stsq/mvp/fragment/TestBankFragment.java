/*
 * Shows the user's test-bank list in two tabs, a four-column menu grid, and entry points for
 * creating a paper or folder and for opening a paper. Each network step goes out through
 * TestBankPresenter with an action code. The answer comes back through callbackResult or onError
 * under that same code, which decides how the UI moves on. Action 1 loads the list and is sent
 * again after pull-to-refresh, creation, deletion, a retry on tab change, and login or logout
 * events. Opening a paper first runs a password-status check and may show a password dialog before
 * the paper home page opens.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.base.BaseFragment;
import com.example.android_ksbao_stsq.bean.FolderArrBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.bean.TestBankListBean;
import com.example.android_ksbao_stsq.mvp.activity.BoughtPaperActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperLeaderBoardActivity;
import com.example.android_ksbao_stsq.mvp.adapter.TestBankAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.UserHeadAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.TestBankPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;

public class TestBankFragment extends BaseFragment<TestBankPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rlv_test_bank_menu)
    RecyclerView rlvMenu;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_test_bank)
    RecyclerView rlvTestBank;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    private UserHeadAdapter headAdapter;
    private TestBankAdapter testBankAdapter;
    /**
     * Last result of action 1; it stays null until a load returns data, and tab switches read from
     * it instead of fetching again.
     */
    private TestBankListBean testBankListBean;
    /**
     * Holds whichever dialog was shown last, creation or password, so the dismiss calls in
     * callbackResult and onActivityResult close that one.
     */
    private BaseDialogFragment editDialog;
    /**
     * 0 selects the user's own list from testBankListBean; any other tab selects the collected
     * list.
     */
    private int tabPosition;

    @Override
    public TestBankPresenter createPresenter() {
        return new TestBankPresenter(this);
    }

    @Override
    public void initView() {
        hideToolLeft(true);
        setToolRightImg(R.mipmap.icon_search_black);
        setToolbarTitle(getResources().getString(R.string.app_test_bank));
        init();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        testBankAdapter = new TestBankAdapter(mContext);
        rlvTestBank.setLayoutManager(new LinearLayoutManager(mContext));
        // Converts 10 dp to pixels for the current screen density and uses that as the spacing
        // between list items.
        rlvTestBank.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(mContext, 10.0F)));
        rlvTestBank.setAdapter(testBankAdapter);

        headAdapter = new UserHeadAdapter(mContext);
        rlvMenu.setLayoutManager(new GridLayoutManager(mContext, 4));
        rlvMenu.setAdapter(headAdapter);
        // onMenuClick dispatches on the item's title, so only titles that match its switch strings
        // do anything when tapped.
        headAdapter.setTestBankList();

        // First load of the list under action 1; the result arrives in callbackResult case 1.
        mPresenter.requestNetwork(1, null);

        // Runs after both adapters exist, because initListener sets click listeners on each of
        // them.
        initListener();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_test_bank;
    }

    private void initListener() {
        tvCreate.setOnClickListener(view -> {//新建
            // Creating requires a logged-in user; otherwise the login prompt is shown and no
            // dialog opens.
            if (!MmkvUtil.getInstance().getUserLoginState()) {
                IUtil.showLogin((AppCompatActivity) mActivity);
                return;
            }
            // Opens with an empty title and labelId 0, so a paper cannot be confirmed until a
            // category is chosen and the dialog is rebuilt in onActivityResult.
            onCreateDialog("", "设置试卷分类", 0);
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored before the null check, so a later successful load in case
                // 1 fills the tab the user picked.
                tabPosition = tab.getPosition();
                if (testBankListBean == null) {
                    // With no data yet, a tab change doubles as a retry; it is skipped while a
                    // refresh is already running so a second request is not sent.
                    if (!swipeRefreshLayout.isRefreshing()) {//重试
                        mPresenter.requestNetwork(1, null);
                    }
                    return;
                }
                testBankAdapter.refreshList(tabPosition == 0 ? testBankListBean.getMyList() : testBankListBean.getCollectList());
                // The list content has just been swapped, so the view is moved back to its first
                // item.
                rlvTestBank.scrollToPosition(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Menu items are matched by title, not by position.
        headAdapter.setOnItemClickListener((i, item) -> onMenuClick(item.getTitle()));
        testBankAdapter.setOnItemClickListener(new TestBankAdapter.OnItemClickListener() {
            @Override
            public void onPaperClick(int pos, PaperInfoBean paper) {
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    IUtil.showLogin((AppCompatActivity) mActivity);
                    return;
                }
                // The loading indicator stays up until callbackResult or onError answers action 4.
                showLoading("加载中");
                // The presenter keeps the paper so the password dialog and the paper home page can
                // use it after the check returns.
                mPresenter.setPaperInfoBean(paper);
                mPresenter.getPwdStatus(paper.getPaperID());
            }

            @Override
            public void onFolderClick(int pos, FolderArrBean folder) {
                // Passes the current tab along with the folder, so the folder page gets the list
                // it came from.
                mPresenter.startFolderHomePage(mActivity, tabPosition, folder);
            }
        });
    }


    private void onMenuClick(String title) {
        if (!MmkvUtil.getInstance().getUserLoginState()) {
            IUtil.showLogin((AppCompatActivity) mActivity);
            return;
        }

        // Every menu action requires login. The first title opens its own screen, the next three
        // share startPaperExercise with the title passed through, and any other title does
        // nothing.
        switch (title) {
            case "已购试卷":
                startActivity(new Intent(mActivity, BoughtPaperActivity.class));
                break;
            case "我的收藏":
            case "我的错题":
            case "我的笔记":

                mPresenter.startPaperExercise(mActivity, title);
                break;
        }
    }

    /**
     * 应用标题栏右边点击
     */
    @Override
    protected void onFragmentToolbarRight() {
        startActivity(new Intent(mActivity, PaperLeaderBoardActivity.class));
    }

    /**
     * 新建试卷/文件夹EditText输入
     * dlgTitle: 输入框初始内容
     * labelStr: 分类标签文字
     * labelId: 标签分类ID
     */
    private void onCreateDialog(String dlgTitle, String labelStr, int labelId) {
        // Builds a new dialog on each call and stores it in editDialog. The three parameters are
        // captured by the listeners below, so a changed category needs a new dialog rather than an
        // update to this one.
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_add_paper)//设置dialog布局
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        EditText etContent = holder.getView(R.id.et_content);
                        TextView tvLabel = holder.getView(R.id.tv_label);
                        RadioGroup btnGroup = holder.getView(R.id.btn_group);
                        RadioButton btnPaper = holder.getView(R.id.btn_paper);
                        etContent.setText(dlgTitle);
                        tvLabel.setText(labelStr);

                        //切换试卷和文件夹
                        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // Paper mode shows the category label; folder mode hides it, and
                                // folders are created without a category.
                                switch (checkedId) {
                                    case R.id.btn_paper:
                                        etContent.setHint("请输入试卷名");
                                        tvLabel.setVisibility(View.VISIBLE);
                                        break;
                                    case R.id.btn_folder:
                                        etContent.setHint("请输入文件夹名称");
                                        tvLabel.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        });

                        //设置标签分类
                        holder.setOnClickListener(R.id.tv_label, view -> {
                            // The typed title is saved before leaving, so onActivityResult can
                            // restore it through getNewPaperTitle when the dialog is rebuilt.
                            String title = etContent.getText().toString().trim();
                            mPresenter.setNewPaperTitle(title);
                            // The result of action 2001 is passed to onLabelActivity in
                            // callbackResult.
                            mPresenter.requestNetwork(2001, null);
                        });

                        //确认
                        holder.setOnClickListener(R.id.btn_confirm, view -> {
                            // Checks run in order: empty, longer than 15 characters, then
                            // isRightfulTitle. For example, "abc" passes all three, while a
                            // 16-character title stops at the second check and shows a toast.
                            String title = etContent.getText().toString().trim();
                            if (title.length() == 0) {
                                ToastUtil.toastBottom("请填写名称");
                                return;
                            } else if (title.length() > 15) {
                                ToastUtil.toastBottom("名称限制15个字符");
                                return;
                            } else if (!IUtil.isRightfulTitle(title)) {
                                ToastUtil.toastBottom("不能包含特殊字符");
                                return;
                            }

                            // Any state where the paper button is not checked counts as folder
                            // mode, including no selection at all.
                            boolean isFolder = !btnPaper.isChecked();
                            // labelId 0 means no category has been chosen; confirming a paper
                            // right after the create button, which passes 0, is rejected here.
                            if (!isFolder && labelId == 0) {
                                ToastUtil.toastBottom("请设置试卷分类");
                                return;
                            }

                            if (!isFolder) {
                                // In callbackResult, actions 2 and 3 report paper and folder
                                // creation, dismiss editDialog and reload the list.
                                mPresenter.createPaper(title, labelId);
                            } else {
                                mPresenter.createFolder(title, 0, 1);
                            }
                        });
                        //取消
                        holder.setOnClickListener(R.id.btn_cancel, view -> dialog.dismiss());
                    }
                })
                .setOnDismissListener(dialog -> {
                    // The keyboard is hidden on dismiss only when it is currently visible.
                    if (IUtil.isSoftInputVisible(mActivity)) {
                        IUtil.hideSoftKeyBoardDialog();
                    }
                })
                .show(((AppCompatActivity) mActivity).getSupportFragmentManager());
    }

    /**
     * 试卷密码输入弹窗
     */
    private void onCheckPwd() {
        // Replaces editDialog with the password dialog, so a correct password under action 5 can
        // dismiss it.
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_three_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        EditText etInput = holder.getView(R.id.et_input);
                        holder.setOnClickListener(R.id.btn_confirm, v -> {
                            // Only emptiness is checked here; whether the password is correct
                            // comes back as a boolean under action 5.
                            String oldPwd = etInput.getText().toString().trim();
                            if (oldPwd.length() == 0) {
                                ToastUtil.toastBottom("请输入密码");
                                return;
                            }
                            mPresenter.inputCheckPwd(mPresenter.getPaperInfoBean().getPaperID(), oldPwd);
                        });
                        // Deletes the paper held by the presenter; action 6 then reloads the list
                        // and closes this dialog.
                        holder.setOnClickListener(R.id.btn_other, v ->
                                mPresenter.delPaper(mPresenter.getPaperInfoBean().getPaperID()));
                        holder.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());
                    }
                }).show(((AppCompatActivity) mActivity).getSupportFragmentManager());
    }


    @Override
    public void callbackResult(int action, Object result) {
        super.callbackResult(action, result);
        switch (action) {
            case 1: //请求网络
                // A null result also clears the cached list, so tab changes after this retry the
                // load.
                testBankListBean = (TestBankListBean) result;
                if (testBankListBean != null) {
                    testBankAdapter.refreshList(tabPosition == 0 ? testBankListBean.getMyList() : testBankListBean.getCollectList());
                } else {
                    ToastUtil.toastCenter("暂无数据");
                }
                // The spinner is stopped whether or not data arrived.
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2001: //设置分类标签
                mPresenter.onLabelActivity(mActivity, String.valueOf(result));
                break;
            case 2:
                if (editDialog != null) editDialog.dismiss();
                ToastUtil.toastBottom("试卷创建成功");
                mPresenter.requestNetwork(1, null);
                break;
            case 3:
                if (editDialog != null) editDialog.dismiss();
                ToastUtil.toastBottom("文件夹创建成功");
                mPresenter.requestNetwork(1, null);
                break;
            case 4: //查看密码检测
                hideLoading();
                // The result must be a Boolean here, because the cast unboxes it. True opens the
                // paper directly, and false asks for the password.
                boolean isCheckPwd = (boolean) result;
                if (isCheckPwd) {//密码正确，允许访问
                    mPresenter.startPaperHomePage(mActivity);
                } else {//对密码进行限制访问
                    onCheckPwd();
                }
                break;
            case 5://密码输入
                if ((boolean) result) {
                    // The dialog closes only on success, so after a wrong password the user can
                    // try again in the same dialog.
                    if (editDialog != null) editDialog.dismiss();
                    mPresenter.startPaperHomePage(mActivity);
                } else {
                    ToastUtil.toastBottom("密码错误！");
                }
                break;
            case 6: //删除试卷
                mPresenter.requestNetwork(1, null);
                if (editDialog != null) editDialog.dismiss();
                ToastUtil.toastBottom("已取消收藏");
                break;
        }
    }

    @Override
    public void onError(int code, Throwable e) {
        super.onError(code, e);
        // Only codes 1 and 4 have UI to undo: the refresh spinner, and the loading indicator shown
        // in onPaperClick. Other codes are left to the base class.
        if (code == 1) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (code == 4) {
            hideLoading();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.requestNetwork(1, null);
    }

    @Override
    public void onFragmentMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        // The message must be non-null, since equals is called on it; a login and the "text_bank"
        // event both reload the list.
        if (message.equals("login") || message.equals("text_bank")) {//登录或刷新
            mPresenter.requestNetwork(1, null);
        }
        // The adapter check skips the logout reload when init has not run yet.
        if (message.equals("logout") && testBankAdapter != null) {
            mPresenter.requestNetwork(1, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 201 with RESULT_OK carries the chosen category. The old dialog is closed and a
        // new one is built with the saved title, labelPath as the label text, and labelId, which
        // defaults to 0 when absent.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            if (editDialog != null) editDialog.dismiss();

            int newLabelId = data.getIntExtra("labelId", 0);
            String labelPath = data.getStringExtra("labelPath");
            // For example, a returned labelId of 7 gives onCreateDialog(savedTitle, labelPath, 7),
            // so confirming a paper now passes the category check.
            onCreateDialog(mPresenter.getNewPaperTitle(), labelPath, newLabelId);
        }
    }

}
