/*
 * Builds share paths for mini-program pages and lets the user copy them. Tapping one of the four
 * list rows does one of two things. For papers, exams and applications it asks the presenter for a
 * list, which comes back through callbackResult and opens a picker dialog. For the personal page
 * it builds the path at once. Picking an exam or application entry shows its path immediately.
 * Picking a paper stores the path and tip on the presenter and calls getPaperShare, and the stored
 * text is shown only when result type 4 arrives.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.IntStringBean;
import com.example.android_ksbao_stsq.mvp.adapter.WxToolsAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.WxToolsPresenter;
import com.example.android_ksbao_stsq.mvp.view.MyListDialog;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.List;

public class WxToolsActivity extends BaseActivity<WxToolsPresenter> {

    @BindView(R.id.tv_path)
    TextView tvPath;

    /**
     * Request type codes passed to requestNetwork and matched again in callbackResult and
     * showListDialog; the paper-share request uses the bare literal 4 instead.
     */
    private static final int PAPER = 1;
    private static final int EXAM = 2;
    private static final int APPLY = 3;

    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.tv_path_tip)
    TextView tvTip;
    @BindView(R.id.rlv_tools)
    RecyclerView rlvTools;


    @Override
    public void initView() {
        setToolbarTitle("公众号链接生成工具");
        hideToolRight(true);
        initList();
    }

    private void initList() {
        WxToolsAdapter adapter = new WxToolsAdapter(this);
        rlvTools.setLayoutManager(new LinearLayoutManager(this));
        rlvTools.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 20.0F), IUtil.dip2px(this, 20.0F)));
        rlvTools.setAdapter(adapter);
        // The row position, not the bean, picks the action, so this switch relies on the adapter
        // keeping the order paper, exam, application, personal page; any other position does
        // nothing.
        adapter.setOnItemClickListener((position, bean) -> {
            // Drops a tap that comes too soon after the previous one, so a double tap starts at
            // most one request.
            if (IUtil.isQuickClick()) return;
            switch (position) {
                case 0:
                    mPresenter.requestNetwork(PAPER, null);
                    break;
                case 1:
                    mPresenter.requestNetwork(EXAM, null);
                    break;
                case 2:
                    mPresenter.requestNetwork(APPLY, null);
                    break;
                case 3:
                    // Example: with user id 42 the shown path is
                    // pages/authorIndex/authorIndex?from=1&shareUserID=42.
                    showPathText("pages/authorIndex/authorIndex".concat("?from=1&shareUserID=").concat(String.valueOf(MmkvUtil.getInstance().getUserId())), "个人主页链接已生成！");
                    break;
            }
        });
    }

    @Override
    public void callbackResult(int type, Object obj) {
        // The base handling runs first, before the result is turned into a dialog or text.
        super.callbackResult(type, obj);
        switch (type) {
            case PAPER:
                // Unchecked cast: the presenter must deliver a List<IntStringBean> for each of
                // these three types.
                showListDialog((List<IntStringBean>) obj, PAPER);
                break;
            case EXAM:
                showListDialog((List<IntStringBean>) obj, EXAM);
                break;
            case APPLY:
                showListDialog((List<IntStringBean>) obj, APPLY);
                break;
            case 4:
                // paper share request finished, show the prepared path and tip
                showPathText(mPresenter.getShowPath(), mPresenter.getShowTip());
                break;
        }
    }

    @Override
    public void onError(int type, Throwable throwable) {
        // A failed paper-share request only toasts and skips the base error handling, and the path
        // already stored in the presenter stays hidden.
        if (type == 4) {
            ToastUtil.toastCenter("生成失败，再试一次");
            return;
        }
        super.onError(type, throwable);
    }

    private void showListDialog(List<IntStringBean> list, int type) {
        // Any type other than PAPER or EXAM falls through to the application texts, here and in
        // the lambda below.
        String title = type == PAPER ? "请选择试卷" : (type == EXAM ? "请选择考试" : "请选择报名");
        String tip = type == PAPER ? "您暂无可选择的试卷" : (type == EXAM ? "您暂无可选择的考试" : "您暂无可选择的报名");
        MyListDialog dialog = new MyListDialog(this, list);
        dialog.setTitle(title);
        dialog.setTip(tip);
        dialog.setOnDialogClickListener(bean -> {
            String createdTip = type == PAPER ? "试卷链接已生成！" : (type == EXAM ? "考试链接已生成！" : "报名链接已生成！");
            String path = type == PAPER ? "pages/share/share" : (type == EXAM ? "pages/ShareExamVC/shareexamvc" : "pages/ShareExamApplyVC/shareexamapplyvipcompany");
            // Exam and application paths both use examID; only papers use paperID.
            String key = type == PAPER ? "?paperID=" : "?examID=";
            String showTip = "“".concat(bean.getTitle()).concat("”").concat(createdTip);
            // Example: an exam bean with id 7 and user id 42 gives
            // pages/ShareExamVC/shareexamvc?examID=7&shareUserID=42&from=1.
            String showPath = path.concat(key).concat(String.valueOf(bean.getId())).concat("&shareUserID=").concat(String.valueOf(MmkvUtil.getInstance().getUserId())).concat("&from=1");
            dialog.dismiss();
            // For papers the text waits in the presenter until getPaperShare answers, so it
            // appears only on success via callbackResult type 4.
            if (type == PAPER) {
                mPresenter.setShowPath(showPath);
                mPresenter.setShowTip(showTip);
                mPresenter.getPaperShare(bean.getId());
            } else {
                showPathText(showPath, showTip);
            }
        });
        dialog.show();
    }

    private void showPathText(String path, String tip) {
        tvPath.setText(path);
        tvTip.setText(tip);
        // Tip and delete icon become visible together; the delete click hides both again.
        tvTip.setVisibility(View.VISIBLE);
        iv_del.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_copy_path, R.id.iv_banner, R.id.iv_del})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_copy_path:
                // Trimming makes a whitespace-only path count as empty, which shows a toast
                // instead of copying.
                if (tvPath.getText().toString().trim().length() == 0) {
                    ToastUtil.toastCenter("请先选择链接");
                } else {
                    IUtil.setCopy(this, tvPath.getText().toString().trim());
                }
                break;
            case R.id.iv_banner:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://api.example/guide/miniprogramShareLink/index.html");
                startActivity(intent);
                break;
            case R.id.iv_del:
                tvPath.setText("");
                tvTip.setText("");
                // The tip goes INVISIBLE and keeps its space, while the delete icon goes GONE.
                tvTip.setVisibility(View.INVISIBLE);
                iv_del.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public WxToolsPresenter createPresenter() {
        return new WxToolsPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_wx_tools;
    }
}
