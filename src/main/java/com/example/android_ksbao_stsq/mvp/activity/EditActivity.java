/*
 * Edits one text value chosen by the "from" extra (nickname, intro, signature, group name, group
 * intro, group notice or note), starting from the "text" extra. The toolbar's save action
 * validates according to the kind and calls the matching presenter update. callbackResult stores
 * the group name or intro in GroupDataUtil for request types 4 and 5, then returns "from" and the
 * trimmed text as the result and finishes.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.mvp.presenter.EditPresenter;
import com.example.android_ksbao_stsq.util.GroupDataUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

/**
 * 描述：修改昵称、简介、签名、群名称、群介绍、群公告、笔记
 */
public class EditActivity extends BaseActivity<EditPresenter> {
    @BindView(R.id.et_text)
    EditText etText;

    /**
     * Kind label from the intent; it builds the toolbar title and is matched against the labels in
     * the save checks and switch.
     */
    private String from;
    /**
     * The trimmed text captured on save; callbackResult reuses it, so the cache and the returned
     * result hold exactly what was sent.
     */
    private String etContent;
    /**
     * Note ids from the intent, both 0 when absent; testId 0 means no note edit is sent.
     */
    private int testId, childTableId;

    @Override
    public int createLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    public void initView() {
        from = getIntent().getStringExtra("from");
        setToolbarTitle("修改" + from);
        setToolRightText("保存");
        etText.setText(getIntent().getStringExtra("text"));
        init();
    }

    private void init() {
        //笔记的ID
        testId = getIntent().getIntExtra("testId", 0);
        childTableId = getIntent().getIntExtra("childTableId", 0);
    }

    @Override
    protected void onActivityToolbarRight() {
        // Only some kinds are checked, on the trimmed text: nickname, group name and note must not
        // be empty, and nickname and signature may have at most 20 characters. Example: a
        // 21-character nickname is rejected. The intro and group intro kinds have no limit here.
        etContent = etText.getText().toString().trim();
        if ("昵称".equals(from) && etContent.length() == 0) {
            ToastUtil.toastCenter("昵称不可为空");
            return;
        }
        if ("昵称".equals(from) && etContent.length() > 20) {
            ToastUtil.toastCenter("昵称不超过20个字");
            return;
        }
        if ("签名".equals(from) && etContent.length() > 20) {
            ToastUtil.toastCenter("签名不超过20个字");
            return;
        }
        if ("群名称".equals(from) && etContent.length() == 0) {
            ToastUtil.toastCenter("群名称不可为空");
            return;
        }
        //笔记不能为空
        if ("笔记".equals(from) && etContent.length() == 0) {
            ToastUtil.toastCenter("请输入笔记内容");
            return;
        }
        // Group updates read the current group id from the GroupDataUtil singleton.
        switch (from) {
            case "昵称":
                mPresenter.upUserName(etContent);
                break;
            case "简介":
                mPresenter.upUserIntro(etContent);
                break;
            case "签名":
                mPresenter.upUserSlogan(etContent);
                break;
            case "群名称":
                mPresenter.upGroupName(GroupDataUtil.getInstance().getGroupId(), etContent);
                break;
            case "群介绍":
                mPresenter.upGroupIntro(GroupDataUtil.getInstance().getGroupId(), etContent);
                break;
            case "群公告":
                mPresenter.upGroupIntro(GroupDataUtil.getInstance().getGroupId(), etContent);
                break;
            case "笔记":
                //如果笔记ID不为0，则说明是修改笔记
                if (testId != 0) {
                    mPresenter.editTestNote(testId, childTableId, etContent);
                }
                break;
        }
    }

    @Override
    public void callbackResult(int requestType, Object result) {
        super.callbackResult(requestType, result);
        // Only types 4 and 5 update the cached group data; every type shows the success toast and
        // returns from and the text with RESULT_OK.
        switch (requestType) {
            case 4:
                GroupDataUtil.getInstance().setGroupName(etContent);
                break;
            case 5:
                GroupDataUtil.getInstance().setGroupIntro(etContent);
                break;
        }
        ToastUtil.toastCenter("修改成功");
        Intent intent = new Intent();
        intent.putExtra("from", from);
        intent.putExtra("text", etContent);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public EditPresenter createPresenter() {
        return new EditPresenter(this);
    }
}
