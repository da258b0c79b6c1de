/*
 * Shows one paper's detail screen: its title, a list of info rows and a grid of action menu
 * entries. The paper arrives as the "paper" intent extra and is held in paperInfoBean, which every
 * menu action, dialog and refresh reads. User actions call PaperPresenter, and its replies come
 * back through callbackResult as integer codes that update the bean, refresh the two adapters,
 * dismiss the current dialog or open a practice page. The toolbar's right button starts sharing,
 * either to another user by phone number or out of the app through OnekeyShare with a WeChat
 * mini-program card.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.InputType;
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
import com.example.android_ksbao_stsq.bean.MoveFolderBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.bean.PaperShareInfoBean;
import com.example.android_ksbao_stsq.mvp.adapter.InfoTextAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.PaperMenuAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperPresenter;
import com.example.android_ksbao_stsq.mvp.view.PaperMenuItemDecoration;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 试卷首页
 */
public class PaperHomepageActivity extends BaseActivity<PaperPresenter> {

    @BindView(R.id.tv_paper_title)
    TextView tvTitle;
    @BindView(R.id.rlv_paper_info)
    RecyclerView rlvInfo;
    @BindView(R.id.rlv_paper_menu)
    RecyclerView rlvMenu;

    /**
     * Current paper; replaced wholesale by callback code 3, patched field by field by code 6, and
     * read by every menu action and dialog.
     */
    private PaperInfoBean paperInfoBean;
    private InfoTextAdapter infoTextAdapter;
    /**
     * Holds whichever of the delete, rename or in-station share dialogs was shown last, so that
     * success callbacks 2, 4, 7 and 2001 can dismiss it; the toolbar share menu is not stored
     * here.
     */
    private BaseDialogFragment editDialog;
    private PaperMenuAdapter paperMenuAdapter;
    /**
     * Set only by callback code 1 and passed to isCopyPass; it stays 0 until that callback
     * arrives.
     */
    private int tp;

    @Override
    public void initView() {
        setToolbarTitle("试卷详情");
        setToolRightImg(R.mipmap.icon_share);

        // Without a paper the method toasts and returns, so init and getPwdStatus never run and
        // the lists stay unset.
        paperInfoBean = (PaperInfoBean) getIntent().getSerializableExtra("paper");
        if (paperInfoBean == null) {
            ToastUtil.toastBottom("获取信息失败");
            return;
        }
        init();
        //判断加密状态（更新加密状态）
        mPresenter.getPwdStatus(paperInfoBean.getPaperID());
    }

