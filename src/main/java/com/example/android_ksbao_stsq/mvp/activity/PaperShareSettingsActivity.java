/*
 * Edits one paper's sharing options: its category, whether search can find it, whether it may be
 * copied, and whether sharing needs a password. It also creates, lists and deletes those passwords
 * and shows each one's use record. initView reads the paper ID and two starting flags from the
 * intent, then asks for the password status. Each switch or button calls the presenter, and the
 * outcome comes back through callbackResult by request code. When a request for code 2, 3 or 4
 * fails, onError flips the matching switch back, because the tap has already toggled it.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.IntBaseBean;
import com.example.android_ksbao_stsq.bean.PaperSharePwdBean;
import com.example.android_ksbao_stsq.bean.PaperSharePwdUseBean;
import com.example.android_ksbao_stsq.mvp.adapter.PaperSharePwdAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.PaperSharePwdUseAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperSettingsPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 试卷分享设置：试卷分类、可被搜索、允许复制、加密分享及分享密码管理
 */
public class PaperShareSettingsActivity extends BaseActivity<PaperSettingsPresenter> {
    @BindView(R.id.sw_search)
    Switch swSearch;
    @BindView(R.id.sw_copy)
    Switch swCopy;
    @BindView(R.id.sw_pwd)
    Switch swPwd;
    @BindView(R.id.ly_pwd)
    LinearLayout lyPwd;
    @BindView(R.id.rlv_pwd)
    RecyclerView rlvPwd;
    @BindView(R.id.ly_pwd_use)
    LinearLayout lyPwdUse;
    @BindView(R.id.tv_pwd_use_title)
    TextView tvPwdUseTitle;
    @BindView(R.id.rlv_pwd_use)
    RecyclerView rlvPwdUse;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    private int paperId;
    /**
     * Code of the password last tapped in the list. The use-record request, its title and the
     * delete dialog all use it.
     */
    private String selectCode;
    private PaperSharePwdAdapter pwdAdapter;
    private PaperSharePwdUseAdapter pwdUseAdapter;

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_share_settings;
    }

    @Override
    public void initView() {
        setToolbarTitle("分享设置");
        hideToolRight(true);
        paperId = getIntent().getIntExtra("paperId", 0);
        // The search switch shows the opposite of isPrivate. A value of 0 means searchable, so the
        // switch is on; a missing extra also counts as 0.
        swSearch.setChecked(getIntent().getIntExtra("isPrivate", 0) == 0);
        // Copy starts on for any non-zero value.
        swCopy.setChecked(getIntent().getIntExtra("isAllowCopy", 0) != 0);

        pwdAdapter = new PaperSharePwdAdapter(this);
        rlvPwd.setLayoutManager(new LinearLayoutManager(this));
        rlvPwd.setAdapter(pwdAdapter);
        pwdAdapter.setOnItemClickListener(new PaperSharePwdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, PaperSharePwdBean sharePwdBean) {
                // Tapping a row loads that password's use record, which comes back as code 7.
                selectCode = sharePwdBean.getCode();
                mPresenter.getPwdUseList(paperId, selectCode);
            }

            @Override
            public void onItemCopy(int pos, String string) {
                IUtil.setCopy(PaperShareSettingsActivity.this, string);
            }
        });
        pwdUseAdapter = new PaperSharePwdUseAdapter(this);
        rlvPwdUse.setLayoutManager(new LinearLayoutManager(this));
        rlvPwdUse.setAdapter(pwdUseAdapter);

        // The password status (code 1) decides whether the password area is shown and whether its
        // list is loaded.
        mPresenter.getPwdStatus(paperId);
    }

    @OnClick({R.id.sw_search, R.id.sw_copy, R.id.sw_pwd, R.id.btn_add_common, R.id.btn_add_temp, R.id.btn_del_pwd, R.id.tv_label})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.sw_search://可被搜索
                // A Switch toggles itself before the click listener runs, so isChecked is already
                // the new state. Turning the switch on sends 0 (not private), and turning it off
                // sends 1.
                mPresenter.setPaperSearch(paperId, swSearch.isChecked() ? 0 : 1);
                break;
            case R.id.sw_copy://允许复制
                // The copy and password toggles send only the paper ID. The switch is then set
                // from the returned value under code 3 or code 4.
                mPresenter.setPaperCopy(paperId);
                break;
            case R.id.sw_pwd://加密分享
                mPresenter.setPaperPwd(paperId);
                break;
            case R.id.btn_add_common://通用密码
                // The second argument picks the password kind: 0 for a common password, 1 for a
                // temporary one. The list is refetched when code 6 returns.
                mPresenter.createSharePwd(paperId, 0);
                break;
            case R.id.btn_add_temp://临时密码
                mPresenter.createSharePwd(paperId, 1);
                break;
            case R.id.btn_del_pwd:
                onDelPwd();
                break;
            case R.id.tv_label://试卷分类
                mPresenter.getAllLabel();
                break;
        }
    }

    /**
     * Asks for confirmation before deleting the selected password. Only the confirm button sends
     * the request, and both buttons close the dialog.
     */
    private void onDelPwd() {
        new BaseDialogFragment().setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.setText(R.id.tv_title, "提示");
                        holder.setText(R.id.tv_content, "确定删除该分享密码？");
                        holder.setOnClickListener(R.id.btn_confirm, v -> {
                            mPresenter.delPwd(paperId, selectCode);
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Syncs the password switch and area with the given state and hides the use-record panel on
     * every call. The password list is fetched only when protection is on.
     */
    private void showPwd(boolean isLimit) {
        swPwd.setChecked(isLimit);
        lyPwd.setVisibility(isLimit ? View.VISIBLE : View.GONE);
        lyPwdUse.setVisibility(View.GONE);
        if (isLimit) {
            mPresenter.getPwdList(paperId);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        switch (requestCode) {
            case 1://加密状态
                // The returned status is cast to int. A value of 1 turns password sharing on; any
                // other value turns it off.
                showPwd((int) o == 1);
                break;
            case 2://可被搜索
                EventBus.getDefault().post(new MessageEvent("paper_info"));
                break;
            case 3://允许复制
                swCopy.setChecked((int) o != 0);
                EventBus.getDefault().post(new MessageEvent("paper_info"));
                break;
            case 4://加密分享
                showPwd((int) o == 1);
                break;
            case 5://密码列表
                pwdAdapter.refreshList((List<PaperSharePwdBean>) o);
                break;
            case 6://添加密码
                mPresenter.getPwdList(paperId);
                break;
            case 7://密码使用记录
                List<PaperSharePwdUseBean> useList = (List<PaperSharePwdUseBean>) o;
                lyPwdUse.setVisibility(View.VISIBLE);
                // The title joins the selected code and the record count. For example, code AB12
                // with 3 records puts AB12 and "（3）" into the title.
                tvPwdUseTitle.setText("密码".concat(selectCode).concat("使用记录（").concat(String.valueOf(useList.size())).concat("）"));
                pwdUseAdapter.refreshList(useList);
                break;
            case 8://删除密码
                ToastUtil.toastBottom("删除成功");
                // The deleted password's use records are hidden, and the list is reloaded.
                lyPwdUse.setVisibility(View.GONE);
                mPresenter.getPwdList(paperId);
                break;
            case 2001://所有标签
                // Opens the label screen with the label data, a "from" value of 3 and the paper
                // ID.
                startActivity(new Intent(this, LabelActivity.class).putExtra("data", String.valueOf(o))
                        .putExtra("from", 3).putExtra("paperId", paperId));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntBaseBeanEvent(IntBaseBean event) {
        // Only events titled "paper_label" update the category text; all other titles are ignored.
        if (event.getTitle().equals("paper_label")) {
            tvLabel.setText("试卷分类：".concat(event.getContent()));
        }
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        super.onError(requestCode, e);
        switch (requestCode) {
            // Flipping the switch back restores the state it had before the tap. Failures under
            // any other request code leave the views unchanged.
            case 2:
                swSearch.setChecked(!swSearch.isChecked());
                break;
            case 3:
                swCopy.setChecked(!swCopy.isChecked());
                break;
            case 4:
                swPwd.setChecked(!swPwd.isChecked());
                break;
        }
    }

    @Override
    public PaperSettingsPresenter createPresenter() {
        return new PaperSettingsPresenter(this);
    }
}
