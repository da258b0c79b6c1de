/*
 * Lets the user reorder and rename the question types of one paper, then save them. It loads the
 * list for the paperId extra through the presenter, and callbackResult with code 1001 stores it in
 * the shared list field. The move and edit listeners change that list in place before refreshing
 * the adapter. Saving needs VIP status and names that pass IUtil.isRightfulTitle, and then sends
 * the whole list as JSON. Code 1002 confirms the save and closes the screen.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperQuestionTypeBean;
import com.example.android_ksbao_stsq.mvp.adapter.PaperQuestionTypeAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperSettingsPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

public class PaperQuestionTypeActivity extends BaseActivity<PaperSettingsPresenter> {
  @BindView(R.id.rlv_question_type)
  RecyclerView rlvQuestionType;
  @BindView(R.id.btn_save)
  Button btnSave;

  private PaperQuestionTypeAdapter questionTypeAdapter;
  /**
   * Null until the 1001 callback arrives. The adapter listeners index into it directly.
   */
  private List<PaperQuestionTypeBean> list;
  private int paperId;

  @Override
  public void initView() {
    setToolbarTitle("题型设置");
    hideToolRight(true);
    paperId = getIntent().getIntExtra("paperId", 0);
    btnSave.setOnClickListener(v -> onSaveConfig());

    questionTypeAdapter = new PaperQuestionTypeAdapter(this);
    rlvQuestionType.setLayoutManager(new LinearLayoutManager(this));
    rlvQuestionType.setAdapter(questionTypeAdapter);
    questionTypeAdapter.setOnItemMoveListener(new PaperQuestionTypeAdapter.OnItemMoveListener() {
      @Override
      public void onMoveUp(int position) {
        PaperQuestionTypeBean bean1 = list.get(position);
        PaperQuestionTypeBean bean2 = list.get(position - 1);
        // The higher index is removed first so that position - 1 still points at the same item.
        // For [A,B,C] and position 2, removing index 2 and then 1 leaves [A], and adding C at 1
        // and B at 2 gives [A,C,B].
        list.remove(position);
        list.remove(position - 1);
        list.add(position - 1, bean1);
        list.add(position, bean2);
        questionTypeAdapter.refreshList(list);
      }

      @Override
      public void onMoveDown(int position) {
        // The last item has no successor, so moving it down is ignored.
        if (position != list.size() - 1) {
          PaperQuestionTypeBean bean1 = list.get(position);
          PaperQuestionTypeBean bean2 = list.get(position + 1);
          // Again the higher index goes first. For [A,B,C] and position 0, removing index 1 and
          // then 0 leaves [C], and adding B at 0 and A at 1 gives [B,A,C].
          list.remove(position + 1);
          list.remove(position);
          list.add(position, bean2);
          list.add(position + 1, bean1);
          questionTypeAdapter.refreshList(list);
        }
      }
    });
    questionTypeAdapter.setOnEditListener(new PaperQuestionTypeAdapter.OnEditListener() {
      @Override
      public void onItemEdit(int position, String title) {
        PaperQuestionTypeBean bean = list.get(position);
        // The bean is changed in place, and removing it and adding it back at the same index
        // leaves the order unchanged. The adapter is not refreshed here.
        bean.setStyleCNameSet(title);
        list.remove(position);
        list.add(position, bean);
      }
    });

    mPresenter.getQuestionTypeList(paperId);
  }

  private void onSaveConfig() {
    if (!MmkvUtil.getInstance().isVip()) {
      IUtil.showVipDialog(this);
    } else {
      // An unloaded or empty list sends nothing and shows no message.
      if (list != null && list.size() != 0) {
        for (PaperQuestionTypeBean b : list) {
          // A single invalid name stops the whole save with a toast, and nothing is sent.
          if (!IUtil.isRightfulTitle(b.getStyleCNameSet())) {
            ToastUtil.toastBottom("题型名称不允许有特殊字符");
            return;
          }
        }
        Timber.tag("-->保存题型").i(new Gson().toJson(list));
        mPresenter.saveQuestionType(paperId, new Gson().toJson(list));
      }
    }
  }

  @Override
  public void callbackResult(int requestCode, Object obj) {
    super.callbackResult(requestCode, obj);
    if (requestCode == 1001) {
      list = (List<PaperQuestionTypeBean>) obj;
      questionTypeAdapter.refreshList(list);
    }else if (requestCode == 1002){
      ToastUtil.toastBottom("保存成功");
      finish();
    }
  }

  @Override
  public PaperSettingsPresenter createPresenter() {
    return new PaperSettingsPresenter(this);
  }

  @Override
  public int createLayoutId() {
    return R.layout.activity_paper_question_type;
  }
}
