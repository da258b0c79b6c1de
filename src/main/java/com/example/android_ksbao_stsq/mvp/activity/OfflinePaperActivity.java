/*
 * Shows the user's downloaded offline papers and lets them practise, update or delete each one.
 * init builds the list and asks the presenter for it with request code 1. The presenter's results
 * come back through callbackResult, where codes 1, 2 and 3 all replace the shared list and redraw
 * it. Update and delete pass through a confirmation dialog before the presenter is called, and an
 * "offline_paper" message event reloads the list. The toolbar's right button opens the download
 * screen, gated by VIP status and the current paper count.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.OfflinePaperBean;
import com.example.android_ksbao_stsq.mvp.adapter.OfflinePaperAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.OfflinePaperPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.network.ApiException;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflinePaperActivity extends BaseActivity<OfflinePaperPresenter> {

    @BindView(R.id.rlv_offline)
    RecyclerView rlvOffline;


    /**
     * Shared by the adapter callbacks and the toolbar check. callbackResult swaps in the
     * presenter's list object, so read it through this field rather than keeping another
     * reference.
     */
    private List<OfflinePaperBean> list;
    private OfflinePaperAdapter offlinePaperAdapter;

    @Override
    public int createLayoutId() {
        return R.layout.activity_offline_paper;
    }

    @Override
    public void initView() {
        setToolbarTitle("离线试卷");
        setToolRightImg(R.mipmap.icon_add);
        init();

    }

    /**
     * The adapter starts on an empty list, which the first request (code 1) fills once the
     * presenter answers.
     */
    private void init() {
        list = new ArrayList<>();
        offlinePaperAdapter = new OfflinePaperAdapter(this, list);
        rlvOffline.setLayoutManager(new LinearLayoutManager(this));
        rlvOffline.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 5)));
        rlvOffline.setAdapter(offlinePaperAdapter);

        mPresenter.requestNetwork(1, null);
        offlinePaperAdapter.setOnItemClickListener(new OfflinePaperAdapter.OnItemClickListener() {
            @Override
            public void onShowMenu(int position, OfflinePaperBean paper) {
                // Flips the item's menu flag: 0 becomes 1, and any other value becomes 0, so a
                // stray 2 closes the menu. The whole list is then pushed back to the adapter.
                int isShowMenu = list.get(position).getIsShowMenu();
                list.get(position).setIsShowMenu(isShowMenu == 0 ? 1 : 0);
                offlinePaperAdapter.refreshList(list);

            }

            @Override
            public void onDoExam(int position, OfflinePaperBean paper) {
                mPresenter.doExam(paper, OfflinePaperActivity.this);

            }

            @Override
            public void onUpdatePaper(int position, OfflinePaperBean paper) {
                // Codes 2 and 3 select update and delete in onShowDialog, and callbackResult and
                // onError use the same numbers for those operations.
                onShowDialog(2, paper.getPaperID());
            }

            @Override
            public void onDelPaper(int position, OfflinePaperBean paper) {
                onShowDialog(3, paper.getPaperID());
            }
        });
    }

    /**
     * requestCode 2 picks the update wording and the update call, and any other value picks
     * delete. Confirm calls the presenter and then dismisses the dialog, while cancel only
     * dismisses it.
     */
    private void onShowDialog(int requestCode, int paperId) {
        String text = requestCode == 2 ?
                "更新试题将会清空该试卷的做题记录" :
                "删除试卷将会清空该试卷的所有数据，需要重新下载";
        String yesStr = requestCode == 2 ? "更新" : "删除";
        new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, final BaseDialogFragment dialogFragment) {
                        holder.setText(R.id.tv_content, text);
                        holder.setButtonText(R.id.btn_confirm, yesStr);
                        holder.setOnClickListener(R.id.btn_confirm, v -> {
                            if (requestCode == 2) {
                                mPresenter.updatePaper(paperId);
                            } else mPresenter.delPaper(paperId);
                            dialogFragment.dismiss();
                        });

                        holder.setOnClickListener(R.id.btn_cancel, v -> {
                            dialogFragment.dismiss();
                        });
                    }
                })

                .show(getSupportFragmentManager());

    }

    /**
     * 下载离线试卷点击方法
     */
    @Override
    protected void onActivityToolbarRight() {
        //判断会员
        if (!MmkvUtil.getInstance().isVip()) {
            IUtil.showVipDialog(this);
            return;
        }
        // Opening the download screen is blocked once five or more papers are listed. With 4
        // papers, 4 > 4 is false and the screen opens; with 5 papers the limit toast shows
        // instead.
        if (list.size() > 4) {
            ToastUtil.toastCenter(getResources().getString(R.string.offline_max));
            return;
        }
        Intent intent = new Intent(this, OfflineDownloadActivity.class);
        startActivity(intent);
    }

    @Override
    public OfflinePaperPresenter createPresenter() {
        return new OfflinePaperPresenter(this);
    }

    @Override
    public void callbackResult(int requestCode, Object data) {
        super.callbackResult(requestCode, data);
        switch (requestCode) {
            case 1: //获取试卷列表
            case 2: //更新试卷
            case 3: //删除试卷
                // Replaces the field with the presenter's list through an unchecked cast, so later
                // menu toggles and the size check see the new data.
                list = (List<OfflinePaperBean>) data;
                offlinePaperAdapter.refreshList(list);
                break;
        }
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
        super.onError(requestCode, throwable);
        // Only a failed update carrying an ApiException shows its message. Other failures get only
        // the base class handling.
        switch (requestCode) {
            case 2: //更新试卷
                if (throwable instanceof ApiException) {
                    ToastUtil.toastCenter(throwable.getMessage());
                }
                break;
        }
    }


    @Override
    public void onActivityMessageEvent(MessageEvent messageEvent) {
        // Reloads the list with code 1 whenever another screen posts the "offline_paper" message.
        if (messageEvent.getMessage().equals("offline_paper")) {
            mPresenter.requestNetwork(1, null);
        }
    }
}
