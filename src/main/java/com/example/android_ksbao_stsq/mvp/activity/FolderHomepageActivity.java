/*
 * Browses a folder tree of papers and subfolders on one screen, starting from the FolderArrBean
 * passed in the intent. folderPath works as a stack of visited folders, and its last entry is
 * folderBean, whose subfolders and then papers fill allList and the adapter. Opening a subfolder
 * pushes onto the stack, back pops from it, and a MoveFolderBean event replaces it entirely.
 * Requests go through TestBankPresenter, whose replies arrive in callbackResult or onError keyed
 * by request code. Create, rename, delete and password dialogs are kept in editDialog so those
 * reply handlers can dismiss them.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.FolderArrBean;
import com.example.android_ksbao_stsq.bean.MoveFolderBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.bean.TestBankBean;
import com.example.android_ksbao_stsq.mvp.adapter.TestBankAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.TestBankPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 文件夹主页
 */

public class FolderHomepageActivity extends BaseActivity<TestBankPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_folder)
    RecyclerView rlvFolder;
    @BindView(R.id.tv_create)
    TextView tvCreate;

    /**
     * Read from the intent extra "type" (default 0) and passed unchanged to every getFolderList
     * call.
     */
    private int type;
    /**
     * Folder currently on screen; each navigation handler sets it to the last entry of folderPath.
     */
    private FolderArrBean folderBean;
    /**
     * Path from the entry folder down to the current one; when back empties it, the activity
     * finishes.
     */
    private List<FolderArrBean> folderPath;
    /**
     * Reused display list: cleared and refilled with subfolders first, then papers, on every
     * folder switch.
     */
    private List<TestBankBean> allList;
    private TestBankAdapter testBankAdapter;
    /**
     * Last create, rename, delete or password dialog shown; reply handlers dismiss it. The toolbar
     * settings sheet is not stored here.
     */
    private BaseDialogFragment editDialog;

    @Override
    public int createLayoutId() {
        return R.layout.activity_folder_homepage;
    }

    @Override
    public TestBankPresenter createPresenter() {
        return new TestBankPresenter(this);
    }

    @Override
    public void initView() {
        setToolRightImg(R.mipmap.icon_settings);
        type = getIntent().getIntExtra("type", 0);
        folderBean = (FolderArrBean) getIntent().getSerializableExtra("folder");
        // A missing folder extra leaves a placeholder as the whole path and returns early, so back
        // closes the screen. The list, listeners and pull-to-refresh are then never set up.
        if (folderBean == null) {
            folderBean = new FolderArrBean();
            folderPath = new ArrayList<>();
            folderPath.add(folderBean);
            return;
        }
        allList = new ArrayList<>();
        folderPath = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        testBankAdapter = new TestBankAdapter(this);
        rlvFolder.setLayoutManager(new LinearLayoutManager(this));
        rlvFolder.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 10)));
        rlvFolder.setAdapter(testBankAdapter);
        initListener();
        setToolbarTitle(folderBean.getFolderTitle());
        // Folders are added before papers, so the adapter lists them first; a null array counts as
        // empty.
        allList.addAll(folderBean.getFolderArr() != null ? folderBean.getFolderArr() : new ArrayList<>());
        allList.addAll(folderBean.getPaperArr() != null ? folderBean.getPaperArr() : new ArrayList<>());
        testBankAdapter.refreshList(allList);
        // The entry folder is the bottom of the stack, so one back press from it pops it and
        // closes the screen.
        folderPath.add(folderBean);
        Timber.tag("-->当前文件夹数据").i(new Gson().toJson(folderBean));
        Timber.tag("-->文件夹路径").i(new Gson().toJson(folderPath));
    }

    private void initListener() {
        // Starts with labelId 0, which blocks paper creation until a category is chosen and
        // onActivityResult reopens the dialog with a real id.
        tvCreate.setOnClickListener(view -> onCreateDialog("", "设置试卷分类", 0));
        testBankAdapter.setOnItemClickListener(new TestBankAdapter.OnItemClickListener() {
            @Override
            public void onPaperClick(int adapterPosition, PaperInfoBean beanInfo) {
                showLoading("加载中");
                mPresenter.setPaperInfoBean(beanInfo);
                mPresenter.getPwdStatus(beanInfo.getPaperID());
            }

            @Override
            public void onFolderClick(int adapterPosition, FolderArrBean folderBean) {
                FolderHomepageActivity.this.folderBean = folderBean;
                setToolbarTitle(FolderHomepageActivity.this.folderBean.getFolderTitle());
                allList.clear();
                allList.addAll(FolderHomepageActivity.this.folderBean.getFolderArr() != null ? FolderHomepageActivity.this.folderBean.getFolderArr() : new ArrayList<>());
                allList.addAll(FolderHomepageActivity.this.folderBean.getPaperArr() != null ? FolderHomepageActivity.this.folderBean.getPaperArr() : new ArrayList<>());
                testBankAdapter.refreshList(allList);
                folderPath.add(FolderHomepageActivity.this.folderBean);
                Timber.tag("-->当前文件夹数据").i(new Gson().toJson(FolderHomepageActivity.this.folderBean));
                Timber.tag("-->文件夹路径").i(new Gson().toJson(folderPath));
            }
        });
    }

    @Override
    public void onBackPressed() {
        folderPath.remove(folderPath.size() - 1);
        if (folderPath.size() == 0) {
            finish();
            return;
        }
        // The restored folder is the bean stored in the path, which onCallBackRefresh may have
        // replaced with fresher data.
        folderBean = folderPath.get(folderPath.size() - 1);
        setToolbarTitle(folderBean.getFolderTitle());
        allList.clear();
        allList.addAll(folderBean.getFolderArr() != null ? folderBean.getFolderArr() : new ArrayList<>());
        allList.addAll(folderBean.getPaperArr() != null ? folderBean.getPaperArr() : new ArrayList<>());
        testBankAdapter.refreshList(allList);
        Timber.tag("-->当前文件夹数据").i(new Gson().toJson(folderBean));
        Timber.tag("-->文件夹路径").i(new Gson().toJson(folderPath));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveFolderBeanEvent(MoveFolderBean event) {
        if (folderBean.getFolderID() == event.getFolderId()) return;
        if (event.getList().size() == 0) {
            finish();
            return;
        }
        // The whole stack is replaced by the event's path, so back then walks that new path rather
        // than the one the user took.
        folderPath.clear();
        folderPath.addAll(event.getList());
        folderBean = folderPath.get(folderPath.size() - 1);
        setToolbarTitle(folderBean.getFolderTitle());
        allList.clear();
        allList.addAll(folderBean.getFolderArr() != null ? folderBean.getFolderArr() : new ArrayList<>());
        allList.addAll(folderBean.getPaperArr() != null ? folderBean.getPaperArr() : new ArrayList<>());
        testBankAdapter.refreshList(allList);
        Timber.tag("-->当前文件夹数据").i(new Gson().toJson(folderBean));
        Timber.tag("-->文件夹路径").i(new Gson().toJson(folderPath));
        // Shows the cached bean at once, then requests fresh data for it.
        mPresenter.getFolderList(folderBean.getFolderID(), type);
    }

    @Override
    public void callbackResult(int requestCode, Object result) {
        super.callbackResult(requestCode, result);
        switch (requestCode) {
            case 1001:
                // A null result leaves the view as it is; the spinner is stopped either way.
                if (result != null) {
                    folderBean = (FolderArrBean) result;
                    onCallBackRefresh(folderBean);
                }
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
            case 2002:
                if (editDialog != null) editDialog.dismiss();
                ToastUtil.toastBottom("试卷创建成功");
                mPresenter.getFolderList(folderBean.getFolderID(), type);
                EventBus.getDefault().post(new MessageEvent("text_bank"));
                break;
            case 3:
                if (editDialog != null) editDialog.dismiss();
                ToastUtil.toastBottom("文件夹创建成功");
                mPresenter.getFolderList(folderBean.getFolderID(), type);
                EventBus.getDefault().post(new MessageEvent("text_bank"));
                break;
            case 1002:
                if (editDialog != null) editDialog.dismiss();
                mPresenter.getFolderList(folderBean.getFolderID(), type);
                EventBus.getDefault().post(new MessageEvent("text_bank"));
                break;
            case 1003:
                if (editDialog != null) editDialog.dismiss();
                EventBus.getDefault().post(new MessageEvent("text_bank"));
                // This case closes the screen instead of reloading the folder.
                finish();
                break;
            case 4:
                hideLoading();
                // The result is cast to boolean. True opens the paper directly; false asks for a
                // password first.
                if ((boolean) result) {
                    mPresenter.startPaperHomePage(this);
                } else {
                    onCheckPwd();
                }
                break;
            case 5:
                // The password dialog is dismissed only on success, so a wrong password can be
                // retried in the same dialog.
                if ((boolean) result) {
                    if (editDialog != null) editDialog.dismiss();
                    mPresenter.startPaperHomePage(this);
                } else {
                    ToastUtil.toastBottom("密码错误！");
                }
                break;
            case 2001:
                mPresenter.onLabelActivity(this, String.valueOf(result));
                break;
        }
    }

    /**
     * Replaces the top of the stack with the refreshed bean and patches the parent's copy so that
     * going back shows the new data. For [A, B], the fresh B' takes index 1, and the entry in A's
     * folderArr with B's id becomes B'.
     */
    private void onCallBackRefresh(FolderArrBean folderBean) {
        setToolbarTitle(folderBean.getFolderTitle());
        allList.clear();
        allList.addAll(folderBean.getFolderArr() != null ? folderBean.getFolderArr() : new ArrayList<>());
        allList.addAll(folderBean.getPaperArr() != null ? folderBean.getPaperArr() : new ArrayList<>());
        testBankAdapter.refreshList(allList);
        folderPath.set((folderPath.size() - 1), folderBean);
        // True only when the path holds at least two folders. Only the direct parent is patched;
        // higher ancestors keep their older copies.
        if ((folderPath.size() - 2) > -1) {
            FolderArrBean preFolderBean = folderPath.get(folderPath.size() - 2);
            for (int i = 0; i < preFolderBean.getFolderArr().size(); i++) {
                // Stops at the first id match; with no match, the parent is left unchanged.
                if (preFolderBean.getFolderArr().get(i).getFolderID() == folderBean.getFolderID()) {
                    preFolderBean.getFolderArr().set(i, folderBean);
                    break;
                }
            }
        }
        Timber.tag("-->当前文件夹数据").i(new Gson().toJson(folderBean));
        Timber.tag("-->文件夹路径").i(new Gson().toJson(folderPath));
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        super.onError(requestCode, e);
        if (requestCode == 1001) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (requestCode == 4) {
            hideLoading();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the folder that is currently shown, not the entry folder.
        mPresenter.getFolderList(folderBean.getFolderID(), type);
    }

    /**
     * @param title    名称初始内容
     * @param labelStr 标签标题
     * @param labelId  标签ID
     */
    private void onCreateDialog(String title, String labelStr, int labelId) {
        // Tapping the label saves the typed name in the presenter and sends request 2001, whose
        // reply calls onLabelActivity. onActivityResult later rebuilds this dialog with that name
        // and the chosen label.
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_add_paper)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        EditText etContent = holder.getView(R.id.et_content);
                        TextView tvLabel = holder.getView(R.id.tv_label);
                        RadioGroup btnGroup = holder.getView(R.id.btn_group);
                        RadioButton btnPaper = holder.getView(R.id.btn_paper);

                        etContent.setText(title);
                        tvLabel.setText(labelStr);
                        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case R.id.btn_folder:
                                        etContent.setHint("请输入文件夹名称");
                                        tvLabel.setVisibility(View.GONE);
                                        break;
                                    case R.id.btn_paper:
                                        etContent.setHint("请输入试卷名");
                                        tvLabel.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.tv_label, v -> {
                            String content = etContent.getText().toString().trim();
                            mPresenter.setNewPaperTitle(content);
                            mPresenter.requestNetwork(2001, null);
                        });
                        holder.setOnClickListener(R.id.btn_confirm, v -> {
                            String content = etContent.getText().toString().trim();
                            // Checks run in order: empty, more than 15 characters,
                            // isRightfulTitle, then a category id for papers. The first failure
                            // shows a toast and keeps the dialog open.
                            if (content.length() == 0) {
                                ToastUtil.toastBottom("请填写名称");
                                return;
                            }
                            if (content.length() > 15) {
                                ToastUtil.toastBottom("名称限制15个字符");
                                return;
                            }
                            if (!IUtil.isRightfulTitle(content)) {
                                ToastUtil.toastBottom("不能包含特殊字符");
                                return;
                            }
                            // Any state other than the paper button being checked counts as a
                            // folder; the initial checked state comes from the layout.
                            boolean isFolder = !btnPaper.isChecked();
                            if (!isFolder) {
                                if (labelId == 0) {
                                    ToastUtil.toastBottom("请设置试卷分类");
                                    return;
                                }
                            }
                            if (!isFolder) {
                                mPresenter.createPaper(content, labelId, folderBean.getFolderID());
                            } else {
                                // The new folder goes under the current one at the next level,
                                // e.g. a level 1 folder gets a level 2 child.
                                mPresenter.createFolder(content, folderBean.getFolderID(), folderBean.getLevel() + 1);
                            }
                        });
                        holder.setOnClickListener(R.id.btn_cancel, v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setOnDismissListener(dialog -> {
                    // Hides the soft keyboard when the dialog closes so it doesn't stay over the
                    // list.
                    if (IUtil.isSoftInputVisible(FolderHomepageActivity.this)) {
                        IUtil.hideSoftKeyBoardDialog();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == RESULT_OK) {
            if (data == null) return;
            if (editDialog != null) editDialog.dismiss();
            int labelId = data.getIntExtra("labelId", 0);
            String labelName = data.getStringExtra("labelPath");
            onCreateDialog(mPresenter.getNewPaperTitle(), labelName, labelId);
        }
    }

    @Override
    protected void onActivityToolbarRight() {
        new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_folder_settings)
                .setOutCancel(true)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.setOnClickListener(R.id.tv_rename_folder, v -> {
                            dialog.dismiss();
                            onRenameFolder();
                        });
                        holder.setOnClickListener(R.id.tv_del_folder, v -> {
                            dialog.dismiss();
                            onDelFolder();
                        });
                        holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 删除文件夹
     */
    private void onDelFolder() {
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.setText(R.id.tv_content, "确定删除当前文件夹？");
                        // Confirming doesn't close the dialog; the reply handler dismisses it
                        // through editDialog.
                        holder.setOnClickListener(R.id.btn_confirm, v -> mPresenter.delFolder(folderBean.getFolderID()));
                        holder.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 重命名文件夹
     */
    private void onRenameFolder() {
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.getView(R.id.tv_content).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, "重命名当前文件夹");
                        holder.setButtonText(R.id.btn_next, "确定");
                        EditText etContent = holder.getView(R.id.et_content);
                        etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                        etContent.setHint("请输入新的文件夹名");
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            String content = etContent.getText().toString().trim();
                            // Uses the same limits as folder creation, but also rejects a name
                            // equal to the current title.
                            if (content.length() == 0 || content.equals(folderBean.getFolderTitle())) {
                                ToastUtil.toastBottom("请输入新的文件夹名");
                                return;
                            }
                            if (content.length() > 15) {
                                ToastUtil.toastBottom("限制15个字符");
                                return;
                            }
                            if (!IUtil.isRightfulTitle(content)) {
                                ToastUtil.toastBottom("不能包含特殊字符");
                                return;
                            }
                            // The dialog stays open until the reply handler dismisses it.
                            mPresenter.renameFolder(folderBean.getFolderID(), content);
                        });
                        holder.setOnClickListener(R.id.iv_close, v -> dialog.dismiss());
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void onCheckPwd() {
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.getView(R.id.tv_content).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, "输入密码");
                        holder.setButtonText(R.id.btn_next, "确定");
                        EditText etContent = holder.getView(R.id.et_content);
                        etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                        etContent.setHint("请输入试卷密码");
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            String content = etContent.getText().toString().trim();
                            if (content.length() == 0) {
                                ToastUtil.toastBottom("请输入试卷密码");
                                return;
                            }
                            // Checks the password of the paper stored by onPaperClick; the reply
                            // arrives as case 5 in callbackResult.
                            mPresenter.inputCheckPwd(mPresenter.getPaperInfoBean().getPaperID(), content);
                        });
                        holder.setOnClickListener(R.id.iv_close, v -> dialog.dismiss());
                    }
                })
                .show(getSupportFragmentManager());
    }
}
