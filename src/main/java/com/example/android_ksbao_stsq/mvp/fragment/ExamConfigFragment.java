/*
 * Screen for editing an exam configuration: it asks the presenter for the saved settings, shows
 * them in the form, and lists each selected paper's question entries in two adapters, one for
 * counts and one for scores. The loaded NewExamConfigDetailBean is the shared state. The radio
 * groups, the cycle switch and the adapter edit callbacks write into it, and countExamNumScore
 * recomputes the totals after each change. When a new paper selection comes back and its ids
 * differ, the paper items are fetched again and replaced. Saving validates the text fields and, in
 * order mode, every entry's question range before handing everything to the presenter.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.content.Intent;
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
import com.example.android_ksbao_stsq.bean.ExamPaperBean;
import com.example.android_ksbao_stsq.bean.NewExamConfigDetailBean;
import com.example.android_ksbao_stsq.mvp.adapter.ExamConfigInPaperSetNumAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.ExamConfigInPaperSetScoreAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.ExamConfigPresenter;
import com.example.android_ksbao_stsq.util.ExamDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExamConfigFragment extends BaseFragment<ExamConfigPresenter> {


    @BindView(R.id.btn_group_type)
    RadioGroup btnGroupType;

    @BindView(R.id.btn_order)
    RadioButton btnOrder;
    @BindView(R.id.btn_random)
    RadioButton btnRandom;

    @BindView(R.id.switch_cycle)
    Switch switchCycle;
    @BindView(R.id.et_cycle_days)
    EditText etCycleDays;
    @BindView(R.id.et_cycle_times)
    EditText etCycleTimes;
    @BindView(R.id.ry_cycle)
    RelativeLayout ryCycle;

    @BindView(R.id.et_no_cycle_times)
    EditText etNoCycleTimes;
    @BindView(R.id.ry_no_cycle)
    RelativeLayout ryNoCycle;

    @BindView(R.id.et_exam_time)
    EditText etExamTime;

    @BindView(R.id.btn_group_number)
    RadioGroup btnGroupNumber;
    @BindView(R.id.btn_less_than)
    RadioButton btnLessThan;
    @BindView(R.id.btn_more_than)
    RadioButton btnMoreThan;

    @BindView(R.id.ly_selector_paper)
    LinearLayout lySelectorPaper;
    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;


    @BindView(R.id.tv_all_test_num)
    TextView tvAllTestNum;
    @BindView(R.id.rlv_set_num)
    RecyclerView rlvSetNum;
    /**
     * Its refreshList receives the configuration type along with the paper items, unlike the score
     * adapter.
     */
    private ExamConfigInPaperSetNumAdapter setNumAdapter;

    @BindView(R.id.tv_all_test_score)
    TextView tvAllTestScore;
    @BindView(R.id.rlv_set_score)
    RecyclerView rlvSetScore;
    private ExamConfigInPaperSetScoreAdapter setScoreAdapter;

    /**
     * Paper ids of the currently loaded paper items, rebuilt in refreshPaperData. It is the
     * comparison base in onActivityResult and the comma-joined id string sent on save.
     */
    private List<Integer> selectorIdList;

    //配置详情
    private NewExamConfigDetailBean newExamConfigDetailBean;

    /**
     * The adapters and selectorIdList are created before the request because the result path
     * (showDetail, then setPaperConfig, then refreshPaperData) writes into them.
     */
    @Override
    public void initView() {
        hideToolbar(true);

        selectorIdList = new ArrayList<>();

        setNumAdapter = new ExamConfigInPaperSetNumAdapter(mContext);
        rlvSetNum.setLayoutManager(new LinearLayoutManager(mContext));
        rlvSetNum.setAdapter(setNumAdapter);
        setScoreAdapter = new ExamConfigInPaperSetScoreAdapter(mContext);
        rlvSetScore.setLayoutManager(new LinearLayoutManager(mContext));
        rlvSetScore.setAdapter(setScoreAdapter);

        // The configuration detail is handled in callbackResult under code 1.
        mPresenter.requestNetwork(1, null);

        // Once these listeners are attached, the setChecked calls in showDetail also trigger them,
        // so the type and examiner limit may be written again while the form is being filled.
        initListener();
    }


    private void initListener() {
        //抽题类型
        btnGroupType.setOnCheckedChangeListener((group, checkedId) -> {

            // Without a loaded configuration the UI change is not recorded anywhere.
            if (newExamConfigDetailBean == null) {
                ToastUtil.toastBottom("获取配置信息失败");
                return;
            }

            // Type 1 is order and 2 is random; any other id leaves the type unchanged.
            // setPaperConfig then resets every entry whose stored type no longer matches.
            switch (checkedId) {
                case R.id.btn_order://顺序
                    newExamConfigDetailBean.setConfigType(1);
                    break;
                case R.id.btn_random://随机
                    newExamConfigDetailBean.setConfigType(2);
                    break;
            }
            Timber.tag("-->btnGroupType").i("抽题类型点击");
            setPaperConfig();

        });

        //切换周期测试
        switchCycle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Visibility is switched before the null check, so the layout toggles even when no
            // configuration is loaded.
            ryNoCycle.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            ryCycle.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            if (newExamConfigDetailBean == null) {
                ToastUtil.toastBottom("获取配置信息失败");
                return;
            }
            // isCycle decides in onSave which fields are validated and which count is sent as
            // maxLimit.
            newExamConfigDetailBean.setIsCycle(isChecked ? 1 : 0);

        });

        //考生人数
        btnGroupNumber.setOnCheckedChangeListener((group, checkedId) -> {

            if (newExamConfigDetailBean == null) {
                ToastUtil.toastBottom("获取配置信息失败");
                return;
            }

            // Only two limits are ever stored: 15 or 200. showDetail maps a loaded value back with
            // the same threshold, so 15 selects the first button and 16 selects the second.
            switch (checkedId) {
                case R.id.btn_less_than:
                    newExamConfigDetailBean.setExamerLimit(15);
                    break;
                case R.id.btn_more_than://更多-->设置为200人
                    newExamConfigDetailBean.setExamerLimit(200);
                    break;
            }

        });

        //设置分数列表
        setScoreAdapter.setOnItemEditListener((groupIndex, subIndex, score) -> {
            Timber.tag("-->分数，groupIndex=").i(groupIndex + "," + "subIndex=" + subIndex + ",score=" + score);
            // The adapter must deliver a digit string here, as Integer.parseInt accepts nothing
            // else.
            int scoreInt = Integer.parseInt(score);
            // groupIndex picks the paper and subIndex picks the entry within that paper's config
            // list.
            newExamConfigDetailBean.getPaperItems().get(groupIndex).getConfig().get(subIndex).setScoreSetup(
                    scoreInt
            );
            countExamNumScore();
        });

        //设置题数列表
        setNumAdapter.setOnItemEditListener(new ExamConfigInPaperSetNumAdapter.OnItemEditListener() {
            @Override
            public void onEditOrderNum(int groupIndex, int subIndex, String beginNum, String endNum, int testNum) {
                Timber.tag("-->顺序题数，groupIndex").i(groupIndex + "," + "subIndex=" + subIndex + "beginNum="
                        + beginNum + "，endNum=" + endNum);

                //开始题号为0且与结束题号不同时，改为由1开始
                if ("0".equals(beginNum) && !beginNum.equals(endNum)) {
                    // Example: begin "0" and end "5" stores begin 1, while begin "0" and end "0"
                    // falls to the else branch and stores 0.
                    newExamConfigDetailBean.getPaperItems().get(groupIndex).getConfig().get(subIndex).setBeginNo(1);
                } else {
                    newExamConfigDetailBean.getPaperItems().get(groupIndex).getConfig().get(subIndex).setBeginNo(Integer.parseInt(beginNum));
                }
                newExamConfigDetailBean.getPaperItems().get(groupIndex).getConfig().get(subIndex).setEndNo(
                        Integer.parseInt(endNum)
                );
                // testNum is computed by the adapter; it is the value countExamNumScore sums.
                newExamConfigDetailBean.getPaperItems().get(groupIndex).getConfig().get(subIndex).setTestNumSetup(
                        testNum
                );

                countExamNumScore();

            }

            @Override
            public void onEditRandomNum(int groupIndex, int subIndex, String num) {
                Timber.tag("-->随机题数，groupIndex").i(groupIndex + "，subIndex=" + subIndex + ",num=" + num);
                // In random mode both fields get the same number; for example, "3" sets randomNum
                // and testNumSetup to 3.
                newExamConfigDetailBean.getPaperItems().get(groupIndex).getConfig().get(subIndex).setRandomNum(
                        Integer.parseInt(num));
                newExamConfigDetailBean.getPaperItems().get(groupIndex).getConfig().get(subIndex).setTestNumSetup(
                        Integer.parseInt(num));
                countExamNumScore();
            }
        });

    }

    @OnClick({R.id.btn_save, R.id.iv_tip, R.id.tv_paper_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tip:
                // Informational dialog that closes on an outside touch or the confirm button. The
                // cast requires the host activity to be an AppCompatActivity.
                new BaseDialogFragment()
                        .setLayoutId(R.layout.dialog_one_bottom)
                        .setOutCancel(true)
                        .setConvertListener((holder, dialogFragment) -> {
                            holder.setText(R.id.tv_content, mContext.getResources()
                                    .getString(R.string.exam_tip));
                            holder.setOnClickListener(R.id.btn_confirm, v -> dialogFragment.dismiss());
                        })
                        .show(((AppCompatActivity) mActivity).getSupportFragmentManager());
                break;
            case R.id.btn_save:
                onSave();
                break;
            case R.id.tv_paper_title:
                mPresenter.startPaperSelector(mActivity);
                break;
        }
    }

    @Override
    public void callbackResult(int code, Object data) {
        super.callbackResult(code, data);
        switch (code) {
            case 1://获取考试新版配置详情
                // Replaces the whole bean; every later read and write in this class goes through
                // this field.
                newExamConfigDetailBean = ((NewExamConfigDetailBean) data);
                showDetail();
                break;
            case 1002://获取题目列表
                // Only the paper items are taken from this response, so the type, cycle, time and
                // examiner limit edited so far are kept. setPaperConfig then fills defaults for
                // the new entries.
                NewExamConfigDetailBean bean = ((NewExamConfigDetailBean) data);
                newExamConfigDetailBean.setPaperItems(bean.getPaperItems());
                setPaperConfig();
                // Pairs with the showLoading call in onActivityResult.
                hideLoading();
                break;
            case 1003://保存新版配置
                ToastUtil.toastBottom("保存成功");
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onError(int code, Throwable throwable) {
        super.onError(code, throwable);
        // Only the paper-data request shows a loading indicator here, so only its failure needs to
        // hide it.
        if (code == 1002) {
            hideLoading();
        }
    }

    /**
     * 点击保存按钮
     */
    private void onSave() {

        if (newExamConfigDetailBean == null) {
            ToastUtil.toastBottom("获取配置信息失败");
            return;
        }

        Timber.tag("--->配置信息").i(new Gson().toJson(newExamConfigDetailBean));

        // All three fields are read whatever the mode; isCycle selects which of them are validated
        // and sent.
        String cycleTimes = etCycleTimes.getText().toString().trim();
        String cycleDays = etCycleDays.getText().toString().trim();
        String noCycleTimes = etNoCycleTimes.getText().toString().trim();
        int isCycle = newExamConfigDetailBean.getIsCycle();
        if (isCycle == 1) {//是周期测试
            // The upper limit of 999 is checked here. Whether the text is an integer at all rests
            // on IUtil.isIntegerNumber.
            if (!IUtil.isIntegerNumber(cycleDays) || Integer.parseInt(cycleDays) > 999) {
                ToastUtil.toastBottom("周期时间范围：1~999天");
                return;
            }

            if (!IUtil.isIntegerNumber(cycleTimes)) {
                ToastUtil.toastBottom("请输入正确的考试次数");
                return;
            }
        }

        // An isCycle other than 0 or 1 skips both blocks of checks.
        if (isCycle == 0) {//不是周期测试
            if (!IUtil.isIntegerNumber(noCycleTimes)) {
                ToastUtil.toastBottom("请输入正确的考试次数");
                return;
            }
        }


        String examTime = etExamTime.getText().toString().trim();
        if (!IUtil.isIntegerNumber(examTime) || Integer.parseInt(examTime) > 999) {
            ToastUtil.toastBottom("考试时间范围：1~999分钟");
            return;
        }

        //顺序抽题时，校验开始题号和结束题号
        if (newExamConfigDetailBean.getConfigType() == 1) {
            List<NewExamConfigDetailBean.PaperItemsBean> paperItems = newExamConfigDetailBean.getPaperItems();

            for (int i = 0; i < paperItems.size(); i++) {
                List<ExamConfigBean> configs = paperItems.get(i).getConfig();

                for (int j = 0; j < configs.size(); j++) {

                    // The check uses getTestNum, the number of questions the entry holds, not the
                    // count chosen in testNumSetup.
                    int testNum = configs.get(j).getTestNum();
                    int beginNum = configs.get(j).getBeginNo();
                    int endNum = configs.get(j).getEndNo();

                    if (!IUtil.isRightTestNum(beginNum, endNum, testNum)) {
                        ToastUtil.toastBottom("请核对题数的开始题号和结束题号");
                        return;
                    }
                }
            }
        }


        // The JSON carries every paper item with the setup values edited through the adapters.
        String examParams = new Gson().toJson(newExamConfigDetailBean.getPaperItems());
        Timber.tag("--->抽题信息").i(examParams);

        List<Integer> selectorList = selectorIdList;
        StringBuilder selectorBuilder = new StringBuilder();
        // Example: ids [12, 7, 30] become "12,7,30", and an empty list gives an empty string.
        for (int i = 0; i < selectorList.size(); i++) {
            selectorBuilder.append(selectorList.get(i));
            if (i < selectorList.size() - 1) {
                selectorBuilder.append(",");
            }
        }

        // The count comes from whichever field matches the mode, so the hidden field's value is
        // never sent.
        String maxLimit = isCycle == 0 ? noCycleTimes : cycleTimes;

        // A successful save arrives in callbackResult as code 1003, which closes the activity.
        mPresenter.saveConfig(selectorBuilder.toString(), maxLimit, examTime,
                newExamConfigDetailBean.getConfigType(),
                newExamConfigDetailBean.getExamerLimit(), examParams,
                isCycle,cycleDays);
    }


    /**
     * 显示配置信息
     */
    private void showDetail() {

        if (newExamConfigDetailBean == null) {
            ToastUtil.toastBottom("获取配置信息失败");
            return;
        }

        // Setting these checks triggers the type listener registered in initListener.
        int configType = newExamConfigDetailBean.getConfigType();
        btnOrder.setChecked(configType == 1);
        btnRandom.setChecked(configType == 2);

        // The field hidden in the current mode is filled with "1". Example: isCycle 1, cycleTime 7
        // and maxLimit 3 give days 7, times 3 and a non-cycle count of "1".
        int isCycle = newExamConfigDetailBean.getIsCycle();
        switchCycle.setChecked(isCycle == 1);
        ryCycle.setVisibility(isCycle == 1 ? View.VISIBLE : View.GONE);
        etCycleDays.setText(isCycle == 1 ? String.valueOf(newExamConfigDetailBean.getCycleTime()) : "1");
        etCycleTimes.setText(isCycle == 1 ? String.valueOf(newExamConfigDetailBean.getMaxLimit()) : "1");
        ryNoCycle.setVisibility(isCycle == 0 ? View.VISIBLE : View.GONE);
        etNoCycleTimes.setText(isCycle == 0 ? String.valueOf(newExamConfigDetailBean.getMaxLimit()) : "1");

        etExamTime.setText(String.valueOf(newExamConfigDetailBean.getExamTime()));

        btnLessThan.setChecked(newExamConfigDetailBean.getExamerLimit() <= 15);
        btnMoreThan.setChecked(newExamConfigDetailBean.getExamerLimit() > 15);

        Timber.tag("-->返回数据").i("请求数据返回");

        // setPaperConfig also updates the totals and both lists.
        setPaperConfig();
    }


    /**
     * 设置试卷下的每个配置的配置类型，解决从非配置状态--》配置状态的首次配置下，抽题类型不正确的问题
     * 同时设置默认分数、开始题号等信息
     */
    private void setPaperConfig() {

        // Requires a loaded bean with a non-null paper item list.
        int configType = newExamConfigDetailBean.getConfigType();
        List<NewExamConfigDetailBean.PaperItemsBean> paperItems = newExamConfigDetailBean.getPaperItems();

        for (int i = 0; i < paperItems.size(); i++) {
            List<ExamConfigBean> examConfigs = paperItems.get(i).getConfig();
            for (int j = 0; j < examConfigs.size(); j++) {
                // The condition reduces to "type differs, or hasSetup is 0". Entries already set
                // up under the current type keep their edits, while switching between order and
                // random resets every entry to defaults.
                if (configType != examConfigs.get(j).getConfigType()
                        ||
                        (configType == examConfigs.get(j).getConfigType() && examConfigs.get(j).getHasSetup() == 0)
                ) {
                    examConfigs.get(j).setConfigType(configType);

                    //设置默认题数、分数等
                    examConfigs.get(j).setScoreSetup(1);
                    //顺序抽题
                    if (configType == 1) {
                        examConfigs.get(j).setBeginNo(1);
                        examConfigs.get(j).setEndNo(examConfigs.get(j).getTestNum());
                        examConfigs.get(j).setRandomNum(0);
                    } else {//随机抽题
                        examConfigs.get(j).setBeginNo(0);
                        examConfigs.get(j).setEndNo(0);
                        examConfigs.get(j).setRandomNum(examConfigs.get(j).getTestNum());
                    }
                    examConfigs.get(j).setTestNumSetup(examConfigs.get(j).getTestNum());
                    // Marking the entry as set up stops later calls from overwriting the user's
                    // values unless the type changes.
                    examConfigs.get(j).setHasSetup(1);
                }
            }
        }
        Timber.tag("-->试卷数据").i(new Gson().toJson(paperItems));
        countExamNumScore();

        refreshPaperData();
    }


    /**
     * 统计设置题数、分数
     */
    private void countExamNumScore() {
        //统计题目数量
        int setNum = 0;
        // testNum sums each paper's total, setNum sums the chosen counts, and score sums count
        // times score per entry. Example: entries of 10 questions at 2 points and 5 questions at 1
        // point give setNum 15 and score 25.
        int testNum = 0;
        int score = 0;
        for (NewExamConfigDetailBean.PaperItemsBean item : newExamConfigDetailBean.getPaperItems()) {
            testNum += item.getPaperTestNum();
            for (ExamConfigBean exam : item.getConfig()) {
                setNum += exam.getTestNumSetup();
                score += (exam.getTestNumSetup()) * exam.getScoreSetup();
            }
        }
        tvAllTestNum.setText("设定题数（"
                .concat(String.valueOf(setNum).concat("/").concat(String.valueOf(testNum)).concat("）")));
        tvAllTestScore.setText("设定单题分数（总分："
                .concat(String.valueOf(score).concat("）")));

    }

    private void refreshPaperData() {
        //设置试卷列表
        List<NewExamConfigDetailBean.PaperItemsBean> paperItems = newExamConfigDetailBean.getPaperItems();
        // Every loaded paper is entered as selected, and the list is stored in the ExamDataUtil
        // singleton that onActivityResult reads back.
        List<ExamPaperBean> examPaperBeanList = new ArrayList<>();
        // Clearing keeps the same list instance, so references taken elsewhere see the rebuilt
        // ids.
        selectorIdList.clear();
        StringBuilder title = new StringBuilder();
        for (int i = 0; i < paperItems.size(); i++) {
            NewExamConfigDetailBean.PaperItemsBean item = paperItems.get(i);
            examPaperBeanList.add(new ExamPaperBean(item.getPaperID(), item.getPaperTitle(), item.getPaperTestNum(), true));
            selectorIdList.add(item.getPaperID());
            title.append(paperItems.get(i).getPaperTitle());
            if (i != paperItems.size() - 1) {
                // Titles are joined with a full-width comma, matching the rest of the Chinese
                // text.
                title.append("，");
            }
        }
        ExamDataUtil.getInstance().setSelectorList(examPaperBeanList);
        tvPaperTitle.setText(title.toString());

        //设置抽题顺序
        setNumAdapter.refreshList(newExamConfigDetailBean.getPaperItems(), newExamConfigDetailBean.getConfigType());


        //设置单题分数
        setScoreAdapter.refreshList(newExamConfigDetailBean.getPaperItems());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with non-null data is handled; any other result is ignored.
        if (requestCode == 200 && data != null) {

            //判断试卷选择列表是否被修改，如果修改，重新获取试卷数据
            List<Integer> oldSelectId = selectorIdList;
            List<ExamPaperBean> selectorList = ExamDataUtil.getInstance().getSelectorList();
            // The new selection is compared with the ids loaded before; an unchanged selection
            // avoids a network request.
            boolean idChange = IUtil.isExamPaperListChanged(oldSelectId, selectorList);

            if (idChange) {
                // The presenter receives the id list as a string from ExamDataUtil. The response
                // comes back as code 1002, and the loading indicator is hidden on success or
                // error.
                String paperIdList = ExamDataUtil.getInstance().getPaperIdListStr();
                mPresenter.getExamPaperData(paperIdList);
                showLoading("加载中");
            }
        }
    }


    @Override
    public ExamConfigPresenter createPresenter() {
        // Passing this fragment lets the presenter deliver results through callbackResult and
        // onError.
        return new ExamConfigPresenter(this);
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_exam_config;
    }
}
