/*
 * Shows an author's name, a follow button and the author's public papers, and lets the user
 * collect a paper or open it. initView wires up the list adapter and sends two presenter requests:
 * 2 for the paper list and 4 for the author record. The follow button sends request 5 and the
 * collect action sends request 3. Every reply comes back through callbackResult, keyed by its
 * request code, which updates the adapter or the button and, for 3 and 5, posts a MessageEvent on
 * EventBus. collectPaperId and isFollow carry state from a request to its reply.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.FollowAuthorBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.adapter.AuthorAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.FollowAuthorPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 作者主页：作者名称与关注，作者公开的试卷，可收藏
 */
public class AuthorActivity extends BaseActivity<FollowAuthorPresenter> {
    @BindView(R.id.rlv_paper)
    RecyclerView rlvPaper;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_follow)
    Button btnFollow;

    private AuthorAdapter authorAdapter;
    private int authorId;
    /**
     * Id of the paper whose collect request is in flight. The case 3 reply does not read an id
     * from the result, so this value decides which row flips. Only the most recently tapped paper
     * is kept.
     */
    private int collectPaperId;
    /**
     * Kept in step with the button label by showFollow. Case 5 inverts this value instead of
     * reading anything from the reply.
     */
    private boolean isFollow;

    @Override
    public int createLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    public void initView() {
        setToolbarTitle("作者主页");
        hideToolRight(true);
        // Falls back to 0 when the authorId extra is absent.
        authorId = getIntent().getIntExtra("authorId", 0);
        authorAdapter = new AuthorAdapter(this);
        rlvPaper.setLayoutManager(new LinearLayoutManager(this));
        rlvPaper.setAdapter(authorAdapter);
        authorAdapter.setOnPaperItemClickListener(new AuthorAdapter.OnPaperItemClickListener() {
            @Override
            public void onPaperCollect(int position, PaperInfoBean bean) {
                // Saved before the request so the reply can flip this paper's collect mark.
                collectPaperId = bean.getPaperID();
                Map<String, Object> map = getUserMap();
                map.put("paperID", bean.getPaperID());
                map.put("toUserID", authorId);
                mPresenter.requestNetwork(3, map);
            }

            @Override
            public void onPaperClick(int position, PaperInfoBean bean) {
                Intent intent = new Intent(AuthorActivity.this, PaperInfoActivity.class);
                intent.putExtra("paperId", bean.getPaperID());
                intent.putExtra("from", 2);
                startActivity(intent);
            }
        });
        // The same map, holding the user fields plus authorID, is passed to both request 2 and
        // request 4.
        Map<String, Object> map = getUserMap();
        map.put("authorID", authorId);
        mPresenter.requestNetwork(2, map);
        mPresenter.requestNetwork(4, map);
    }

    @OnClick(R.id.btn_follow)
    public void onFollowClick() {
        // A logged-out user is shown the login screen and no follow request is sent.
        if (!MmkvUtil.getInstance().getUserLoginState()) {
            IUtil.showLogin(this);
            return;
        }
        Map<String, Object> map = getUserMap();
        map.put("authorID", authorId);
        mPresenter.requestNetwork(5, map);
    }

    private void showFollow(boolean follow) {
        isFollow = follow;
        btnFollow.setText(follow ? "取消关注" : "关注");
    }

    /**
     * Returns a new HashMap on each call, holding userID, guid and client=1. Keys one caller adds
     * therefore never carry into another request.
     */
    private Map<String, Object> getUserMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", MmkvUtil.getInstance().getUserId());
        map.put("guid", MmkvUtil.getInstance().getGuid());
        map.put("client", 1);
        return map;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        switch (requestCode) {
            case 2://作者的试卷
                List<PaperInfoBean> list = (List<PaperInfoBean>) o;
                // An empty list still reaches refreshList, so old rows are cleared while the toast
                // reports no data.
                if (list.isEmpty()) {
                    ToastUtil.toastBottom("暂无数据");
                }
                authorAdapter.refreshList(list);
                break;
            case 3://收藏/取消收藏
                authorAdapter.changeCollect(collectPaperId);
                EventBus.getDefault().post(new MessageEvent("text_bank"));
                break;
            case 4://作者信息
                FollowAuthorBean author = (FollowAuthorBean) o;
                tvName.setText(author.getUserName());
                // Only the value 1 counts as followed. For example, 0 leaves the button reading
                // 关注.
                showFollow(author.getIsFollow() == 1);
                break;
            case 5://关注/取消关注
                // The new state is the opposite of isFollow, which case 4 first set from the
                // author record.
                showFollow(!isFollow);
                EventBus.getDefault().post(new MessageEvent("follow_author"));
                break;
        }
    }

    @Override
    public FollowAuthorPresenter createPresenter() {
        return new FollowAuthorPresenter(this);
    }
}
