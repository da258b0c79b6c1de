/*
 * Collects a short-answer question's stem, reference answer and optional explanation from three
 * text fields. On save it builds a JSON map with Type, Title, Answer and Explain, and submit
 * passes it to the presenter with the paper id. When callbackResult receives request code 5, the
 * fields are emptied and a "paper_info" event is posted.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseFragment;
import com.example.android_ksbao_stsq.mvp.presenter.TestPresenter;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.TestUtils;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 添加简答题：题干、答案、解析
 */
public class AddJdTestFragment extends BaseFragment<TestPresenter> {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.et_explain)
    EditText etExplain;

    /**
     * 0 when the fragment has no arguments.
     */
    protected int paperId;

    @Override
    public int createLayoutId() {
        return R.layout.fragment_add_jdtest;
    }

    @Override
    public void initView() {
        hideToolbar(true);
        if (getArguments() != null) {
            paperId = getArguments().getInt("paperId", 0);
        }
    }

    @OnClick(R.id.btn_save)
    public void onViewClick(View view) {
        // Both values are trimmed, and the stem is checked first, so its message wins when both
        // are empty.
        String title = etTitle.getText().toString().trim();
        String answer = etAnswer.getText().toString().trim();
        if (title.length() == 0) {
            ToastUtil.toastCenter("请输入题干");
            return;
        }
        if (answer.length() == 0) {
            ToastUtil.toastCenter("请输入答案");
            return;
        }
        Map<String, Object> test = new LinkedHashMap<>();
        test.put("Type", TestUtils.JDTEST);
        test.put("Title", title);
        test.put("Answer", answer);
        // The explanation may be empty.
        test.put("Explain", etExplain.getText().toString().trim());
        submit(TestUtils.JDTEST, new Gson().toJson(test));
    }

    protected void submit(String type, String testJson) {
        mPresenter.addTest(paperId, type, testJson);
    }

    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        // Clears all three fields so the next question starts blank.
        if (requestCode == 5) {
            ToastUtil.toastCenter("添加成功");
            etTitle.setText("");
            etAnswer.setText("");
            etExplain.setText("");
            EventBus.getDefault().post(new MessageEvent("paper_info"));
        }
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }
}
