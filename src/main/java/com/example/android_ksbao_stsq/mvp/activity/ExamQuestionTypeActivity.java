/*
 * Lets a VIP user reorder exam question types and save the order. initView creates an empty list
 * and adapter, then sends request 4 only for VIP users; others get the VIP dialog and keep an
 * empty, unsaveable list. Up and down taps swap neighbours in list, save sends the list as JSON
 * through updateQuestionType, and api 5 closes the screen after a toast.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.ExamQuestionTypeBean;
import com.example.android_ksbao_stsq.mvp.adapter.ExamQuestionTypeAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ExamHomepagePresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionTypeActivity extends BaseActivity<ExamHomepagePresenter> {

    @BindView(R.id.rlv_exam_question_type)
    RecyclerView rlvExamQuestionType;
    @BindView(R.id.btn_save)
    Button btnSave;


    private ExamQuestionTypeAdapter examQuestionTypeAdapter;
    /**
     * Starts empty; the api 4 result replaces it with the presenter's list, and every later move
     * and save uses that list.
     */
    private List<ExamQuestionTypeBean> list;
    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle("题型设置");
        init();
        if (MmkvUtil.getInstance().isVip()) {
            mPresenter.requestNetwork(4,null);
        } else {
            showVipDialog();
        }
    }

    private void showVipDialog() {
        IUtil.showVipDialog(this);
    }

    private void init() {
        list = new ArrayList<>();
        // The list is always empty here, so save starts hidden until api 4 brings data.
        btnSave.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        examQuestionTypeAdapter = new ExamQuestionTypeAdapter(this,list);
        rlvExamQuestionType.setLayoutManager(new LinearLayoutManager(this));
        rlvExamQuestionType.setAdapter(examQuestionTypeAdapter);
        examQuestionTypeAdapter.setOnItemMoveListener(new ExamQuestionTypeAdapter.OnItemMoveListener() {
            @Override
            public void onMoveUp(int position) {
                // The first item cannot move up.
                if (position == 0) return;
                ExamQuestionTypeBean preBean = list.get(position - 1);
                ExamQuestionTypeBean curBean = list.get(position);
                // The higher index is removed first so the lower index still points at the same
                // element. For position 2, items 2 and 1 are removed, then the former item 2 is
                // inserted at 1 and the former item 1 at 2.
                list.remove(position);
                list.remove(position - 1);
                list.add(position - 1, curBean);
                list.add(position, preBean);
                examQuestionTypeAdapter.refreshList(list);
            }

            @Override
            public void onMoveDown(int position) {
                // The last item cannot move down; an empty list never shows rows, so this is not
                // reached with size 0.
                if (position == list.size() - 1) return;
                ExamQuestionTypeBean nextBean = list.get(position + 1);
                ExamQuestionTypeBean curBean = list.get(position);
                // Again the higher index goes first, then nextBean is inserted at position and
                // curBean after it, swapping the pair.
                list.remove(position + 1);
                list.remove(position);
                list.add(position, nextBean);
                list.add(position + 1, curBean);
                examQuestionTypeAdapter.refreshList(list);
            }
        });
    }

    @OnClick({R.id.btn_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                Gson gson = new Gson();
                // Gson writes the beans in their current list order, which is the order the user
                // arranged.
                String jsonArray = gson.toJson(list);
                mPresenter.updateQuestionType(jsonArray);
                break;
        }
    }

    @Override
    public void callbackResult(int api, Object object) {
        super.callbackResult(api, object);
        switch (api) {
            case 4:
                // The presenter's list replaces the one the adapter was built with, so it is
                // passed on through refreshList.
                list = (List<ExamQuestionTypeBean>) object;
                btnSave.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                examQuestionTypeAdapter.refreshList(list);
                break;
            // Api 5 answers the save request.
            case 5:
                ToastUtil.toastBottom("保存成功");
                finish();
                break;
        }
    }
    @Override
    public ExamHomepagePresenter createPresenter() {
        return new ExamHomepagePresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_question_type;
    }
}
