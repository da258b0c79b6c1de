/*
 * Builds a combined question in which one shared stem is followed by several single-choice
 * sub-questions, each edited in the same title, option list and explanation widgets. The
 * sub-questions live in items, and current points at the one on screen. Every button click first
 * copies the title and explanation widgets back into that item through keepItem, and showItem then
 * loads an item into the widgets. Option clicks from the adapter change the current item's options
 * directly through AddATestFragment's static helpers. Saving checks every item, builds nested
 * maps, serialises them with Gson and hands the JSON to the presenter, and request code 5 in
 * callbackResult resets the form.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * 添加组合题：共用题干，下设多道单选小题，逐题编辑
 */
public class AddA3TestFragment extends BaseFragment<TestPresenter> {
    @BindView(R.id.et_front_title)
    EditText etFrontTitle;
    @BindView(R.id.tv_item_index)
    TextView tvItemIndex;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rlv_option)
    RecyclerView rlvOption;
    @BindView(R.id.et_explain)
    EditText etExplain;

    /**
     * Sub-questions in entry order. initView and the success callback each leave exactly one item,
     * and the delete button refuses to remove the last one, so items.get(current) has an item to
     * return.
     */
    protected List<A3Item> items;
    /**
     * Index of the sub-question now in the widgets. Only showItem assigns it, so keepItem writes
     * back into whichever item was loaded last.
     */
    protected int current;
    private EditATestAdapter optionAdapter;
    /**
     * Read from the "paperId" argument in initView, left at 0 when there are no arguments, and
     * sent with every submission.
     */
    protected int paperId;

    /** 一道小题：题目、选项、解析 */
    protected static class A3Item {
        String title = "";
        String explain = "";
        /**
         * Each option bean carries its own check state, so the chosen answer stays with its
         * sub-question when the user moves between items.
         */
        List<EditSelectedItemsBean> options = new ArrayList<>();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_add_a3test;
    }

    @Override
    public void initView() {
        hideToolbar(true);
        if (getArguments() != null) {
            paperId = getArguments().getInt("paperId", 0);
        }
        optionAdapter = new EditATestAdapter(mContext);
        rlvOption.setLayoutManager(new LinearLayoutManager(mContext));
        rlvOption.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new EditATestAdapter.OnItemClickListener() {
            @Override
            public void onEdit(int position, String content) {
            }

            @Override
            public void onCheck(int position) {
                // Passing false makes this a single-choice toggle: tapping the checked option
                // clears it, and tapping another moves the mark. The list is sent to the adapter
                // again because checkOption only changes the beans.
                AddATestFragment.checkOption(items.get(current).options, position, false);
                optionAdapter.refreshList(items.get(current).options);
            }

            @Override
            public void onDel(int position) {
                List<EditSelectedItemsBean> options = items.get(current).options;
                // Removing an option shifts the later ones up, so they are renamed; deleting B
                // from A–D turns the old C and D into B and C.
                options.remove(position);
                AddATestFragment.resetItemName(options);
                optionAdapter.refreshList(options);
            }
        });
        // Starts with one blank sub-question so that showItem(0) has an item to load.
        items = new ArrayList<>();
        items.add(newItem());
        etFrontTitle.setText("");
        showItem(0);
    }

    protected A3Item newItem() {
        A3Item item = new A3Item();
        // Four empty, unchecked options by default, named A to D by resetItemName.
        for (int i = 0; i < 4; i++) {
            item.options.add(new EditSelectedItemsBean("", "", false));
        }
        AddATestFragment.resetItemName(item.options);
        return item;
    }

    /** 保存当前小题的输入 */
    private void keepItem() {
        // Only the title and explanation need copying back, because options are edited in place
        // through the adapter listener.
        items.get(current).title = etTitle.getText().toString().trim();
        items.get(current).explain = etExplain.getText().toString().trim();
    }

    protected void showItem(int index) {
        // current is set before the widgets are refilled, so the next keepItem targets this item.
        current = index;
        A3Item item = items.get(index);
        // Shows the 1-based position and the total; index 1 of 3 items gives 第2小题 / 共3题.
        tvItemIndex.setText("第" + (index + 1) + "小题 / 共" + items.size() + "题");
        etTitle.setText(item.title);
        etExplain.setText(item.explain);
        optionAdapter.refreshList(item.options);
    }

    @OnClick({R.id.btn_add_option, R.id.btn_prev_item, R.id.btn_next_item, R.id.btn_del_item, R.id.btn_save})
    public void onViewClick(View view) {
        // Runs before every action so that moving, deleting and saving all see what was typed into
        // the current item. Without it, edits would be lost on navigation and onSave would check
        // stale titles.
        keepItem();
        switch (view.getId()) {
            case R.id.btn_add_option:
                List<EditSelectedItemsBean> options = items.get(current).options;
                options.add(new EditSelectedItemsBean("", "", false));
                AddATestFragment.resetItemName(options);
                optionAdapter.refreshList(options);
                break;
            case R.id.btn_prev_item:
                if (current > 0) {
                    showItem(current - 1);
                }
                break;
            case R.id.btn_next_item://最后一题时新增小题
                // Moving past the last sub-question appends a fresh one; with current 1 of 2
                // items, a third item is added and index 2 is shown.
                if (current == items.size() - 1) {
                    items.add(newItem());
                }
                showItem(current + 1);
                break;
            case R.id.btn_del_item:
                if (items.size() == 1) {
                    ToastUtil.toastCenter("至少保留一道小题");
                    return;
                }
                items.remove(current);
                // After removal the next item slides into the same index, and the clamp covers
                // removing the last one. With 3 items and current 2, index 1 is shown; with
                // current 0, the old second item is shown at index 0.
                showItem(Math.min(current, items.size() - 1));
                break;
            case R.id.btn_save:
                onSave();
                break;
        }
    }

    private void onSave() {
        String frontTitle = etFrontTitle.getText().toString().trim();
        if (frontTitle.length() == 0) {
            ToastUtil.toastCenter("请输入共用题干");
            return;
        }
        List<Map<String, Object>> a3Items = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            A3Item item = items.get(i);
            // The title is checked first, then empty option contents, then whether any answer is
            // checked. The first failing sub-question is brought on screen, and its 1-based number
            // is put at the front of the message.
            String error = item.title.length() == 0 ? "请输入小题题目" : AddATestFragment.checkOptions(item.options);
            if (error != null) {
                showItem(i);
                ToastUtil.toastCenter("第" + (i + 1) + "小题：" + error);
                return;
            }
            // LinkedHashMap keeps the keys in insertion order in the produced JSON.
            Map<String, Object> a3Item = new LinkedHashMap<>();
            a3Item.put("Title", item.title);
            a3Item.put("SelectedItems", AddATestFragment.toSelectedItems(item.options));
            a3Item.put("Answer", AddATestFragment.getAnswer(item.options));
            a3Item.put("Explain", item.explain);
            a3Items.add(a3Item);
        }
        Map<String, Object> test = new LinkedHashMap<>();
        test.put("Type", TestUtils.A3TEST);
        test.put("FrontTitle", frontTitle);
        test.put("A3TestItems", a3Items);
        submit(TestUtils.A3TEST, new Gson().toJson(test));
    }

    protected void submit(String type, String testJson) {
        // The paper id, the type and the JSON are passed to the presenter; subclasses may override
        // this.
        mPresenter.addTest(paperId, type, testJson);
    }

    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        // On request code 5 the form returns to one blank sub-question with an empty shared stem,
        // and a "paper_info" MessageEvent is posted on the default EventBus.
        if (requestCode == 5) {
            ToastUtil.toastCenter("添加成功");
            items.clear();
            items.add(newItem());
            etFrontTitle.setText("");
            showItem(0);
            EventBus.getDefault().post(new MessageEvent("paper_info"));
        }
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }
}
