/*
 * Collects a name, an optional intro and a category for a new group, then submits them. Picking a
 * category takes two steps: tapping the label asks the presenter for category data (code 9), and
 * callbackResult passes that data to the presenter's label screen. The chosen category then
 * arrives as an IntBaseBean event titled "group_create". A successful create (code 8) announces a
 * "group" MessageEvent to other screens and closes the page.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.IntBaseBean;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建群组：群名称、群介绍、群分类
 */
public class GroupCreateActivity extends BaseActivity<GroupPresenter> {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    /**
     * ID of the selected category; 0 means none has been chosen yet, and it blocks creation.
     */
    private int labelId;

    @Override
    public int createLayoutId() {
        return R.layout.activity_group_create;
    }

    @Override
    public void initView() {
        setToolbarTitle("创建群组");
        hideToolRight(true);
    }

    @OnClick({R.id.tv_label, R.id.btn_create})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_label://选择群分类
                mPresenter.requestNetwork(9, null);
                break;
            case R.id.btn_create:
                // The name is trimmed, so a name made only of spaces counts as empty and is
                // rejected.
                String name = etName.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtil.toastCenter("群名称不可为空");
                    return;
                }
                if (labelId == 0) {
                    ToastUtil.toastCenter("请选择群分类");
                    return;
                }
                mPresenter.createGroup(name, etIntro.getText().toString().trim(), labelId);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntBaseBeanEvent(IntBaseBean event) {
        // Events with any other title are meant for other screens and are ignored here.
        if (event.getTitle().equals("group_create")) {
            labelId = event.getId();
            tvLabel.setText(event.getContent());
        }
    }

    @Override
    public void callbackResult(int type, Object o) {
        super.callbackResult(type, o);
        switch (type) {
            case 9://群分类
                // Without data the label screen is not opened and only a toast is shown.
                if (IUtil.isHasData(o)) {
                    mPresenter.onLabelActivity(this, 0, String.valueOf(o));
                } else {
                    ToastUtil.toastBottom("获取分类数据失败");
                }
                break;
            case 8://创建成功
                ToastUtil.toastCenter("创建成功");
                EventBus.getDefault().post(new MessageEvent("group"));
                finish();
                break;
        }
    }

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }
}
