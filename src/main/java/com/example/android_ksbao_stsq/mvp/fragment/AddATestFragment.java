/*
 * Builds a choice question from a stem, named options with check marks and an explanation, then
 * submits it as JSON through the presenter. Options are beans kept in options and shown by
 * EditATestAdapter; adapter callbacks and the add button change the list and then push it back
 * with refreshList. The static helpers at the end name options by position, toggle answers,
 * validate the list and convert it to maps, and AddA3TestFragment calls them too. isMulti and
 * getTestType are overridable hooks that set the checking behaviour and the Type that is sent.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseFragment;
import com.example.android_ksbao_stsq.bean.EditSelectedItemsBean;
import com.example.android_ksbao_stsq.mvp.adapter.EditATestAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.TestPresenter;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.TestUtils;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加单选题：题干、选项（勾选正确答案）、解析
 */
public class AddATestFragment extends BaseFragment<TestPresenter> {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rlv_option)
    RecyclerView rlvOption;
    @BindView(R.id.et_explain)
    EditText etExplain;

    /**
     * Cleared and refilled by clearTest rather than replaced.
     */
    protected List<EditSelectedItemsBean> options;
    protected EditATestAdapter optionAdapter;
    protected int paperId;

    @Override
    public int createLayoutId() {
        return R.layout.fragment_add_atest;
    }

    @Override
    public void initView() {
        hideToolbar(true);
        if (getArguments() != null) {
            paperId = getArguments().getInt("paperId", 0);
        }
        options = new ArrayList<>();
        optionAdapter = new EditATestAdapter(mContext);
        rlvOption.setLayoutManager(new LinearLayoutManager(mContext));
        rlvOption.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new EditATestAdapter.OnItemClickListener() {
            @Override
            public void onEdit(int position, String content) {
            }

            @Override
            public void onCheck(int position) {
                // isMulti decides whether checking one option first clears the others.
                checkOption(options, position, isMulti());
                optionAdapter.refreshList(options);
            }

            @Override
            public void onDel(int position) {
                options.remove(position);
                // Names are recomputed after a removal so they stay consecutive from A.
                resetItemName(options);
                optionAdapter.refreshList(options);
            }
        });
        // Needs options and optionAdapter assigned above, since it fills the list and refreshes
        // the adapter.
        clearTest();
    }

    /** 多选题可勾选多个答案 */
    protected boolean isMulti() {
        // Returning true keeps several options checked, and getAnswer then joins all their names.
        return false;
    }

    protected String getTestType() {
        // Used as both the JSON Type and the type passed to submit.
        return TestUtils.ATEST;
    }

    protected void clearTest() {
        etTitle.setText("");
        etExplain.setText("");
        options.clear();
        // Resets to four empty, unchecked options named A to D.
        for (int i = 0; i < 4; i++) {
            options.add(new EditSelectedItemsBean("", "", false));
        }
        resetItemName(options);
        optionAdapter.refreshList(options);
    }

    @OnClick({R.id.btn_add_option, R.id.btn_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_option:
                options.add(new EditSelectedItemsBean("", "", false));
                resetItemName(options);
                optionAdapter.refreshList(options);
                break;
            case R.id.btn_save:
                onSave();
                break;
        }
    }

    private void onSave() {
        String title = etTitle.getText().toString().trim();
        if (title.length() == 0) {
            ToastUtil.toastCenter("请输入题干");
            return;
        }
        // Runs before toSelectedItems, which trims every option's content, so options with null
        // content are rejected here first.
        String error = checkOptions(options);
        if (error != null) {
            ToastUtil.toastCenter(error);
            return;
        }
        Map<String, Object> test = new LinkedHashMap<>();
        test.put("Type", getTestType());
        test.put("Title", title);
        test.put("SelectedItems", toSelectedItems(options));
        test.put("Answer", getAnswer(options));
        test.put("Explain", etExplain.getText().toString().trim());
        submit(getTestType(), new Gson().toJson(test));
    }

    protected void submit(String type, String testJson) {
        mPresenter.addTest(paperId, type, testJson);
    }

    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        // On request code 5 the form is reset and a "paper_info" MessageEvent is posted.
        if (requestCode == 5) {
            ToastUtil.toastCenter("添加成功");
            clearTest();
            EventBus.getDefault().post(new MessageEvent("paper_info"));
        }
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }

    /** 选项按顺序命名为 A、B、C… */
    static void resetItemName(List<EditSelectedItemsBean> list) {
        // The name comes from the position: index 0 gives "A" and index 2 gives "C".
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setItemName(String.valueOf((char) ('A' + i)));
        }
    }

    static void checkOption(List<EditSelectedItemsBean> list, int position, boolean multi) {
        // The new state is read before the single-choice reset, so tapping a checked option leaves
        // nothing checked. With B checked, tapping C leaves only C checked, and tapping B leaves
        // none.
        boolean check = !list.get(position).isCheck();
        if (!multi) {
            for (EditSelectedItemsBean bean : list) {
                bean.setCheck(false);
            }
        }
        list.get(position).setCheck(check);
    }

    /** 选项未填或未选答案时返回提示语，否则返回 null */
    static String checkOptions(List<EditSelectedItemsBean> list) {
        for (EditSelectedItemsBean bean : list) {
            // Fails on the first option whose content is null, empty or whitespace, for example
            // 请填写选项C的内容. Once all contents are filled, an empty answer means nothing is checked.
            // An empty list passes this loop and then fails the answer check.
            if (bean.getContent() == null || bean.getContent().trim().length() == 0) {
                return "请填写选项".concat(bean.getItemName()).concat("的内容");
            }
        }
        return getAnswer(list).length() == 0 ? "请勾选正确答案" : null;
    }

    static String getAnswer(List<EditSelectedItemsBean> list) {
        // Joins the names of the checked options in list order: A and C checked gives "AC", and
        // none gives "".
        StringBuilder answer = new StringBuilder();
        for (EditSelectedItemsBean bean : list) {
            if (bean.isCheck()) {
                answer.append(bean.getItemName());
            }
        }
        return answer.toString();
    }

    static List<Map<String, String>> toSelectedItems(List<EditSelectedItemsBean> list) {
        List<Map<String, String>> items = new ArrayList<>();
        for (EditSelectedItemsBean bean : list) {
            // Each option becomes an ordered map of its name and trimmed content.
            Map<String, String> item = new LinkedHashMap<>();
            item.put("ItemName", bean.getItemName());
            item.put("Content", bean.getContent().trim());
            items.add(item);
        }
        return items;
    }
}
