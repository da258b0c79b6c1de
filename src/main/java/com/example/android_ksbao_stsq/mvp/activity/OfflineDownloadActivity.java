/*
 * Lists papers available for offline download and downloads the one the user taps. A tap first
 * ensures write access to external storage. The paper is then either downloaded directly or, if it
 * needs a password, a dialog is shown and the presenter checks the input. Results come back
 * through callbackResult by flag: 1 and 2 carry the paper list, and 3 the outcome of the password
 * check, after which the dialog is closed and the download started. Flag 2 is tied to a loading
 * indicator, so both its success and its error hide it.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.Manifest;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.adapter.OfflineDownloadAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.OfflineDownloadPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.network.ApiException;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.PermissionUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownloadActivity extends BaseActivity<OfflineDownloadPresenter> {
    @BindView(R.id.rlv_download)
    RecyclerView rlvDownLoad;
    /**
     * Replaced by each list the presenter returns, and the adapter is refreshed with that new
     * list.
     */
    private List<PaperInfoBean> list;
    private OfflineDownloadAdapter offlineDownloadAdapter;
    /**
     * Kept so the flag 3 result can dismiss the password dialog that asked for it. It stays null
     * until a paper needing a password has been tapped.
     */
    private BaseDialogFragment editDialog;

    @Override
    public int createLayoutId() {
        return R.layout.activity_offline_download;
    }

    @Override
    public OfflineDownloadPresenter createPresenter() {
        return new OfflineDownloadPresenter(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("下载试卷");
        hideToolRight(true);
        list = new ArrayList<>();
        offlineDownloadAdapter = new OfflineDownloadAdapter(this, list);
        rlvDownLoad.setLayoutManager(new LinearLayoutManager(this));
        rlvDownLoad.addItemDecoration(new RecyclerViewSpacesItemDecoration
                (IUtil.dip2px(this, 5)));
        rlvDownLoad.setAdapter(offlineDownloadAdapter);
        initListener();
        // Flag 1 loads the initial list without touching the loading indicator.
        mPresenter.requestNetwork(1, null);
    }

    private void initListener() {
        offlineDownloadAdapter.setOnItemClickListener((i, bean) -> {
            if (!PermissionUtil.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                onCallPermission(bean);
            } else {
                onDownloadPaper(bean);
            }
        });
    }

    //请求读写权限
    private void onCallPermission(final PaperInfoBean paperInfoBean) {
        // Denial shows a toast and stops. Returning from the system settings asks again, and
        // agreement downloads the tapped paper.
        PermissionUtil.requestSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.PermissionCallBack() {
            @Override
            public void onCancel() {
                ToastUtil.toastBottom("存储权限已被禁止，该功能无法使用");
            }

            @Override
            public void onAgree() {
                onDownloadPaper(paperInfoBean);
            }

            @Override
            public void onSettingsBack() {
                onCallPermission(paperInfoBean);
            }
        });
    }

    private void onDownloadPaper(PaperInfoBean bean) {
        // A value of 1 downloads at once; any other value asks for a password first.
        if (bean.getIsCheckMine() == 1) {
            mPresenter.downLoadPaper(bean);
        } else {
            editDialog = new BaseDialogFragment().setLayoutId(R.layout.dialog_edit)
                    .setOutCancel(true)
                    .setConvertListener(new BaseDialogFragment.ConvertListener() {
                        @Override
                        public void convertView(BaseDialogFragment.ViewHolder viewHolder, BaseDialogFragment fragment) {
                            viewHolder.getView(R.id.tv_content).setVisibility(View.GONE);
                            viewHolder.setText(R.id.tv_title, "输入密码");
                            viewHolder.setButtonText(R.id.btn_next, "确定");
                            EditText etContent = viewHolder.getView(R.id.et_content);
                            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                            etContent.setHint("请输入试卷密码");
                            viewHolder.setOnClickListener(R.id.btn_next, view -> {
                                // Input is trimmed, so text of only spaces counts as empty and is
                                // refused with a toast. Otherwise the presenter checks the
                                // password and replies with flag 3.
                                String content = etContent.getText().toString().trim();
                                if (content.length() == 0) {
                                    ToastUtil.toastBottom("请输入试卷密码");
                                    return;
                                }
                                mPresenter.checkPaperPwd(bean, content);
                            });
                            // The close button dismisses the dialog without any check or download.
                            viewHolder.setOnClickListener(R.id.iv_close, view -> fragment.dismiss());
                        }
                    }).show(getSupportFragmentManager());
        }
    }

    @Override
    public void callbackResult(int flag, Object obj) {
        super.callbackResult(flag, obj);
        switch (flag) {
            case 1:
            case 2:
                // Only flag 2 hides the loading indicator; flag 1 leaves it unchanged.
                if (flag == 2) hideLoading();
                list = (List<PaperInfoBean>) obj;
                offlineDownloadAdapter.refreshList(list);
                break;
            case 3:
                boolean isSuccess = (boolean) obj;
                // On a correct password the dialog is closed and the paper returned by the
                // presenter's getPaperInfo is downloaded. A wrong one leaves the dialog open for
                // another try.
                if (isSuccess) {
                    // 关闭dialog
                    if (editDialog != null)
                        editDialog.dismiss();
                    //密码正确后开始下载
                    mPresenter.downLoadPaper(mPresenter.getPaperInfo());
                } else {
                    ToastUtil.toastBottom("密码错误");
                }
                break;

        }
    }

    @Override
    public void onError(int flag, Throwable e) {
        super.onError(flag, e);
        // Errors with other flags are left to the base class. For flag 2 the indicator is hidden,
        // and only ApiException messages are shown, centred.
        if (flag == 2) {
            hideLoading();
            if (e instanceof ApiException)
                ToastUtil.toastCenter(e.getMessage());
        }
    }
}
