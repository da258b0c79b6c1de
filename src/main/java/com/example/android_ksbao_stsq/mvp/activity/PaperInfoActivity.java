/*
 * Shows one paper's detail screen and routes the user's actions on it to the presenter. initView
 * reads the paperId extra and asks the presenter for the paper's info. Every reply comes back
 * through callbackResult, keyed by an integer code. Code 8 stores paperMiddleInfoBean and fills
 * the title, menu grid, info rows and intro; until then, menu taps are ignored. Menu taps start a
 * test, toggle the collect state or open the pay screen. The toolbar share icon offers sharing
 * inside the app by phone number, or outside through OnekeyShare.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.AbaseBean;
import com.example.android_ksbao_stsq.bean.PaperMiddleInfoBean;
import com.example.android_ksbao_stsq.bean.PaperShareInfoBean;
import com.example.android_ksbao_stsq.mvp.adapter.InfoTextAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.PaperMenuAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PaperInfoActivity extends BaseActivity<PaperPresenter> {
    @BindView(R.id.tv_paper_title)
    TextView tvTitle;

    @BindView(R.id.rlv_paper_info)
    RecyclerView rlvInfo;
    @BindView(R.id.rlv_paper_menu)
    RecyclerView rlvMenu;

    @BindView(R.id.tv_paper_intro)
    TextView tvIntro;

    /**
     * Read from the intent extra, with 0 when the extra is missing. The share dialogs use it
     * before the info arrives, and the login handler skips its reload when it is 0.
     */
    private int paperId;

    /**
     * Stays null until callback 8 delivers data. The menu handler checks for null before use; the
     * share dialogs use paperId, which is known from the start.
     */
    private PaperMiddleInfoBean paperMiddleInfoBean;
    private PaperMenuAdapter paperMenuAdapter;

    private InfoTextAdapter infoTextAdapter;

    /**
     * Holds whichever edit dialog was opened last, either the phone-share dialog or the password
     * dialog. Success codes 4 and 1004 dismiss that dialog through this field, so opening one
     * dialog replaces the reference to the other.
     */
    private BaseDialogFragment editDialog;

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_info;
    }

    @Override
    public void initView() {
        setToolbarTitle("试卷详情");
        setToolRightImg(R.mipmap.icon_share);

        init();
        //设置TextView可以滑动
        tvIntro.setMovementMethod(ScrollingMovementMethod.getInstance());

        // A missing extra still sends a request, with id 0.
        paperId = getIntent().getIntExtra("paperId", 0);
        mPresenter.getPaperMiddleInfo(paperId);
    }

    private void init() {
        infoTextAdapter = new InfoTextAdapter(this, new ArrayList<>());
        rlvInfo.setLayoutManager(new LinearLayoutManager(this));
        rlvInfo.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 20), IUtil.dip2px(this, 5)));
        rlvInfo.setAdapter(infoTextAdapter);
        // Opens the author screen with the user id taken from paperMiddleInfoBean, so this relies
        // on callback 8 having already filled that field.
        infoTextAdapter.setOnItemClickListener(() -> {
            Intent intent = new Intent(this, AuthorActivity.class);
            intent.putExtra("authorId", paperMiddleInfoBean.getUserID());
            startActivity(intent);
        });

        paperMenuAdapter = new PaperMenuAdapter(this, 0);
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        // The grid has five columns. An item whose view type is 5 spans all five and sits alone on
        // its row; every other item takes one column, so five of them fit on a row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (paperMenuAdapter.getItemViewType(position) == 5) {
                    return 5;
                }
                return 1;
            }
        });
        rlvMenu.setLayoutManager(manager);
        rlvMenu.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 20)));
        rlvMenu.setAdapter(paperMenuAdapter);
        // Menu entries whose resource id is -1 do nothing. Taps before the info has loaded are
        // dropped. All other taps are dispatched by the item's title text.
        paperMenuAdapter.setOnItemMenuListener((pos, bean) -> {
            Timber.tag("点击-->").i(bean.getTitle());
            if (bean.getResourceId() == -1)
                return;
            if (paperMiddleInfoBean == null)
                return;
            onClickMenu(bean.getTitle());
        });
    }

    /**
     * Dispatches on the visible title string, so the menu labels must equal these literals
     * exactly; a title that matches no case does nothing.
     */
    private void onClickMenu(String s) {
        switch (s) {
            case "做题":
                // Takes one of two presenter routes depending on isPayPass for the loaded paper;
                // the second route asks whether the paper was bought, passing 1001.
                if (mPresenter.isPayPass(paperMiddleInfoBean)) {
                    mPresenter.getPwdStatus(paperMiddleInfoBean.getPaperID());
                } else {
                    mPresenter.isBoughtPaper(paperMiddleInfoBean.getPaperID(), 1001);
                }
                break;
            // Both labels call the same toggle request; the local flag and label flip only when
            // callbackResult receives code 2003.
            case "取消收藏":
            case "收藏":
                mPresenter.collectPaper(paperMiddleInfoBean.getPaperID(), paperMiddleInfoBean.getUserID());
                break;
            case "购买":
                Intent intent = new Intent(this, PaperPayActivity.class);
                intent.putExtra("paperId", paperMiddleInfoBean.getPaperID());
                intent.putExtra("title", paperMiddleInfoBean.getPaperTitle());
                startActivity(intent);
                break;
        }
    }

    @Override
    public PaperPresenter createPresenter() {
        return new PaperPresenter(this);
    }

    @Override
    public void callbackResult(int code, Object data) {
        super.callbackResult(code, data);
        // Default test entry suffix. Cases 1 and 1004 use it unchanged; case 1001 may replace it
        // with the preview suffix.
        String url = "&&fromUrl=chapterMenu.html";
        switch (code) {
            case 1:
                // An action of 1 opens the password dialog; any other value opens the test page
                // directly.
                int action = (int) data;
                if (action == 1) {
                    onCheckPwd();
                } else {
                    mPresenter.startTestWeb(this, paperMiddleInfoBean, url);
                }
                break;
            case 4://分享站内成功
                // Closes the phone-share dialog if one was opened.
                if (editDialog != null)
                    editDialog.dismiss();
                ToastUtil.toastBottom("分享成功");
                break;
            case 5:
                // Hides the loading view shown by the outside-share button. onError does the same
                // for code 5, so the spinner is cleared on failure too.
                hideLoading();
                PaperShareInfoBean bean = (PaperShareInfoBean) data;
                if (bean != null)
                    onSharePaper(bean);
                break;
            case 8:
                // Null data keeps the previous state; on the first load this leaves the menu
                // inert.
                if (data == null) return;
                paperMiddleInfoBean = (PaperMiddleInfoBean) data;
                tvTitle.setText(paperMiddleInfoBean.getPaperTitle());
                // Refreshes the menu with the collect and pay flags, so the labels match the
                // paper's current state.
                paperMenuAdapter.refreshMiddle(paperMiddleInfoBean.getIsCollect(), paperMiddleInfoBean.getPayPaper());
                infoTextAdapter.refreshList(getInfoList(paperMiddleInfoBean));
                // Falls back to "暂无简介" when the introduction is null.
                tvIntro.setText(paperMiddleInfoBean.getIntroduction() != null ? paperMiddleInfoBean.getIntroduction() : "暂无简介");
                break;
            case 2003:
                // Flips the collect flag locally: 1 becomes 0 and any other value becomes 1. The
                // toast is chosen from the old value; for example, an old value of 1 gives
                // "已取消收藏". The "text_bank" event then tells subscribers that collections changed.
                int isCollect = paperMiddleInfoBean.getIsCollect();
                paperMiddleInfoBean.setIsCollect(isCollect == 1 ? 0 : 1);
                paperMenuAdapter.refreshMiddle(paperMiddleInfoBean.getIsCollect(), paperMiddleInfoBean.getPayPaper());
                ToastUtil.toastBottom(isCollect == 1 ? "已取消收藏" : "收藏成功");
                EventBus.getDefault().post(new MessageEvent("text_bank"));
                break;
            case 1001:
                // Any value other than 1 switches to the preview page; for example, 0 opens
                // previewTest.html instead of the chapter menu.
                if ((int) data != 1) {
                    url = "&&fromUrl=previewTest.html";
                }
                mPresenter.startTestWeb(this, paperMiddleInfoBean, url);
                break;
            case 1004:
                // True means the password was accepted: the dialog is closed and the test opens
                // with the chapter-menu suffix. False only shows a toast and leaves the dialog
                // open for another try.
                if ((boolean) data) {
                    if (editDialog != null)
                        editDialog.dismiss();
                    mPresenter.startTestWeb(this, paperMiddleInfoBean, url);
                } else {
                    ToastUtil.toastBottom("密码错误！");
                }
                break;
        }
    }

    @Override
    public void onError(int code, Throwable throwable) {
        super.onError(code, throwable);
        switch (code) {
            case 5:
                hideLoading();
                break;
        }
    }

    @Override
    protected void onActivityToolbarRight() {
        // Bottom sheet spanning the full width, dismissible by tapping outside it.
        new BaseDialogFragment()
                .setLayoutId(R.layout.layout_share_menu)
                .setGravity(Gravity.BOTTOM)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutCancel(true)
                .setConvertListener((holder, dialog) -> {
                    holder.setOnClickListener(R.id.btn_share_station, v -> {
                        dialog.dismiss();
                        // The sheet is dismissed before the phone dialog opens, so only one dialog
                        // is on screen.
                        onShareInStation();//站内分享
                    });
                    holder.setOnClickListener(R.id.btn_share_outside, v -> {
                        // The loading view stays up until callback or error code 5 hides it.
                        mPresenter.sharePaper(paperId);//站外分享
                        dialog.dismiss();
                        showLoading("加载中");
                    });
                }).show(getSupportFragmentManager());
    }

    /**
     * Reuses the generic edit layout with its content text hidden. Blank trimmed input only shows
     * a toast. Otherwise the request is sent and the dialog stays open until code 4 closes it
     * through editDialog.
     */
    private void onShareInStation() {
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment fragment) {
                        holder.getView(R.id.tv_content).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, "站内分享");
                        holder.setButtonText(R.id.btn_next, "确定");
                        EditText view = holder.getView(R.id.et_content);
                        view.setInputType(InputType.TYPE_CLASS_TEXT);
                        view.setHint("请输入手机号");
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            String phone = view.getText().toString().trim();
                            if (phone.length() == 0) {
                                ToastUtil.toastBottom("请输入手机号");
                                return;
                            }
                            mPresenter.shareByPhone(paperId, phone);
                        });
                        holder.setOnClickListener(R.id.iv_close, v -> fragment.dismiss());
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Same layout as the phone dialog. The trimmed password is sent for checking, and the dialog
     * stays open until case 1004 accepts the password.
     */
    private void onCheckPwd() {
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment fragment) {
                        holder.getView(R.id.tv_content).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, "输入密码");
                        holder.setButtonText(R.id.btn_next, "确定");
                        EditText view = holder.getView(R.id.et_content);
                        view.setInputType(InputType.TYPE_CLASS_TEXT);
                        view.setHint("请输入试卷密码");
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            String s = view.getText().toString().trim();
                            if (s.length() == 0) {
                                ToastUtil.toastBottom("请输入试卷密码");
                                return;
                            }
                            mPresenter.inputCheckPwd(paperMiddleInfoBean.getPaperID(), s);
                        });
                        holder.setOnClickListener(R.id.iv_close, v -> fragment.dismiss());
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Builds a one-key share. The link and the image come from the share bean. The callback sets
     * share type 2 for every platform; for the Wechat platform it then replaces that type and adds
     * the mini-program fields, whose path carries the same paper and sharer ids.
     */
    private void onSharePaper(PaperShareInfoBean bean) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        final String url = "https://share.example/shareNew/html/index.html" + "?paperID={paperID}&&userID={userID}";
        // Fills both placeholders; for example, paperID 42 and shareUserID 7 give the query
        // "?paperID=42&&userID=7".
        final String shareUrl = url.replace("{paperID}", String.valueOf(bean.getPaperID())).replace("{userID}", String.valueOf(bean.getShareUserID()));
        //微信图片
        oks.setImageUrl("https://share.example/" + bean.getQrcode());
        //微信回调设置
        oks.setShareContentCustomizeCallback((platform, paramsToShare) -> {
            paramsToShare.setShareType(2);
            if (Wechat.NAME.equals(platform.getName())) {
                paramsToShare.setTitle(bean.getPaperTitle());
                paramsToShare.setText(bean.getDescription());
                paramsToShare.setUrl(shareUrl);
                paramsToShare.setImageUrl(IUtil.getPaperShareImg());

                //以小程序形式分享
                paramsToShare.setShareType(11);
                paramsToShare.setWxMiniProgramType(2);
                paramsToShare.setWxUserName("YOUR_MINI_PROGRAM_ID");
                paramsToShare.setWxWithShareTicket(false);
                paramsToShare.setWxPath("pages/share/share"
                        + "?from=1"
                        + "&paperID=" + bean.getPaperID()
                        + "&shareUserID=" + bean.getShareUserID());
            }
        });
        oks.show(PaperInfoActivity.this);
    }

    /**
     * Builds the info rows in display order: six rows always, plus buy count and price only when
     * payPaper is 1. A null user name shows as "未知", and the update time uses the "yyyy/MM/dd
     * HH:mm" pattern.
     */
    private List<AbaseBean> getInfoList(PaperMiddleInfoBean bean) {
        List<AbaseBean> list = new ArrayList<>();
        list.add(new AbaseBean(getResources().getString(R.string.str_author), bean.getUserName() != null ? bean.getUserName() : "未知", 0));
        list.add(new AbaseBean(getResources().getString(R.string.str_paper_num), String.valueOf(bean.getTestNum()), 0));
        list.add(new AbaseBean(getResources().getString(R.string.str_collect_num), String.valueOf(bean.getCollectCount()), 0));
        list.add(new AbaseBean(getResources().getString(R.string.str_do_num), String.valueOf(bean.getReplyCount()), 0));
        list.add(new AbaseBean(getResources().getString(R.string.str_paper_id), String.valueOf(bean.getPaperID()), 0));
        list.add(new AbaseBean(getResources().getString(R.string.str_paper_update), DateUtil.getCstTime(bean.getOperateTime(), "yyyy/MM/dd HH:mm"), 0));
        if (bean.getPayPaper() == 1) {
            list.add(new AbaseBean(getResources().getString(R.string.str_buyCount), String.valueOf(bean.getBuyCount()), 0));
            list.add(new AbaseBean(getResources().getString(R.string.str_price), IUtil.getFloatPrice(bean.getPrice()), 0));
        }
        return list;
    }

    @Override
    public void onActivityMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        // Reloads the paper info after a login event so user-specific flags refresh; other
        // messages are ignored, and nothing is requested when no paperId was given.
        if (message.equals("login")) {
            if (paperId == 0)
                return;
            mPresenter.getPaperMiddleInfo(paperId);
        }
    }
}
