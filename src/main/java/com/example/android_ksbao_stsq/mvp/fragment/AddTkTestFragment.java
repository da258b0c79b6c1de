/*
 * Collects a fill-in-the-blank question whose answer fields are EditTexts added at runtime to
 * lyAnswer, one per blank. On save, each non-empty field becomes a string, or a list of strings
 * when it holds the full-width ＆ separator. The list of blanks is serialised to a JSON string, and
 * that string is stored as the Answer value of the outer JSON. A successful callback with request
 * code 5 clears the fields and rebuilds a single empty blank.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加填空题：每空一个答案，同一空的多个答案用“＆”隔开
 */
public class AddTkTestFragment extends BaseFragment<TestPresenter> {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.ly_answer)
    LinearLayout lyAnswer;
    @BindView(R.id.et_explain)
    EditText etExplain;

    protected int paperId;

    @Override
    public int createLayoutId() {
        return R.layout.fragment_add_tktest;
    }

    @Override
    public void initView() {
        hideToolbar(true);
        if (getArguments() != null) {
            paperId = getArguments().getInt("paperId", 0);
        }
        // One blank field is present from the start.
        addBlank("");
    }

    protected void addBlank(String answer) {
        EditText editText = new EditText(mContext);
        // The count is read before the view is added, so the first field's hint reads 第1空答案….
        editText.setHint("第" + (lyAnswer.getChildCount() + 1) + "空答案，多个答案用＆隔开");
        editText.setText(answer);
        lyAnswer.addView(editText);
    }

    @OnClick({R.id.btn_add_blank, R.id.btn_save})
    public void onViewClick(View view) {
        // Add-blank returns early, so everything below handles only the save button.
        if (view.getId() == R.id.btn_add_blank) {
            addBlank("");
            return;
        }
        String title = etTitle.getText().toString().trim();
        if (title.length() == 0) {
            ToastUtil.toastCenter("请输入题干");
            return;
        }
        List<Object> answers = new ArrayList<>();
        for (int i = 0; i < lyAnswer.getChildCount(); i++) {
            String blank = ((EditText) lyAnswer.getChildAt(i)).getText().toString().trim();
            // Empty fields are skipped, so later answers move forward: fields "a", "" and "b" give
            // a two-element list.
            if (blank.length() == 0) {
                continue;
            }
            // Only the full-width ＆ splits an answer, not the ASCII &. "a＆b" becomes ["a","b"],
            // and String.split drops trailing empty pieces, so "a＆" becomes ["a"].
            answers.add(blank.contains("＆") ? Arrays.asList(blank.split("＆")) : blank);
        }
        if (answers.isEmpty()) {
            ToastUtil.toastCenter("请输入答案");
            return;
        }
        Map<String, Object> test = new LinkedHashMap<>();
        test.put("Type", TestUtils.TKTEST);
        test.put("Title", title);
        // Answer holds JSON text inside the JSON, such as ["a",["b","c"]], so the outer toJson
        // escapes its quotes.
        test.put("Answer", new Gson().toJson(answers));
        test.put("Explain", etExplain.getText().toString().trim());
        submit(TestUtils.TKTEST, new Gson().toJson(test));
    }

    protected void submit(String type, String testJson) {
        mPresenter.addTest(paperId, type, testJson);
    }

    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        if (requestCode == 5) {
            ToastUtil.toastCenter("添加成功");
            etTitle.setText("");
            etExplain.setText("");
            // Removing every field before addBlank restarts the hint numbering at 1.
            lyAnswer.removeAllViews();
            addBlank("");
            EventBus.getDefault().post(new MessageEvent("paper_info"));
        }
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }
}