    //初始化
    private void init() {
        tvTitle.setText(paperInfoBean.getPaperTitle());
        infoTextAdapter = new InfoTextAdapter(this, getInfoList(paperInfoBean));
        rlvInfo.setLayoutManager(new LinearLayoutManager(this));
        rlvInfo.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 20), IUtil.dip2px(this, 5)));
        rlvInfo.setAdapter(infoTextAdapter);
        //点击了作者
        infoTextAdapter.setOnItemClickListener(() -> {
            Intent intent = new Intent(this, AuthorActivity.class);
            intent.putExtra("authorId", paperInfoBean.getAuthorUserID());
            startActivity(intent);
        });

        // The presenter turns the paper into a type number, and PaperMenuAdapter uses it to pick
        // its entries; callback code 3 feeds it again to rebuild the menu.
        int paperType = mPresenter.getPaperType(paperInfoBean);
        paperMenuAdapter = new PaperMenuAdapter(this, paperType);
        //类型为5的条目占满一行
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        // With 5 columns, a view type 5 item spans all 5 and so fills a row by itself, while other
        // items take 1 span each, giving five per row.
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
        rlvMenu.addItemDecoration(new PaperMenuItemDecoration(IUtil.dip2px(this, 20)));
        rlvMenu.setAdapter(paperMenuAdapter);
        //点击了菜单
        paperMenuAdapter.setOnItemMenuListener((position, bean) -> {
            Timber.tag("点击-->").i(bean.getTitle());
            // Entries whose resource id is -1 are ignored; the null check keeps clicks from acting
            // on a paper that never loaded.
            if (bean.getResourceId() == -1) {
                return;
            }
            if (paperInfoBean == null) {
                return;
            }
            onClickMenu(bean.getTitle());
        });
    }

    //点击了菜单
    private void onClickMenu(String title) {
        // Dispatches on the entry's display text, so these case labels must match the titles the
        // menu adapter produces exactly; any other title does nothing.
        switch (title) {
            case "新增试题":
                mPresenter.startAddTest(this, paperInfoBean.getPaperID());
                break;
            case "修改试题":
                // Editing, practice, exam and question-type settings all need at least one
                // question, so a paper with testNum 0 only gets a toast.
                if (paperInfoBean.getTestNum() == 0) {
                    ToastUtil.toastBottom("该试卷暂无试题，请先添加试题");
                    return;
                }
                mPresenter.startEditTest(this, paperInfoBean.getPaperID());
                break;
            // Paid-access flow, shared by the three practice entries: if isPayPass allows it the
            // web page opens at once; otherwise isBoughtPaper is called with a request code (1001
            // here), and callbackResult opens the page under the same code.
            case "顺序练习":
                if (paperInfoBean.getTestNum() == 0) {
                    ToastUtil.toastBottom("该试卷暂无试题，请先添加试题");
                    return;
                }
                //判断付费状态
                if (mPresenter.isPayPass(paperInfoBean)) {
                    mPresenter.startTestWeb(this, paperInfoBean, "&&fromUrl=chapterMenu.html");
                } else {
                    //判断是否购买了
                    mPresenter.isBoughtPaper(paperInfoBean.getPaperID(), 1001);
                }
                break;
            // Same flow as sequential practice, but using request code 1003 and the simulated-exam
            // page.
            case "模拟考试":
                if (paperInfoBean.getTestNum() == 0) {
                    ToastUtil.toastBottom("该试卷暂无试题，请先添加试题");
                    return;
                }
                //判断付费状态
                if (mPresenter.isPayPass(paperInfoBean)) {
                    mPresenter.startTestWeb(this, paperInfoBean, "&&fromUrl=simulatedExam.html");
                } else {
                    mPresenter.isBoughtPaper(paperInfoBean.getPaperID(), 1003);
                }
                break;
            // Same flow again, with request code 1002 and the random-exam page.
            case "随机练习":
                if (paperInfoBean.getTestNum() == 0) {
                    ToastUtil.toastBottom("该试卷暂无试题，请先添加试题");
                    return;
                }
                //判断付费状态
                if (mPresenter.isPayPass(paperInfoBean)) {
                    mPresenter.startTestWeb(this, paperInfoBean, "&&fromUrl=randomExam.html");
                } else {
                    mPresenter.isBoughtPaper(paperInfoBean.getPaperID(), 1002);
                }
                break;
            case "拍照录题":
                mPresenter.onAddTestByOcr(this, paperInfoBean.getPaperID());
                break;
            case "删除试卷":
            case "取消收藏":
                onDelPaper(title);
                break;
            case "修改名称":
                onRenamePaper();
                break;
            case "题型设置":
                if (paperInfoBean.getTestNum() == 0) {
                    ToastUtil.toastBottom("该试卷暂无试题，请先添加试题");
                    return;
                }
                mPresenter.onQuestionTypeSettings(this, paperInfoBean.getPaperID());
                break;
            case "分享设置":
                mPresenter.onShareSettings(this, paperInfoBean);
                break;
            case "转移文件夹":
                mPresenter.onMoveFolder(this, paperInfoBean);
                break;
            case "复制试卷":
                // isCopyPass also reads tp from callback code 1; a copy is titled with "复制" in
                // front of the current title and passes along the collection user ID.
                if (mPresenter.isCopyPass(paperInfoBean, tp)) {
                    mPresenter.copyPaper(paperInfoBean.getPaperID(), paperInfoBean.getCollectionUserID(),
                            "复制".concat(paperInfoBean.getPaperTitle()));
                }
                break;
            case "离线做题"://离线做题
                startActivity(new Intent(this, OfflinePaperActivity.class));
                break;
            case "购买试卷"://购买试卷
                Intent intent = new Intent(this, PaperPayActivity.class);
                intent.putExtra("paperId", paperInfoBean.getPaperID());
                intent.putExtra("title", paperInfoBean.getPaperTitle());
                startActivity(intent);
                break;
            default:
        }
    }

    //分享
    @Override
    protected void onActivityToolbarRight() {
        // Bottom sheet for sharing: the in-station button closes it and opens the phone-number
        // dialog, while the outside button asks the presenter for share info that callback code 5
        // turns into the share UI.
        new BaseDialogFragment()
                .setLayoutId(R.layout.layout_share_menu)
                .setGravity(Gravity.BOTTOM)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutCancel(true)
                .setConvertListener((holder, dialog) -> {
                    //站内分享
                    holder.setOnClickListener(R.id.btn_share_station, v -> {
                        dialog.dismiss();
                        onShareInStation();
                    });
                    //站外分享
                    holder.setOnClickListener(R.id.btn_share_outside, v -> {
                        //请求分享
                        mPresenter.sharePaper(paperInfoBean.getPaperID());
                        dialog.dismiss();
                        // The loading view shown here is hidden by callback code 5 on success or
                        // by onError with code 5 on failure.
                        showLoading("加载中");
                    });
                }).show(getSupportFragmentManager());
    }

    //删除试卷
    private void onDelPaper(String title) {
        // Shared by the delete and cancel-collection entries; the title is built into the prompt,
        // e.g. "确定" + "删除试卷" + "？".
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.setText(R.id.tv_content, "确定".concat(title).concat("？"));
                        holder.setOnClickListener(R.id.btn_confirm, v -> {
                            // Confirm leaves the dialog open and passes the paid flag along with
                            // the ID; the callbackResult branches that dismiss editDialog are what
                            // close it.
                            mPresenter.delPaper(paperInfoBean.getPaperID(), paperInfoBean.getPayPaper());
                        });
                        holder.setOnClickListener(R.id.btn_cancel, v -> {
                            dialog.dismiss();
                        });
                    }
                }).show(getSupportFragmentManager());
    }

    //修改试卷名称
    private void onRenamePaper() {
        // Reuses the generic edit dialog layout, hiding its content text and relabelling it for a
        // new title.
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.getView(R.id.tv_content).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, "修改试卷名称");
                        holder.setButtonText(R.id.btn_next, "确定");
                        EditText editText = holder.getView(R.id.et_content);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setHint("请输入试卷名称");
                        //确定
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            // Input is trimmed first, so "  Math  " is checked as "Math"; it must
                            // be non-empty and differ from the current title before the length and
                            // character checks run.
                            String title = editText.getText().toString().trim();
                            if (title.length() == 0 || title.equals(paperInfoBean.getPaperTitle())) {
                                ToastUtil.toastBottom("请输入新的试卷名称");
                                return;
                            }
                            // Over 15 characters is rejected, so a 16-character title gets this
                            // toast and no request is sent.
                            if (title.length() > 15) {
                                ToastUtil.toastBottom("字数限制15个字符");
                                return;
                            }
                            if (!IUtil.isRightfulTitle(title)) {
                                ToastUtil.toastBottom("不能包含特殊字符");
                                return;
                            }
                            mPresenter.renamePaper(paperInfoBean.getPaperID(), title);
                        });
                        //关闭
                        holder.setOnClickListener(R.id.iv_close, v -> {
                            dialog.dismiss();
                        });
                    }
                }).show(getSupportFragmentManager());
    }

    //站内分享
    private void onShareInStation() {
        // Same edit dialog layout as renaming, used here to collect a phone number; only empty
        // input is rejected before the request.
        editDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.getView(R.id.tv_content).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, "站内分享");
                        holder.setButtonText(R.id.btn_next, "确定");
                        EditText editText = holder.getView(R.id.et_content);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setHint("请输入手机号");
                        //确定
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            String phone = editText.getText().toString().trim();
                            if (phone.length() == 0) {
                                ToastUtil.toastBottom("请输入手机号");
                                return;
                            }
                            // The dialog stays open until callback code 4 dismisses it through
                            // editDialog and toasts success.
                            mPresenter.shareByPhone(paperInfoBean.getPaperID(), phone);
                        });
                        //关闭
                        holder.setOnClickListener(R.id.iv_close, v -> {
                            dialog.dismiss();
                        });
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void callbackResult(int code, Object obj) {
        super.callbackResult(code, obj);
        // Result codes come from the presenter requests; 1001 to 1003 match the request codes
        // passed to isBoughtPaper by the practice entries.
        switch (code) {
            case 1:
                // Stored for the copy check; this is the field, unlike the local tp in case 1001.
                tp = (int) obj;
                break;
            case 3://获取试卷信息
                if (obj != null) {
                    // Replaces the whole bean, then rebuilds the title, info rows and menu
                    // entries, and posts "text_bank" so other screens refresh.
                    paperInfoBean = (PaperInfoBean) obj;
                    tvTitle.setText(paperInfoBean.getPaperTitle());
                    //当前作者为自己
                    paperInfoBean.setAuthorUserID(MmkvUtil.getInstance().getUserId());
                    infoTextAdapter.refreshList(getInfoList(paperInfoBean));
                    paperMenuAdapter.refreshList(mPresenter.getPaperType(paperInfoBean));
                    //发送消息更新
                    EventBus.getDefault().post(new MessageEvent("text_bank"));
                }
                break;
            case 4://站内分享
                //关闭分享
                if (editDialog != null) {
                    editDialog.dismiss();
                }
                ToastUtil.toastBottom("分享成功");
                break;
            case 5://站外分享
                hideLoading();
                PaperShareInfoBean shareInfoBean = (PaperShareInfoBean) obj;
                if (shareInfoBean != null) {
                    onSharePaper(shareInfoBean);
                }
                break;
            case 6:
                if (obj != null) {
                    // The local variable shadows the field, which is why the updates below use
                    // this.paperInfoBean; only the listed fields are copied, so the author ID,
                    // paid flag and others keep their old values.
                    PaperInfoBean paperInfoBean = (PaperInfoBean) obj;
                    //更新标题
                    tvTitle.setText(paperInfoBean.getPaperTitle());
                    //重新赋值
                    this.paperInfoBean.setPaperTitle(paperInfoBean.getPaperTitle());
                    this.paperInfoBean.setTestNum(paperInfoBean.getTestNum());
                    this.paperInfoBean.setOperateTime(paperInfoBean.getOperateTime());
                    this.paperInfoBean.setFolderID(paperInfoBean.getFolderID());
                    this.paperInfoBean.setAnswerCount(paperInfoBean.getAnswerCount());
                    this.paperInfoBean.setIsShare(paperInfoBean.getIsShare());
                    this.paperInfoBean.setIsPrivate(paperInfoBean.getIsPrivate());
                    this.paperInfoBean.setIsAllowCopy(paperInfoBean.getIsAllowCopy());
                    this.paperInfoBean.setCopyStatus(paperInfoBean.getCopyStatus());
                    //更新列表信息
                    infoTextAdapter.refreshList(getInfoList(this.paperInfoBean));
                    //通知题库更新
                    EventBus.getDefault().post(new MessageEvent("text_bank"));
                }
                break;
            // Dismisses the last dialog, notifies the question bank, then reloads this paper from
            // the server so the screen shows the change.
            case 7:
                if (editDialog != null) {
                    editDialog.dismiss();
                }
                ToastUtil.toastBottom("操作成功");
                //发送消息更新
                EventBus.getDefault().post(new MessageEvent("text_bank"));
                //更新信息
                mPresenter.getPaperInfoById(paperInfoBean.getPaperID());
                break;
            // Both codes end this screen after dismissing the dialog and posting "text_bank".
            case 2:
            case 2001:
                if (editDialog != null) {
                    editDialog.dismiss();
                }
                ToastUtil.toastBottom("操作成功");
                //发送消息更新
                EventBus.getDefault().post(new MessageEvent("text_bank"));
                finish();
                break;
            case 1001://顺序练习
                int tp = (int) obj;
                // A result of 1 opens the chapter menu page; any other value, e.g. 0, still opens
                // the preview page instead of refusing like random practice and exams.
                String url = tp == 1 ? "&&fromUrl=chapterMenu.html" : "&&fromUrl=previewTest.html";
                mPresenter.startTestWeb(this, paperInfoBean, url);
                break;
            case 1002://随机练习
                // Only a result of 1 opens the page; anything else just shows the purchase-needed
                // toast.
                if ((int) obj == 1) {
                    mPresenter.startTestWeb(this, paperInfoBean, "&&fromUrl=randomExam.html");
                } else {
                    ToastUtil.toastBottom("付费试卷需购买才能使用此功能");
                }
                break;
            case 1003://模拟考试
                if ((int) obj == 1) {
                    mPresenter.startTestWeb(this, paperInfoBean, "&&fromUrl=simulatedExam.html");
                } else {
                    ToastUtil.toastBottom("付费试卷需购买才能使用此功能");
                }
                break;
        }
    }

    @Override
    public void onError(int code, Throwable e) {
        super.onError(code, e);
        // Only the out-of-station share request shows a loading view, so only its error code 5
        // hides it here.
        if (code == 5) {
            hideLoading();
        }
    }

    @Override
    public void onActivityMessageEvent(MessageEvent message) {
        // Other screens post "paper_info" to make this one reload the paper from the server.
        if (message.getMessage().equals("paper_info")) {
            //刷新试卷信息
            mPresenter.getPaperInfoById(paperInfoBean.getPaperID());
        }
    }

    //文件夹移动
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveFolderBeanEvent(MoveFolderBean moveFolderBean) {
        // Reloads only when the event names a different folder than the paper's current one, so
        // moving a paper to the folder it is already in sends no request.
        if (paperInfoBean.getFolderID() != moveFolderBean.getFolderId()) {
            //刷新试卷信息
            mPresenter.getPaperInfoById(paperInfoBean.getPaperID());
        }
    }

    //分享试卷
    private void onSharePaper(PaperShareInfoBean shareInfoBean) {
        OnekeyShare oks = new OnekeyShare();
        // The link is built by replacing the {paperID} and {userID} placeholders with the IDs from
        // the share info.
        String shareUrl = "https://papers.example/shareNew/html/index.html?paperID={paperID}&&userID={userID}"
                .replace("{paperID}", String.valueOf(shareInfoBean.getPaperID()))
                .replace("{userID}", String.valueOf(shareInfoBean.getShareUserID()));
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //二维码图片
        oks.setImageUrl("https://papers.example/" + shareInfoBean.getQrcode());

        oks.setShareContentCustomizeCallback((platform, paramsToShare) -> {
            // Default share type for every platform; the WeChat branch below overrides it with 11
            // and fills the title, text, link and mini-program fields.
            paramsToShare.setShareType(2);
            // url仅在微信（包括好友和朋友圈）中使用
            if (Wechat.NAME.equals(platform.getName())) {
                // title标题，微信、QQ和QQ空间等平台使用
                paramsToShare.setTitle(shareInfoBean.getPaperTitle());
                //分享文本
                paramsToShare.setText(shareInfoBean.getDescription());
                //此为网页地址
                paramsToShare.setUrl(shareUrl);
                //分享图片
                paramsToShare.setImageUrl(IUtil.getPaperShareImg());
                //分享小程序
                paramsToShare.setShareType(11);
                //小程序版本类型
                paramsToShare.setWxMiniProgramType(2);
                //待分享小程序的原始id（在微信公众平台--小程序--设置--基本设置--帐号信息 可查看原始ID）
                paramsToShare.setWxUserName("YOUR_WX_MINIPROGRAM_ID");
                paramsToShare.setWxWithShareTicket(false);
                //小程序页面路径
                paramsToShare.setWxPath("pages/share/share?from=1" + "&" + "paperID=" + shareInfoBean.getPaperID() +
                        "&" + "shareUserID=" + shareInfoBean.getShareUserID());
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    //信息列表
    private List<AbaseBean> getInfoList(PaperInfoBean paperInfoBean) {
        // For a paper that is not collected (isCollect 0) the author is the paper's userName; for
        // a collected one it is the original author's name, or "游客" when that is null.
        List<AbaseBean> list = new ArrayList<>();
        //收藏的试卷显示原作者（作者有可能是游客）
        String authorName = (paperInfoBean.getIsCollect() == 0) ?
                paperInfoBean.getUserName() : (paperInfoBean.getAuthorUserName() != null) ? paperInfoBean.getAuthorUserName() : "游客";
        //作者
        list.add(new AbaseBean(getResources().getString(R.string.str_author), authorName, 0));
        //试题量
        list.add(new AbaseBean(getResources().getString(R.string.str_paper_num), String.valueOf(paperInfoBean.getTestNum()), 0));
        //收藏量
        list.add(new AbaseBean(getResources().getString(R.string.str_collect_num), String.valueOf(paperInfoBean.getCollectCount()), 0));
        //做题量
        list.add(new AbaseBean(getResources().getString(R.string.str_do_num), String.valueOf(paperInfoBean.getReplyCount()), 0));
        //id
        list.add(new AbaseBean(getResources().getString(R.string.str_paper_id), String.valueOf(paperInfoBean.getSearchPaperID()), 0));
        //更新时间
        list.add(new AbaseBean(getResources().getString(R.string.str_paper_update), DateUtil.getCstTime(paperInfoBean.getOperateTime(), "yyyy/MM/dd HH:mm"), 0));
        //付费试卷
        if (paperInfoBean.getPayPaper() == 1) {
            //销量
            list.add(new AbaseBean(getResources().getString(R.string.str_buyCount), String.valueOf(paperInfoBean.getBuyCount()), 0));
            //价格
            list.add(new AbaseBean(getResources().getString(R.string.str_price), IUtil.getFloatPrice(paperInfoBean.getPrice()), 0));
        }
        // Returns six rows, or eight when payPaper is 1, since sales count and price are added
        // only for paid papers.
        return list;
    }

    @Override
    public PaperPresenter createPresenter() {
        // mPresenter in the base class comes from here, so presenter callbacks reach
        // callbackResult and onError of this activity.
        return new PaperPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_homepage;
    }
}
