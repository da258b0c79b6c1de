/*
 * Implements a question-search screen that finds questions either from typed text or from a photo
 * that is taken, cropped and turned into search results elsewhere. Typed text goes to the
 * presenter, which answers through callbackResult. A photo goes through the camera, then
 * CutPictureActivity, and comes back in onActivityResult as a JSON string that onShowOcrData
 * parses. Both paths store the response in testSearchBean and call showData, which picks one hit
 * into searchDataBean. The favourite, note, paper and feedback actions all read those two fields,
 * so they do nothing until a search has returned results.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.SelectedItemsBean;
import com.example.android_ksbao_stsq.bean.SimpleTestBean;
import com.example.android_ksbao_stsq.bean.TestSearchBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.presenter.TestSearchPresenter;
import com.example.android_ksbao_stsq.util.CameraUtil;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.PermissionUtil;
import com.example.android_ksbao_stsq.util.StringUtil;
import com.example.android_ksbao_stsq.util.TestUtils;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 搜索试题详情页
 */
public class TestSearchActivity extends BaseActivity<TestSearchPresenter> {
    /**
     * Request code for the note editor; its result updates the shown note and the current hit.
     */
    private static final int EDIT_CODE = 1;
    /**
     * Request code for CutPictureActivity, whose result carries the image path and the search
     * JSON.
     */
    private static final int PHOTO_CODE = 2;
    /**
     * Latest search response from either path; null until the first search succeeds.
     */
    private TestSearchBean testSearchBean;
    /**
     * The hit currently on screen, chosen by showData from testSearchBean's list.
     */
    private TestSearchBean.SearchDataBean searchDataBean;
    /**
     * Set before a feedback request and read when its reply arrives (type 5), so the highlighted
     * button matches the choice. "Useful" sets 0 here but sends 1 to the presenter, and "not
     * useful" sets 1 but sends 0.
     */
    private int isUseful = 1;    //0: 有用  1: 无用

