/*
 * Shows a group's settings as a RecyclerView list built from the presenter, with a footer button
 * that dismisses the group after a password prompt. Tapping a row either opens EditActivity or
 * sends request type 9 for the group categories. Server replies arrive in callbackResult, keyed by
 * type: 5 means the group was dismissed, and 9 carries the category data. Three paths rebuild the
 * list from mPresenter.getGroupSettingsList(): a changed label posted over EventBus, a successful
 * edit returning through onActivityResult, and the first load. Group id, intro and label are
 * shared through the GroupDataUtil singleton.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyActivityManager;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.IntBaseBean;
import com.example.android_ksbao_stsq.mvp.adapter.GroupSettingsAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPresenter;
import com.example.android_ksbao_stsq.util.GroupDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群设置界面
 */
public class GroupSettingsActivity extends BaseActivity<GroupPresenter> {

    /**
     * Request code for EditActivity. onActivityResult refreshes only when it sees this code
     * together with RESULT_OK, so a cancelled edit leaves the list unchanged.
     */
    private static final int EDIT_CODE = 2;
    /**
     * Kept so that callbackResult can close the dialog once the dismissal succeeds. It stays null
     * until the footer button is pressed.
     */
    private BaseDialogFragment delDialog;

    @BindView(R.id.rlv_group_settings)
    RecyclerView rlvGroupSettings;
    private GroupSettingsAdapter groupSettingsAdapter;


    @Override
    public void initView() {
        setToolbarTitle("群设置");
        hideToolRight(true);
        // The adapter must exist before refreshList and initFooter run, because both act on it.
        groupSettingsAdapter = new GroupSettingsAdapter(this);
        rlvGroupSettings.setLayoutManager(new LinearLayoutManager(this));
        rlvGroupSettings.setAdapter(groupSettingsAdapter);
        groupSettingsAdapter.refreshList(mPresenter.getGroupSettingsList());
        initFooter();
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_group_settings;
    }


    private void initFooter() {
        // Inflated with the RecyclerView as parent so its layout params apply. attachToRoot is
        // false because the adapter, not the inflater, places the footer.
        View mFooter = LayoutInflater.from(GroupSettingsActivity.this).inflate(R.layout.layout_footer_button_1, rlvGroupSettings, false);
        groupSettingsAdapter.setFooter(mFooter);
        Button btn_save = mFooter.findViewById(R.id.btn_save);
        // The footer layout's save button is reused as the red "dismiss group" button.
        btn_save.setText("解散该群");
        btn_save.setBackgroundResource(R.drawable.selector_red);
        btn_save.setOnClickListener(v -> onDismissGroup());

        // Rows are dispatched by their displayed title string, so a row whose title is not matched
        // here does nothing. "群介绍" and "群公告" both open the editor with the group intro from
        // GroupDataUtil, not with the row's own content.
        groupSettingsAdapter.setOnItemClickListener((view, bean) -> {
            switch (bean.getTitle()) {
                case "群名称":
                    onEditInfo(bean.getTitle(), bean.getContent());
                    break;
                case "群介绍":
                case "群公告":
                    onEditInfo(bean.getTitle(), GroupDataUtil.getInstance().getGroupIntro());
                    break;
                case "群分类":
                    // The reply comes back as type 9 in callbackResult, which opens the label
                    // screen.
                    mPresenter.requestNetwork(9, null);
                    break;
            }
        });
    }


    private void onDismissGroup() {
        // The generic edit dialog layout is reused, and its EditText serves as the password field.
        delDialog = new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_edit)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialogFragment) {
                        holder.setButtonText(R.id.btn_next, "确定");
                        holder.setText(R.id.tv_title, "解散群");
                        holder.setText(R.id.tv_content, "解散群组将清空该群组数据，此操作不可恢复");
                        EditText view = holder.getView(R.id.et_content);
                        holder.setOnClickListener(R.id.btn_next, v -> {
                            String pwd = view.getText().toString().trim();
                            // The input is trimmed first, so a password made only of spaces is
                            // rejected with a toast and no request is sent.
                            if (pwd.length()==0){
                                ToastUtil.toastBottom("请输入密码");
                                return;
                            }
                            // The dialog stays open here and is closed only when callbackResult
                            // receives type 5.
                            mPresenter.dismissGroup(GroupDataUtil.getInstance().getGroupId(), pwd);
                        });
                        holder.setOnClickListener(R.id.iv_close, v -> dialogFragment.dismiss());
                    }
                })
                .show(getSupportFragmentManager());
    }


    @Override
    public void callbackResult(int type, Object o) {
        super.callbackResult(type, o);
        // Type 5 is the successful dismissal. The dialog is closed and the group homepage is
        // killed, since the group no longer exists. A "group" MessageEvent is posted so other
        // subscribers can reload, and this screen finishes.
        if (5 == type) {
            if (delDialog != null) {
                delDialog.dismiss();
            }
            ToastUtil.toastBottom("群已解散");
            MyActivityManager.getActivityManager().killActivity(GroupHomepageActivity.class);
            EventBus.getDefault().post(new MessageEvent("group"));
            finish();
        }
        if (9 == type) {
            //群分类
            if (IUtil.isHasData(o)) {
                mPresenter.onLabelActivity(this,GroupDataUtil.getInstance().getGroupId(),String.valueOf(o));
            }else {
                ToastUtil.toastBottom("获取分类数据失败");
            }
        }
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the adapter can be refreshed
     * directly. Events whose title is not "group_label" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntBaseBeanEvent(IntBaseBean event) {
        if (event.getTitle().equals("group_label")) {
            // The new label is stored in the shared GroupDataUtil before the presenter rebuilds
            // the list.
            GroupDataUtil.getInstance().setGroupLabel(event.getContent());
            groupSettingsAdapter.refreshList(mPresenter.getGroupSettingsList());
        }
    }


    private void onEditInfo(String title, String content) {
        Intent intent = new Intent(this, EditActivity.class);
        // EditActivity receives the row title under "from" and the current text under "text".
        intent.putExtra("from", title);
        intent.putExtra("text", content);
        startActivityForResult(intent, EDIT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_CODE && resultCode == RESULT_OK) {
            groupSettingsAdapter.refreshList(mPresenter.getGroupSettingsList());
            // After a saved edit, the list is rebuilt and a "group" event is posted, as after a
            // dismissal.
            EventBus.getDefault().post(new MessageEvent("group"));
        }
    }

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }
}
