/*
 * Shows one list of papers, chosen by the title passed in the "from" extra: "我的错题" maps to
 * fromType 1, "我的收藏" to 2, and any other title to 3. That same number is sent to the presenter as
 * the request flag and comes back as the flag in callbackResult or onError. Pull to refresh and an
 * "error_list" message both repeat the request. Item clicks open a test web page for type 1, or
 * the presenter's test list screen for types 2 and 3.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperExerciseBean;
import com.example.android_ksbao_stsq.mvp.adapter.PaperExerciseAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperExercisePresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;

import java.util.List;

public class MyPaperExerciseActivity extends BaseActivity<PaperExercisePresenter>
        implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_paper_exercise)
    RecyclerView rlvPaperExercise;
    /**
     * Set once in initView and reused as the adapter mode, the request flag and the click branch.
     * A missing extra also gives 3, because equals on the literal returns false for null.
     */
    private int fromType;

    private String title;
    private PaperExerciseAdapter exerciseAdapter;

    @Override
    public int createLayoutId() {
        return R.layout.activity_my_paper_exercise;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("from");
        setToolbarTitle(title);
        if ("我的错题".equals(title)) {
            fromType = 1;
        } else if ("我的收藏".equals(title)) {
            fromType = 2;
        } else {
            fromType = 3;
        }
        // The right toolbar button is shown only for type 1, labelled "设置", and opens
        // DoTestSettingActivity.
        hideToolRight(fromType != 1);
        if (fromType == 1) setToolRightText("设置");
        init();
    }

    @Override
    protected void onActivityToolbarRight() {
        startActivity(new Intent(this, DoTestSettingActivity.class));
    }

    @Override
    public PaperExercisePresenter createPresenter() {
        return new PaperExercisePresenter(this);
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        exerciseAdapter = new PaperExerciseAdapter(this, fromType);
        rlvPaperExercise.setLayoutManager(new LinearLayoutManager(this));
        rlvPaperExercise.addItemDecoration(new RecyclerViewSpacesItemDecoration
                (IUtil.dip2px(this, 10)));
        rlvPaperExercise.setAdapter(exerciseAdapter);
        // The first load starts here, and its reply stops the refresh spinner in callbackResult or
        // onError.
        mPresenter.requestNetwork(fromType, null);
        exerciseAdapter.setOnItemClickListener((i, bean) -> {
            switch (fromType) {
                case 2:
                case 3:
                    mPresenter.startTestListActivity(this, bean, title);
                    break;
                case 1:
                    // The summary row from getErrorFirst has paperID -1 and opens the all-errors
                    // page. A real paper such as ID 12 gives
                    // "&&fromUrl=testList.html&&type=userError&&paperID=12".
                    String tempUrl = bean.getPaperID() == -1 ?
                            "&&fromUrl=myAllError.html" : "&&fromUrl=testList.html&&type=userError";
                    tempUrl = tempUrl.concat("&&paperID=")
                            .concat(String.valueOf(bean.getPaperID()));
                    mPresenter.startTestWeb(this, bean.getPaperID(),
                            bean.getPaperTitle(), tempUrl);
                    break;
            }
        });
    }

    /**
     * 重新请求错题数据
     */
    @Override
    public void onActivityMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("error_list")) {
            mPresenter.requestNetwork(fromType, null);
        }
    }

    @Override
    public void callbackResult(int flag, Object obj) {
        super.callbackResult(flag, obj);
        switch (flag) {
            case 1:
            case 2:
            case 3:
                List<PaperExerciseBean> list = (List<PaperExerciseBean>) obj;
                // For type 1, a summary row is inserted at index 0 before the adapter sees the
                // list, so adapter positions run one past the presenter's list.
                if (fromType == 1) list.add(0, getErrorFirst(list));
                exerciseAdapter.refreshList(list);
                swipeRefreshLayout.setRefreshing(false); //结束刷新
                break;
        }
    }

    //类型为错题时多添加一条为全部试题
    private @NonNull
    PaperExerciseBean getErrorFirst(List<PaperExerciseBean> list) {
        // Sums testNum over every paper, so counts 3 and 5 give a row with testNum 8, and an empty
        // list gives 0. The paperID -1 lets the click handler tell this row apart.
        int errorNum = 0;
        for (PaperExerciseBean bean : list) {
            errorNum += bean.getTestNum();
        }
        PaperExerciseBean paperExerciseBean = new PaperExerciseBean();
        paperExerciseBean.setPaperTitle("全部试题");
        paperExerciseBean.setTestNum(errorNum);
        paperExerciseBean.setPaperID(-1);
        return paperExerciseBean;
    }

    @Override
    public void onError(int flag, Throwable e) {
        super.onError(flag, e);
        // Only the spinner is stopped here; all other handling stays with the base class.
        switch (flag) {
            case 1:
            case 2:
            case 3:
                swipeRefreshLayout.setRefreshing(false); //结束刷新
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.requestNetwork(fromType, null);
    }
}
