/*
 * Lets the user edit the exam settings for the current paper and save them through
 * `ExamConfigPresenter`. `initView` sets up the per-question-type count and score lists and issues
 * request 2. When that request returns with `what` 2, the result is stored as
 * `oldExamConfigDetailBean` and `showDetail` fills the widgets from it. From then on, the radio
 * groups, the cycle switch and the two adapters' edit callbacks write straight into that shared
 * bean and recompute the totals. `onSave` validates the text fields and serializes the per-type
 * entries to JSON for `saveNormalConfig`, and result 2001 closes the activity.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.base.BaseFragment;
import com.example.android_ksbao_stsq.bean.ExamConfigBean;
import com.example.android_ksbao_stsq.bean.ExamConfigNormalBean;
import com.example.android_ksbao_stsq.bean.OldExamConfigDetailBean;
import com.example.android_ksbao_stsq.mvp.adapter.ExamSetNumNormalAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.ExamSetScoreNormalAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ExamConfigPresenter;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExamConfigNormalFragment extends BaseFragment<ExamConfigPresenter> {
  @BindView(R.id.ly_selector_paper)
  LinearLayout lySelectorPaper;
  @BindView(R.id.btn_group_type)
  RadioGroup btnGroupType;
  @BindView(R.id.btn_order)
  RadioButton btnOrder;
  @BindView(R.id.btn_random)
  RadioButton btnRandom;
  @BindView(R.id.tv_all_test_num)
  TextView tvAllTestNum;
  @BindView(R.id.tv_all_test_score)
  TextView tvAllTestScore;
  @BindView(R.id.switch_cycle)
  Switch switchCycle;
  @BindView(R.id.ry_no_cycle)
  RelativeLayout ryNoCycle;
  @BindView(R.id.et_no_cycle_times)
  EditText etNoCycleTimes;
  @BindView(R.id.ry_cycle)
  RelativeLayout ryCycle;
  @BindView(R.id.et_cycle_days)
  EditText etCycleDays;
  @BindView(R.id.et_cycle_times)
  EditText etCycleTimes;
  @BindView(R.id.et_exam_time)
  EditText etExamTime;
  @BindView(R.id.btn_group_number)
  RadioGroup btnGroupNumber;
  @BindView(R.id.btn_less_than)
  RadioButton btnLessThan;
  @BindView(R.id.btn_more_than)
  RadioButton btnMoreThan;
  @BindView(R.id.rlv_set_num)
  RecyclerView rlvSetNum;
  @BindView(R.id.rlv_set_score)
  RecyclerView rlvSetScore;

  /**
   * The adapter that edits question ranges or random counts for each type; its listener can be
   * attached only after `initView` creates it.
   */
  private ExamSetNumNormalAdapter setNumNormalAdapter;
  private ExamSetScoreNormalAdapter setScoreNormalAdapter;
  /**
   * The single mutable model shared by every listener and by `onSave`; it stays null until the
   * presenter delivers result 2.
   */
  private OldExamConfigDetailBean oldExamConfigDetailBean;

  @Override
  public int createLayoutId() {
    return R.layout.fragment_exam_config;
  }

  @Override
  public ExamConfigPresenter createPresenter() {
    return new ExamConfigPresenter(this);
  }

  @Override
  public void initView() {
    hideToolbar(true);
    // The paper is not chosen here; `onSave` takes the paper ID from `ExamDataUtil`'s current exam
    // bean.
    lySelectorPaper.setVisibility(View.GONE);

    setNumNormalAdapter = new ExamSetNumNormalAdapter(mContext);
    rlvSetNum.setLayoutManager(new LinearLayoutManager(mContext));
    rlvSetNum.setAdapter(setNumNormalAdapter);
    setScoreNormalAdapter = new ExamSetScoreNormalAdapter(mContext);
    rlvSetScore.setLayoutManager(new LinearLayoutManager(mContext));
    rlvSetScore.setAdapter(setScoreNormalAdapter);

    // The answer comes back asynchronously through `callbackResult` with `what` 2.
    mPresenter.requestNetwork(2, null);
    // This must run after both adapters exist, because it registers listeners on them.
    initListener();
  }

  private void initListener() {
    // Order mode is stored as `configType` 1 and random mode as 2; `setPaperConfig` then resets
    // each entry whose type no longer matches.
    btnGroupType.setOnCheckedChangeListener((radioGroup, checkedId) -> {
      if (oldExamConfigDetailBean == null) {
        ToastUtil.toastBottom("获取配置信息失败");
        return;
      }
      switch (checkedId) {
        case R.id.btn_order:
          oldExamConfigDetailBean.setConfigType(1);
          break;
        case R.id.btn_random:
          oldExamConfigDetailBean.setConfigType(2);
          break;
      }
      setPaperConfig();
    });
    switchCycle.setOnCheckedChangeListener((compoundButton, isChecked) -> {
      // The visibility swap happens even while the bean is missing, so the UI follows the switch
      // whether or not there is a model to update.
      ryNoCycle.setVisibility(isChecked ? View.GONE : View.VISIBLE);
      ryCycle.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      if (oldExamConfigDetailBean == null) {
        ToastUtil.toastBottom("获取配置信息失败");
        return;
      }
      oldExamConfigDetailBean.setIsCycle(isChecked ? 1 : 0);
    });
    btnGroupNumber.setOnCheckedChangeListener((radioGroup, checkedId) -> {
      if (oldExamConfigDetailBean == null) {
        ToastUtil.toastBottom("获取配置信息失败");
        return;
      }
      // An id other than the two buttons leaves `examerLimit` unchanged.
      switch (checkedId) {
        case R.id.btn_less_than:
          // `showDetail` maps a limit of 15 or less back to this button and anything above 15 to
          // the other one.
          oldExamConfigDetailBean.setExamerLimit(15);
          break;
        case R.id.btn_more_than:
          oldExamConfigDetailBean.setExamerLimit(200);
          break;
      }
    });
    setScoreNormalAdapter.setOnItemEditListener((position, score) -> {
      Timber.tag("-->分数").i(position + "，" + score);
      // Changing a score recomputes the total, which is the sum of `testNumSetup` times
      // `scoreSetup` over all types.
      oldExamConfigDetailBean.getTypeArr().get(position).setScoreSetup(Integer.parseInt(score));
      countExamNumScore();
    });
    setNumNormalAdapter.setOnItemEditListener(new ExamSetNumNormalAdapter.OnItemEditListener() {
      @Override
      public void onEditOrderNum(int position, String beginNum, String endNum, int testNumSetup) {
        Timber.tag("-->顺序题数").i(position + "，beginNum=" + beginNum + "，endNum=" + endNum);
        // A range such as "0" to "10" is stored as 1 to 10, while "0" to "0" keeps 0 as the start.
        if ("0".equals(beginNum) && !beginNum.equals(endNum)) {
          oldExamConfigDetailBean.getTypeArr().get(position).setBeginNo(1);
        } else {
          oldExamConfigDetailBean.getTypeArr().get(position).setBeginNo(Integer.parseInt(beginNum));
        }
        oldExamConfigDetailBean.getTypeArr().get(position).setEndNo(Integer.parseInt(endNum));
        oldExamConfigDetailBean.getTypeArr().get(position).setTestNumSetup(testNumSetup);
        countExamNumScore();
      }

      @Override
      public void onEditRandomNum(int position, String num) {
        Timber.tag("-->随机题数").i(position + "，" + num);
        oldExamConfigDetailBean.getTypeArr().get(position).setRandomNum(Integer.parseInt(num));
        // The random count is also copied into `testNumSetup`, so the totals line counts random
        // questions the same way as ordered ones.
        oldExamConfigDetailBean.getTypeArr().get(position).setTestNumSetup(Integer.parseInt(num));
        countExamNumScore();
      }
    });
  }

  @OnClick({R.id.iv_tip, R.id.btn_save})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_tip:
        // Shows a bottom dialog with the `exam_tip` text; its confirm button only dismisses it.
        new BaseDialogFragment()
            .setLayoutId(R.layout.dialog_one_bottom)
            .setOutCancel(true)
            .setConvertListener((holder, dialog) -> {
              holder.setText(R.id.tv_content, mContext.getResources().getString(R.string.exam_tip));
              holder.setOnClickListener(
                  R.id.btn_confirm, v -> dialog.dismiss());
            })
            .show(((AppCompatActivity) mActivity).getSupportFragmentManager());
        break;
      case R.id.btn_save:
        onSave();
        break;
    }
  }

  @Override
  public void callbackResult(int what, Object obj) {
    super.callbackResult(what, obj);
    // Code 2 means the detail was loaded and 2001 means the save succeeded; any other code is left
    // to the base class.
    switch (what) {
      case 2:
        // The cast assumes that request 2 always returns an `OldExamConfigDetailBean`.
        oldExamConfigDetailBean = (OldExamConfigDetailBean) obj;
        showDetail();
        break;
      case 2001:
        ToastUtil.toastBottom("保存成功");
        mActivity.finish();
        break;
    }
  }

  @Override
  public void onError(int type, Throwable throwable) {
    super.onError(type, throwable);
  }

  private void onSave() {
    if (oldExamConfigDetailBean == null) {
      ToastUtil.toastBottom("获取配置信息失败");
      return;
    }
    Timber.tag("--->配置信息").i(new Gson().toJson(oldExamConfigDetailBean));
    // All three count fields are read, but only the ones for the current cycle mode are validated
    // and sent.
    String cycleTimes = etCycleTimes.getText().toString().trim();
    String cycleDays = etCycleDays.getText().toString().trim();
    String noCycleTimes = etNoCycleTimes.getText().toString().trim();
    int isCycle = oldExamConfigDetailBean.getIsCycle();
    if (isCycle == 1) {
      // The check here enforces only the upper limit of 999; any lower limit comes from
      // `IUtil.isIntegerNumber`.
      if (!IUtil.isIntegerNumber(cycleDays)
          || Integer.parseInt(cycleDays) > 999) {
        ToastUtil.toastBottom("周期时间范围：1~999天");
        return;
      }
      if (!IUtil.isIntegerNumber(cycleTimes)) {
        ToastUtil.toastBottom("请输入正确的考试次数");
        return;
      }
    }
    if (isCycle == 0 && !IUtil.isIntegerNumber(noCycleTimes)) {
      ToastUtil.toastBottom("请输入正确的考试次数");
      return;
    }
    String examTime = etExamTime.getText().toString().trim();
    // Same rule for exam minutes: the value must pass `isIntegerNumber` and must not exceed 999.
    if (!IUtil.isIntegerNumber(examTime) || Integer.parseInt(examTime) > 999) {
      ToastUtil.toastBottom("考试时间范围：1~999分钟");
      return;
    }
    List<ExamConfigNormalBean> typeArr = new ArrayList<>();
    for (int i = 0; i < oldExamConfigDetailBean.getTypeArr().size(); i++) {
      ExamConfigBean configBean = oldExamConfigDetailBean.getTypeArr().get(i);
      int beginNo = configBean.getBeginNo();
      int endNo = configBean.getEndNo();
      // Ranges are checked only in order mode, against the type's available question count in
      // `getTestNum`; in random mode the range is not checked.
      if (oldExamConfigDetailBean.getConfigType() == 1
          && !IUtil.isRightTestNum(beginNo, endNo, configBean.getTestNum())) {
        ToastUtil.toastBottom("请核对题数的开始题号和结束题号");
        return;
      }
      int scoreSetup = configBean.getScoreSetup();
      int testNumSetup = configBean.getTestNumSetup();
      int randomNum = configBean.getRandomNum();
      int styleID = configBean.getStyleID();
      typeArr.add(new ExamConfigNormalBean(
          scoreSetup,
          styleID,
          testNumSetup,
          beginNo,
          endNo,
          randomNum));
    }
    // The list holds one JSON object per question type, in the bean's order.
    String examParams = new Gson().toJson(typeArr);
    Timber.tag("--->抽题信息").i(examParams);
    // The attempt limit comes from the field for the active mode; `cycleDays` is still sent when
    // cycling is off.
    String maxLimitTime = isCycle == 0 ? noCycleTimes : cycleTimes;
    mPresenter.saveNormalConfig(
        ExamDataUtil.getInstance().getExamBean().getPaperID(),
        maxLimitTime,
        examTime,
        oldExamConfigDetailBean.getConfigType(),
        oldExamConfigDetailBean.getExamerLimit(),
        examParams,
        isCycle,
        cycleDays);
  }

  /**
   * 显示信息
   */
  private void showDetail() {
    if (oldExamConfigDetailBean == null) {
      ToastUtil.toastBottom("获取配置信息失败");
      return;
    }
    int configType = oldExamConfigDetailBean.getConfigType();
    // Checking the buttons in code can fire the group listener, which already runs
    // `setPaperConfig`; the call at the end makes sure it runs even if no check state changed.
    btnOrder.setChecked(configType == 1);
    btnRandom.setChecked(configType == 2);

    int isCycle = oldExamConfigDetailBean.getIsCycle();
    // If this changes the switch, its listener runs and writes the same `isCycle` value back.
    switchCycle.setChecked(isCycle == 1);
    ryCycle.setVisibility(isCycle == 1 ? View.VISIBLE : View.GONE);
    // For example, with `isCycle` 0 the cycle fields show "1" and the non-cycle times field shows
    // `maxLimit`; with `isCycle` 1 it is the other way round.
    etCycleDays.setText(isCycle == 1 ? String.valueOf(oldExamConfigDetailBean.getCycleTime())
        : "1");
    etCycleTimes.setText(isCycle == 1 ? String.valueOf(oldExamConfigDetailBean.getMaxLimit()) : "1");

    ryNoCycle.setVisibility(isCycle == 0 ? View.VISIBLE : View.GONE);
    etNoCycleTimes.setText(isCycle == 0 ? String.valueOf(oldExamConfigDetailBean.getMaxLimit()) :
        "1");

    etExamTime.setText(String.valueOf(oldExamConfigDetailBean.getExamTime()));
    btnLessThan.setChecked(oldExamConfigDetailBean.getExamerLimit() <= 15);
    btnMoreThan.setChecked(oldExamConfigDetailBean.getExamerLimit() > 15);
    setPaperConfig();
  }

  /**
   * 设置试卷信息
   */

  private void setPaperConfig() {
    int configType = oldExamConfigDetailBean.getConfigType();
    List<ExamConfigBean> typeArr = oldExamConfigDetailBean.getTypeArr();
    for (int i = 0; i < typeArr.size(); i++) {
      // An entry is reset when its mode differs from the paper's or it was never set up. For
      // example, an entry with `testNum` 20 in order mode becomes `beginNo` 1, `endNo` 20,
      // `randomNum` 0, `testNumSetup` 20 and `scoreSetup` 1, while in random mode it becomes 0, 0,
      // 20, 20 and 1. Setting `hasSetup` to 1 keeps later edits through repeat calls until the
      // mode changes.
      if (configType != typeArr.get(i).getConfigType() || typeArr.get(i).getHasSetup() == 0) {
        typeArr.get(i).setConfigType(configType);
        typeArr.get(i).setScoreSetup(1);
        typeArr.get(i).setBeginNo(configType == 1 ? 1 : 0);
        typeArr.get(i).setEndNo(configType == 1 ? typeArr.get(i).getTestNum() : 0);
        typeArr.get(i).setRandomNum(configType == 1 ? 0 : typeArr.get(i).getTestNum());
        typeArr.get(i).setTestNumSetup(typeArr.get(i).getTestNum());
        typeArr.get(i).setHasSetup(1);
      }
    }

    Timber.tag("-->试卷数据").i(new Gson().toJson(typeArr));
    // The totals are recomputed from the reset values before the lists are refreshed.
    countExamNumScore();
    refreshPaperData();
  }

  /**
   * 计算考试总题数和总分数
   */
  private void countExamNumScore() {
    int allTestNum = 0;
    int allSetNum = 0;
    int allScore = 0;
    for (ExamConfigBean config : oldExamConfigDetailBean.getTypeArr()) {
      int testNum = config.getTestNum();
      int setNum = config.getTestNumSetup();
      // For example, a type with `testNumSetup` 5 at score 2 plus a type with 10 at score 1 gives
      // `allScore` 20 and `allSetNum` 15.
      int itemScore = config.getTestNumSetup() * config.getScoreSetup();
      allTestNum += testNum;
      allSetNum += setNum;
      allScore += itemScore;
    }
    // Shows the chosen count over the available count, such as 15/30.
    tvAllTestNum.setText("设定题数（"
        .concat(String.valueOf(allSetNum)
            .concat("/")
            .concat(String.valueOf(allTestNum))
            .concat("）")));
    tvAllTestScore.setText("设定单题分数（总分："
        .concat(String.valueOf(allScore).concat("）")));
  }

  /**
   * 刷新数据
   */
  private void refreshPaperData() {
    // The count adapter also receives the current mode; both adapters share the same `typeArr`
    // list, so their edits land directly in the bean.
    setNumNormalAdapter.refreshList(oldExamConfigDetailBean.getTypeArr(),
        oldExamConfigDetailBean.getConfigType());
    setScoreNormalAdapter.refreshList(oldExamConfigDetailBean.getTypeArr());
  }
}