    /**
     * 相机需要的
     **/
    private File imageFile;
    /**
     * Kept together with imageFile from the permission callback until the camera returns, when one
     * of them supplies the photo path.
     */
    private Uri imageUri;


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_test)
    ImageView ivTest;


    @BindView(R.id.tv_no_result)
    TextView tvNoResult;


    @BindView(R.id.ly_result)
    LinearLayout lyResult;

    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;


    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;


    @BindView(R.id.view_scroll)
    ScrollView viewScroll;
    @BindView(R.id.tv_test_title)
    TextView tvTestTitle;


    @BindView(R.id.tv_test_answer)
    TextView tvTestAnswer;


    @BindView(R.id.tv_test_parsing)
    TextView tvTestParsing;


    @BindView(R.id.iv_fav_status)
    ImageView ivFavStatus;

    @BindView(R.id.tv_fav_status)
    TextView tvFavStatus;
    @BindView(R.id.btn_edit_note)
    Button btnEditNote;

    @BindView(R.id.tv_test_note)
    TextView tvTestNote;

    @BindView(R.id.btn_result1)
    RadioButton btnResult1;
    @BindView(R.id.btn_result2)
    RadioButton btnResult2;
    @BindView(R.id.btn_result3)
    RadioButton btnResult3;

    @BindView(R.id.btn_group)
    RadioGroup radioGroup;

    @BindView(R.id.iv_is_useful)
    ImageView ivIsUseful;
    @BindView(R.id.tv_is_useful)
    TextView tvIsUseful;
    @BindView(R.id.iv_no_useful)
    ImageView ivNoUseful;
    @BindView(R.id.tv_no_useful)
    TextView tvNoUseful;


    @Override
    public int createLayoutId() {
        return R.layout.activity_search_test;
    }

    @Override
    public TestSearchPresenter createPresenter() {
        return new TestSearchPresenter(this);
    }

    @Override
    public void initView() {
        hideToolbar(true);
        // Results stay hidden until a search returns at least one hit.
        lyResult.setVisibility(View.GONE);
        initListener();
    }

    private void initListener() {
        // Only IME_NULL starts a search. Returning false leaves the key event to the EditText's
        // default handling.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_NULL) {
                onSearch();
                if (IUtil.isSoftInputVisible(TestSearchActivity.this)) {
                    IUtil.hideSoftInput(TestSearchActivity.this);
                }
            }
            return false;
        });
        // Shows the clear icon only while the box holds at least one character.
        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String s) {
                if (s.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }
        });
        // The three radio buttons map to result indexes 0, 1 and 2, so at most three hits can be
        // browsed. An index past the end of the list makes showData show the no-result view
        // instead.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_result1:
                    showData(0);
                    break;
                case R.id.btn_result2:
                    showData(1);
                    break;
                case R.id.btn_result3:
                    showData(2);
                    break;
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({
            R.id.iv_left,
            R.id.iv_del,
            R.id.iv_search,
            R.id.btn_read_paper,
            R.id.btn_edit_note,
            R.id.iv_ocr,
            R.id.ly_fav_status,
            R.id.ly_is_useful,
            R.id.ly_no_useful
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_del:
                etSearch.setText("");
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                onSearch();
                break;
            case R.id.btn_read_paper:
                // Opening the paper, editing a note and favouriting all require login and stop at
                // the login prompt otherwise.
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    IUtil.showLogin(this);
                    return;
                }
                if (testSearchBean != null && searchDataBean != null) {
                    Intent intent = new Intent(this, PaperInfoActivity.class);
                    intent.putExtra("paperId", searchDataBean.getPaperID());
                    intent.putExtra("from", 2);
                    startActivity(intent);
                }
                break;
            case R.id.btn_edit_note:
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    IUtil.showLogin(this);
                    return;
                }
                if (testSearchBean != null && searchDataBean != null) {
                    // A null note is sent to the editor as an empty string.
                    String text = "";
                    if (searchDataBean.getUserNoteContent() != null) {
                        text = searchDataBean.getUserNoteContent();
                    }

                    Intent intent = new Intent(this, EditActivity.class);
                    intent.putExtra("testId", searchDataBean.getTestID());
                    intent.putExtra("childTableId", searchDataBean.getChildTableID());
                    intent.putExtra("from", "笔记");
                    intent.putExtra("text", text);
                    // The editor's reply is handled under EDIT_CODE in onActivityResult.
                    startActivityForResult(intent, EDIT_CODE);
                }
                break;
            case R.id.iv_ocr:
                onTakePhoto();
                break;
            case R.id.ly_fav_status:
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    IUtil.showLogin(this);
                    return;
                }
                if (testSearchBean != null && searchDataBean != null) {

                    int childId = searchDataBean.getChildTableID();
                    // A child table id of 0 is sent to collectTest as -1.
                    if (childId == 0) {
                        childId = -1;
                    }
                    mPresenter.collectTest(searchDataBean.getTestID(), childId);
                }
                break;
            case R.id.ly_is_useful:
                // Feedback needs no login, only a search response, because it is tied to the
                // search id rather than to a single hit.
                if (testSearchBean != null) {
                    isUseful = 0;
                    mPresenter.searchTestFeedback(testSearchBean.getSearchID(), 1);
                }
                break;
            case R.id.ly_no_useful:
                if (testSearchBean != null) {
                    isUseful = 1;
                    mPresenter.searchTestFeedback(testSearchBean.getSearchID(), 0);
                }
                break;
            default:
                break;
        }
    }

    private void onTakePhoto() {
        // After the user returns from the settings screen, onSettingsBack calls onTakePhoto again,
        // so the permission request starts over.
        PermissionUtil.requestSomePermission(PermissionUtil.CAMERA, new PermissionUtil.PermissionCallBack() {
            @Override
            public void onAgree() {
                // The file name is the value of DateUtil.getDate() with a .jpg suffix. imageFile
                // and imageUri are kept in fields because onActivityResult needs them after the
                // camera closes.
                String imageName = DateUtil.getDate() + ".jpg";
                imageFile = CameraUtil.createImageFile(TestSearchActivity.this, imageName);
                imageUri = CameraUtil.getImageUri(TestSearchActivity.this, imageFile);

                CameraUtil.openCamera(TestSearchActivity.this, imageUri);
            }

            @Override
            public void onCancel() {
                ToastUtil.toastBottom("相机需要的权限已被禁止，该功能无法使用");
            }

            @Override
            public void onSettingsBack() {
                onTakePhoto();
            }
        });

    }

    /**
     * 文字搜索
     */
    private void onSearch() {
        // Leading and trailing spaces are trimmed, and blank input sends no request.
        String key = etSearch.getText().toString().trim();
        if ("".equals(key)) {
            return;
        }
        mPresenter.searchTestByText(key);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void callbackResult(int type, Object o) {
        super.callbackResult(type, o);
        // Type 1 (text search) falls through into type 2 so both share the result handling. They
        // differ only in that text results hide the search image.
        switch (type) {
            case 1:
                //文字
            case 2: {
                testSearchBean = (TestSearchBean) o;
                // Null, missing or empty hit lists hide the result area. tvNoResult is left as it
                // was.
                if (testSearchBean == null || testSearchBean.getSearchData() == null || testSearchBean.getSearchData().size() <= 0) {
                    lyResult.setVisibility(View.GONE);
                    ivTest.setVisibility(View.GONE);
                } else {
                    lyResult.setVisibility(View.VISIBLE);
                    ivTest.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
                    tvNoResult.setVisibility(View.GONE);
                    showData(0);
                    // Checking the first button fires the group listener, and so calls showData(0)
                    // again, only if it was not already checked.
                    btnResult1.setChecked(true);
                }
            }
            break;
            case 3:
                //收藏、取消收藏
                int isFav = searchDataBean.getIsFav();
                searchDataBean.setIsFav(isFav == 1 ? 0 : 1);
                ivFavStatus.setImageResource(isFav == 1 ? R.mipmap.icon_test_fav_no : R.mipmap.icon_test_fav_yes);
                tvFavStatus.setText(isFav == 1 ? "收藏" : "已收藏");
                break;
            case 4:
                //笔记
                break;
            case 5:
                //准确度反馈
                ivIsUseful.setImageResource(isUseful == 0 ? R.mipmap.icon_blue_top : R.mipmap.icon_gray_down);
                tvIsUseful.setTextColor(isUseful == 0 ? getResources().getColor(R.color.colorBlue) : getResources().getColor(R.color.colorBlack));

                ivNoUseful.setImageResource(isUseful == 1 ? R.mipmap.icon_blue_top : R.mipmap.icon_gray_down);
                tvNoUseful.setTextColor(isUseful == 1 ? getResources().getColor(R.color.colorBlue) : getResources().getColor(R.color.colorBlack));
                break;

        }
    }

    @SuppressLint("SetTextI18n")
    private void showData(int i) {
        // For example, with two hits, i = 2 hides the question and shows the no-result text.
        // testSearchBean must not be null here; every caller reaches this only after a non-empty
        // response.
        if (i > testSearchBean.getSearchData().size() - 1) {
            viewScroll.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.VISIBLE);
            return;
        }
        // Switching hits resets the pending feedback choice to 1.
        isUseful = 1;
        searchDataBean = testSearchBean.getSearchData().get(i);
        Timber.tag("试题-->").i(testSearchBean.getSearchData().get(i).getTestJson());
        showTestContent(searchDataBean.getTestJson());
        String note = searchDataBean.getUserNoteContent();
        // A null or empty note hides the note text and labels the button "添加笔记". Otherwise the
        // note is shown and the button reads "编辑笔记".
        tvTestNote.setVisibility((note == null || note.length() == 0) ? View.GONE : View.VISIBLE);
        tvTestNote.setText(note != null ? note : "");
        btnEditNote.setText((note == null || note.length() == 0) ? "添加笔记" : "编辑笔记");
        tvPaperTitle.setText("试卷：" + (searchDataBean.getPaperTitle() != null ? searchDataBean.getPaperTitle() : ""));
        tvAuthorName.setText("作者：" + (searchDataBean.getUserName() != null ? searchDataBean.getUserName() : ""));

        int isFav = searchDataBean.getIsFav();
        // Any isFav other than 0 is shown as favourited.
        ivFavStatus.setImageResource(isFav == 0 ? R.mipmap.icon_test_fav_no : R.mipmap.icon_test_fav_yes);
        tvFavStatus.setText(isFav == 0 ? "收藏" : "已收藏");

        viewScroll.setVisibility(View.VISIBLE);
        tvNoResult.setVisibility(View.GONE);

    }


    /**
     * 显示试题内容
     */
    private void showTestContent(String testJson) {
        //获取试题类型
        String testType = TestUtils.getTestType(testJson);
        //根据试题类型获取试题
        SimpleTestBean test;
        // A3TEST questions are parsed with getA3Test; every other type uses getTest.
        if (testType.equals("A3TEST")) {
            test = TestUtils.getA3Test(testJson);
        } else {
            test = TestUtils.getTest(testJson);
        }
        String explain = test.getExplain();
        String title = test.getTitle();
        String trueOption = test.getAnswer();
        // corList holds the substrings of the answer text that highlightList colours green.
        List<String> corList = new ArrayList<>();
        StringBuilder options = new StringBuilder();
        switch (testType) {
            case "ATEST":
            case "XTEST":
            case "A3TEST":
                // Options are joined with newlines and have no trailing newline. An option is
                // marked correct when its item name appears anywhere in the answer. For example,
                // answer "AC" highlights "A.…" and "C.…" but not "B.…".
                for (int i = 0; i < test.getSelectedItems().size(); i++) {
                    SelectedItemsBean childItem = test.getSelectedItems().get(i);
                    if (i == test.getSelectedItems().size() - 1) {
                        options.append(childItem.getItemName()).append(".").append(childItem.getContent());
                    } else {
                        options.append(childItem.getItemName()).append(".").append(childItem.getContent()).append("\n");
                    }
                    if (trueOption.contains(childItem.getItemName())) {
                        corList.add(childItem.getItemName() + "." + childItem.getContent());
                    }
                }
                break;
            case "PDTEST":
                // True/false questions always list both choices, and the answer string itself is
                // the text to highlight.
                options.append("对\n错");
                corList.add(trueOption);
                break;
            case "TKTEST":
                // The fill-in answer is a JSON array of strings, and each entry becomes one line.
                List<String> trueOptions = new Gson().fromJson(trueOption, new TypeToken<List<String>>() {
                }.getType());
                // every fill-in answer is highlighted
                corList = trueOptions;
                for (int i = 0; i < trueOptions.size(); i++) {
                    if (i == trueOptions.size() - 1) {
                        options.append(trueOptions.get(i));
                    } else {
                        options.append(trueOptions.get(i)).append("\n");
                    }
                }
                break;
            case "JDTEST":
                // For short-answer questions the whole answer is both the text and the highlight.
                corList.add(trueOption);
                options.append(test.getAnswer());
                break;
        }
        // For a type not listed above, options stays empty and only the title and explanation
        // carry content.
        SpannableString correctSS = StringUtil.highlightList(getResources().getColor(R.color.Green), options.toString(), corList);
        tvTestTitle.setText(title);
        // An empty explanation shows the placeholder "暂无解析".
        tvTestParsing.setText("".equals(explain) ? "暂无解析" : explain);
        tvTestAnswer.setText(correctSS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply with data is applied, whatever its resultCode. The note is also written back
        // into searchDataBean, so showing this hit again keeps the edit.
        if (requestCode == EDIT_CODE && data != null) {
            String text = data.getStringExtra("text");
            tvTestNote.setVisibility((text == null || text.length() == 0) ? View.GONE : View.VISIBLE);
            tvTestNote.setText(text != null ? text : "");
            btnEditNote.setText((text == null || text.length() == 0) ? "添加笔记" : "编辑笔记");

            searchDataBean.setUserNoteContent(text);
        }

        //打开相机返回
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // On Android N and above the path comes from imageFile. Below N it comes from the
            // encoded path of imageUri.
            String imgPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? imageFile.getPath() : imageUri.getEncodedPath();
            Intent cutIntent = new Intent(TestSearchActivity.this, CutPictureActivity.class);
            cutIntent.putExtra("path", imgPath);
            // CutPictureActivity's reply arrives under PHOTO_CODE.
            cutIntent.putExtra("from", 1);
            startActivityForResult(cutIntent, PHOTO_CODE);
        }

        //裁剪后返回数据
        if (requestCode == PHOTO_CODE && data != null) {
            String path = data.getStringExtra("path");
            String content = data.getStringExtra("data");
            onShowOcrData(path, content);
        }
    }

    private void onShowOcrData(String path, String content) {
        // Clearing the text box marks the shown results as coming from the photo, not the old
        // query.
        etSearch.setText("");
        if (path != null && path.length() > 0) {
            // A missing or empty path hides the image view instead of loading it.
            Glide.with(this).load(path).into(ivTest);
            ivTest.setVisibility(View.VISIBLE);
        } else {
            ivTest.setVisibility(View.GONE);
        }

        // When IUtil.isHasData rejects the content, the previous results stay on screen. Otherwise
        // the JSON is parsed into a new TestSearchBean and shown from the first hit, as in
        // callbackResult.
        if (IUtil.isHasData(content)) {
            testSearchBean = new Gson().fromJson(content, TestSearchBean.class);
            if (testSearchBean == null || testSearchBean.getSearchData() == null || testSearchBean.getSearchData().size() <= 0) {
                lyResult.setVisibility(View.GONE);
            } else {
                lyResult.setVisibility(View.VISIBLE);
                tvNoResult.setVisibility(View.GONE);
                showData(0);
                btnResult1.setChecked(true);
            }
        }
    }

}
