/*
 * Turns the add-composite-question screen into an edit screen. initView lets the parent build its
 * views, then fills them from the question JSON passed in the "test" argument. submit updates that
 * question instead of creating a new one. A result with request code 4 shows a toast, posts an
 * edit_test event and closes the activity.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import com.example.android_ksbao_stsq.bean.A3TestBean;
import com.example.android_ksbao_stsq.bean.EditSelectedItemsBean;
import com.example.android_ksbao_stsq.bean.EditTestListBean;
import com.example.android_ksbao_stsq.bean.SelectedItemsBean;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改组合题
 */
public class EditA3TestFragment extends AddA3TestFragment {

    private EditTestListBean testBean;

    @Override
    public void initView() {
        super.initView();
        testBean = (EditTestListBean) getArguments().getSerializable("test");
        A3TestBean test = new Gson().fromJson(testBean.getTestJson(), A3TestBean.class);
        etFrontTitle.setText(test.getFrontTitle());
        // The parent's items are replaced by sub-questions parsed from the stored JSON; a null
        // title, explanation or answer becomes an empty string.
        items.clear();
        for (A3TestBean.A3TestItemsBean a3 : test.getA3TestItems()) {
            A3Item item = new A3Item();
            item.title = a3.getTitle() != null ? a3.getTitle() : "";
            item.explain = a3.getExplain() != null ? a3.getExplain() : "";
            String answer = a3.getAnswer() != null ? a3.getAnswer() : "";
            for (SelectedItemsBean selected : a3.getSelectedItems()) {
                // An option is marked correct when its item name appears anywhere in the
                // sub-question's answer string; for example, answer "AC" marks A and C, and an
                // empty answer marks none.
                item.options.add(new EditSelectedItemsBean(selected.getItemName(), selected.getContent(), answer.contains(selected.getItemName())));
            }
            items.add(item);
        }
        // Keeps at least one sub-question, so showItem(0) always has an item to display.
        if (items.isEmpty()) {
            items.add(newItem());
        }
        showItem(0);
    }

    @Override
    protected void submit(String type, String testJson) {
        mPresenter.updateTest(testBean.getPaperID(), testBean.getTestID(), testBean.getStyleID(), testJson);
    }

    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        if (requestCode == 4) {
            ToastUtil.toastCenter("修改成功");
            EventBus.getDefault().post(new MessageEvent("edit_test"));
            mActivity.finish();
        }
    }
}
