/*
 * Screen for entering a short-answer question from a photo. Choosing an image opens the system
 * picker, the picked image is sent to CutPictureActivity for cropping, and the text it returns
 * fills the question stem for the user to correct. Saving checks that the stem and answer are not
 * blank, serializes the question to JSON and hands it to the presenter with the paper id from the
 * launching intent. After a successful save the three fields are cleared and an EventBus message
 * is posted, so the screen is ready for the next question.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.presenter.TestPresenter;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.RealPathFromUriUtil;
import com.example.android_ksbao_stsq.util.TestUtils;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 拍照录题：选图裁剪后识别文字，校对后作为简答题保存
 */
public class AddTestByOcrActivity extends BaseActivity<TestPresenter> {
    /**
     * Request code for the gallery pick; CUT_CODE is the code for the crop step that follows it.
     */
    private static final int PICK_CODE = 102;
    private static final int CUT_CODE = 103;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.et_explain)
    EditText etExplain;

    /**
     * Read from the "paperId" extra; it is 0 when the launching intent has no such extra.
     */
    private int paperId;

    @Override
    public int createLayoutId() {
        return R.layout.activity_add_test_by_ocr;
    }

    @Override
    public void initView() {
        setToolbarTitle("拍照录题");
        hideToolRight(true);
        paperId = getIntent().getIntExtra("paperId", 0);
    }

    @OnClick({R.id.btn_choose, R.id.btn_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_CODE);
                break;
            case R.id.btn_save:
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
                // LinkedHashMap keeps insertion order, so Gson writes the keys as Type, Title,
                // Answer, Explain; with an empty explanation the JSON has "Explain":"" rather than
                // leaving the key out.
                Map<String, Object> test = new LinkedHashMap<>();
                test.put("Type", TestUtils.JDTEST);
                test.put("Title", title);
                test.put("Answer", answer);
                test.put("Explain", etExplain.getText().toString().trim());
                mPresenter.addTest(paperId, TestUtils.JDTEST, new Gson().toJson(test));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns without a result, so nothing changes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_CODE && data.getData() != null) {
            // The content URI is turned into a file path before it is passed on; "from" set to 2
            // is the value this screen sends to the crop activity.
            Intent intent = new Intent(this, CutPictureActivity.class);
            intent.putExtra("path", RealPathFromUriUtil.getRealPathFromUri(this, data.getData()));
            intent.putExtra("from", 2);
            startActivityForResult(intent, CUT_CODE);
        } else if (requestCode == CUT_CODE) {
            // The crop step's "data" extra replaces any stem text already typed.
            etTitle.setText(data.getStringExtra("data"));
        }
    }

    @Override
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        // Only request code 5 is handled here; fields are cleared so the next question starts
        // empty, and the posted "paper_info" message informs subscribers that the paper has
        // changed.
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
