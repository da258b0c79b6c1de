/*
 * Edit screen for fill-in-the-blank questions. It fills the title and explanation from the passed
 * question JSON and replaces the answer rows with one blank per answer part that
 * TestUtils.getTkAnswer splits out. It submits via updateTest for the stored IDs, and code 4
 * confirms, posts edit_test and closes.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import com.example.android_ksbao_stsq.bean.EditTestListBean;
import com.example.android_ksbao_stsq.bean.SimpleTestBean;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.TestUtils;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改填空题
 */
public class EditTkTestFragment extends AddTkTestFragment {

    private EditTestListBean testBean;

    @Override
    public void initView() {
        super.initView();
        testBean = (EditTestListBean) getArguments().getSerializable("test");
        SimpleTestBean test = TestUtils.getTest(testBean.getTestJson());
        etTitle.setText(test.getTitle());
        etExplain.setText(test.getExplain());
        // Clearing first removes any rows already in the container, so the stored answers are not
        // added on top of them.
        lyAnswer.removeAllViews();
        for (String answer : TestUtils.getTkAnswer(test.getAnswer())) {
            addBlank(answer);
        }
        // Keeps at least one empty blank row when the stored answer yields no parts.
        if (lyAnswer.getChildCount() == 0) {
            addBlank("");
        }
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
