/*
 * Lets the user pick up to five papers as the exam's range. Request 2 loads the paper list, and
 * callbackResult re-checks papers already held in ExamDataUtil's selector list. Taps toggle a
 * paper between list and selectorList, with a stricter limit for non-VIP users. Both the back key
 * and the confirm button store selectorList in ExamDataUtil and return RESULT_OK, so leaving
 * always keeps the current choice.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.ExamPaperBean;
import com.example.android_ksbao_stsq.mvp.adapter.ExamPaperAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ExamPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExamPaperActivity extends BaseActivity<ExamPresenter> {

    @BindView(R.id.rlv_exam_paper)
    RecyclerView rlvExamPaper;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private ExamPaperAdapter examPaperAdapter;
    /**
     * Full paper list from the last api 2 result; it is null until that result arrives, and click
     * handlers index into it by adapter position.
     */
    private List<ExamPaperBean> list;
    /**
     * Papers currently chosen; they are matched to list entries only by paperID, not by object
     * identity.
     */
    private List<ExamPaperBean> selectorList;

    @Override
    public void initView() {
        setToolbarTitle("选择考试范围");
        hideToolRight(true);
        selectorList = new ArrayList<>();
        examPaperAdapter = new ExamPaperAdapter(this);
        rlvExamPaper.setLayoutManager(new LinearLayoutManager(this));
        rlvExamPaper.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this,5.0F)));
        rlvExamPaper.setAdapter(examPaperAdapter);
        examPaperAdapter.setOnItemClickListener(new ExamPaperAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, ExamPaperBean item) {
                // 选择试卷
                onSelectorPaper(index,item);
            }
        });
        mPresenter.requestNetwork(2,null);
    }

    /**
     * index must be the paper's position in list, because the check flag is written back there
     * before the adapter is refreshed.
     */
    private void onSelectorPaper(int index, ExamPaperBean item) {
        if (item.isCheck()) {
            // 移除已经选定的试卷
            onMoveSelector(item.getPaperID());
            // 将原始list中对应的item取消勾选
            list.get(index).setCheck(false);
            examPaperAdapter.refreshList(list);
        } else {
            // 不是VIP只能选择两张
            if (!MmkvUtil.getInstance().isVip() && selectorList.size() > 1) {
                IUtil.showVipDialog(this,"仅会员可以选择多张试卷");
                return;
            }
            // 最多选择5张
            if ((selectorList.size() + 1) > 5 ) {
                ToastUtil.toastBottom("最多支持5张试卷");
                return;
            }
            // 新增到集合中
            if (!item.isCheck()) {
                item.setCheck(true);
                // 将原始list中对应的item也更新了
                list.get(index).setCheck(true);
                selectorList.add(item);
                examPaperAdapter.refreshList(list);
            }
        }

    }
    /**
     * Removes the selected entries whose paperID matches; list check flags are not touched here.
     */
    private void onMoveSelector(int paperID) {
        for (int i = 0; i < selectorList.size(); i++) {
            if (selectorList.get(i).getPaperID() == paperID) {
                selectorList.remove(i);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel the picker; it saves the selection just as confirm does.
        onBack();
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClick(View view) {
        onBack();
    }

    private void onBack() {
        Timber.tag("-->考试范围").i(new Gson().toJson(selectorList));
        // The selection is handed over through ExamDataUtil; the result intent carries no data.
        ExamDataUtil.getInstance().setSelectorList(selectorList);
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public void callbackResult(int api, Object object) {
        super.callbackResult(api, object);
        if (api == 2) {
            list = (List<ExamPaperBean>) object;
            // 清空上次选择的数据(只要ExamDataUtil中存在的数据,恢复为勾选状态)
            selectorList.clear();
            selectorList.addAll(ExamDataUtil.getInstance().getSelectorList());
            for (int i = 0; i < selectorList.size(); i++) {
                for (ExamPaperBean bean : list) {
                    if (bean.getPaperID() == selectorList.get(i).getPaperID()) {
                        bean.setCheck(true);
                    }
                }

            }
            examPaperAdapter.refreshList(list);
            // The confirm button is shown only when at least one paper exists.
            btnConfirm.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public ExamPresenter createPresenter() {
        return new ExamPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_paper;
    }
}
