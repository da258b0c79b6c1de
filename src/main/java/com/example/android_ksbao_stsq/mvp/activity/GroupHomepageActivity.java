/*
 * Shows one group's details and its practice papers. A non-owner can also join, leave, or see that
 * an application is pending. The group bean comes from the launching intent, and two presenters
 * work side by side. The base GroupPresenter handles the group label, join and exit, while a
 * separately built GroupPaperPresenter fetches the paper list and removes papers. Results are
 * handled in one callbackResult switch keyed by request code. The paper requests go out with codes
 * 1 and 6.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.GroupBean;
import com.example.android_ksbao_stsq.bean.GroupPaperBean;
import com.example.android_ksbao_stsq.mvp.adapter.GroupPaperAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.GroupSettingsAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPaperPresenter;
import com.example.android_ksbao_stsq.mvp.presenter.GroupPresenter;
import com.example.android_ksbao_stsq.util.GroupDataUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.StringUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群主页：群信息、群练习，入群/退群
 */
public class GroupHomepageActivity extends BaseActivity<GroupPresenter> {
    @BindView(R.id.rlv_group_info)
    RecyclerView rlvGroupInfo;
    @BindView(R.id.rlv_group_paper)
    RecyclerView rlvGroupPaper;

    /**
     * Passed in as the "group" extra. When it is absent, initView stops early and the adapters and
     * paper presenter stay null.
     */
    private GroupBean groupBean;
    private GroupSettingsAdapter infoAdapter;
    private GroupPaperAdapter paperAdapter;
    private GroupPaperPresenter paperPresenter;
    private Button btnGroup;
    /**
     * Membership status of a non-owner, shown on the footer button. It stays null for owners.
     */
    private String status;

    @Override
    public int createLayoutId() {
        return R.layout.activity_group_homepage;
    }

    @Override
    public void initView() {
        groupBean = (GroupBean) getIntent().getSerializableExtra("group");
        // Without a group nothing is set up; onResume and onDestroy check for this case.
        if (groupBean == null) {
            return;
        }
        setToolbarTitle(groupBean.getGroupName());
        infoAdapter = new GroupSettingsAdapter(this);
        rlvGroupInfo.setLayoutManager(new LinearLayoutManager(this));
        rlvGroupInfo.setAdapter(infoAdapter);
        // An own value of 1 gives the toolbar settings entry. Any other value gets the join/exit
        // footer instead.
        if (groupBean.getOwn() == 1) {
            setToolRightText("设置");
        } else {
            hideToolRight(true);
            status = groupBean.getStatus();
            // Inflated with the list as parent for layout params but not attached, then handed to
            // the adapter as its footer row.
            View footer = LayoutInflater.from(this).inflate(R.layout.layout_footer_button_1, rlvGroupInfo, false);
            btnGroup = footer.findViewById(R.id.btn_save);
            btnGroup.setText(StringUtil.getGroupStatus(status));
            btnGroup.setOnClickListener(v -> onJoinOrExit());
            infoAdapter.setFooter(footer);
        }

        paperAdapter = new GroupPaperAdapter(this, groupBean.getOwn());
        rlvGroupPaper.setLayoutManager(new LinearLayoutManager(this));
        rlvGroupPaper.setAdapter(paperAdapter);
        paperAdapter.setOnGroupPaperClickListener(new GroupPaperAdapter.OnGroupPaperClickListener() {
            @Override
            public void onPaper(GroupPaperBean paperBean) {
                Intent intent = new Intent(GroupHomepageActivity.this, PaperWebActivity.class);
                intent.putExtra("paperId", paperBean.getPaperID());
                intent.putExtra("title", paperBean.getPaperTitle());
                // The userID and guid placeholders are left as literal braces in this string, and
                // the paper ID is appended at the end.
                intent.putExtra("url", "https://api.example/stWebNew/vue/index.html?userID={userID}&&guid={guid}&&fromUrl=chapterMenu.html&&paperID="
                        + paperBean.getPaperID());
                startActivity(intent);
            }

            @Override
            public void onLookPaperData(GroupPaperBean paperBean) {
                Intent intent = new Intent(GroupHomepageActivity.this, GroupPaperStatisticsActivity.class);
                intent.putExtra("paper", paperBean);
                startActivity(intent);
            }

            @Override
            public void onRemovePaper(GroupPaperBean paperBean) {
                Map<String, Object> map = getGroupMap();
                map.put("paperID", paperBean.getPaperID());
                // Sends the group parameters plus the paper ID. When code 6 comes back, the list
                // is fetched again.
                paperPresenter.requestNetwork(6, map);
            }
        });
        // Assigned before any tap can reach onRemovePaper, then used at once for the first paper
        // fetch under code 1.
        paperPresenter = new GroupPaperPresenter(this);
        paperPresenter.requestNetwork(1, getGroupMap());
        mPresenter.getGroupLabel(groupBean.getGroupID());
    }

    /**
     * Builds a new map on every call, so the paperID added for a removal never leaks into later
     * list requests.
     */
    private Map<String, Object> getGroupMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", MmkvUtil.getInstance().getUserId());
        map.put("guid", MmkvUtil.getInstance().getGuid());
        map.put("groupID", groupBean.getGroupID());
        map.put("client", 1);
        return map;
    }

    /**
     * The status decides the action. "Join" leaves the group, and "Apply" does nothing while an
     * application is pending. Any other value, including null, sends a join request.
     */
    private void onJoinOrExit() {
        if ("Join".equals(status)) {
            mPresenter.exitGroup(groupBean.getGroupID());
        } else if (!"Apply".equals(status)) {
            mPresenter.joinGroup(groupBean.getGroupID());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the info rows each time the page returns to the front, e.g. after the settings
        // page closes. This is skipped when no group was passed, because the adapter was never
        // created.
        if (groupBean != null) {
            infoAdapter.refreshList(mPresenter.getGroupInfoList());
        }
    }

    @Override
    protected void onActivityToolbarRight() {
        startActivity(new Intent(this, GroupSettingsActivity.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        switch (requestCode) {
            case 1://群练习
                paperAdapter.refreshList((List<GroupPaperBean>) o);
                break;
            case 2://群分类
                // The label string is stored in the shared GroupDataUtil instance before the info
                // rows are rebuilt.
                GroupDataUtil.getInstance().setGroupLabel(String.valueOf(o));
                infoAdapter.refreshList(mPresenter.getGroupInfoList());
                break;
            case 3://退群
                ToastUtil.toastBottom("已退出该群");
                EventBus.getDefault().post(new MessageEvent("group"));
                finish();
                break;
            case 4://申请入群
                // Setting the status to "Apply" makes further taps on the button do nothing for as
                // long as this page stays open.
                status = "Apply";
                btnGroup.setText(StringUtil.getGroupStatus(status));
                ToastUtil.toastBottom("已申请入群");
                EventBus.getDefault().post(new MessageEvent("group"));
                break;
            case 6://移除群练习
                paperPresenter.requestNetwork(1, getGroupMap());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // paperPresenter is separate from the base presenter, so it is torn down here. It is null
        // when initView returned early.
        if (paperPresenter != null) {
            paperPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }
}
