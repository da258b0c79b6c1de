/*
 * Lists the tests of one paper, passed as the serializable "paper" extra, either from "我的收藏" (type
 * 4) or from any other source (type 5). The type is sent to the presenter's getTestList and comes
 * back as the callbackResult flag, which fills the adapter and a count header. Clicking a
 * collected or noted test opens a test web page built from the test and paper IDs. Deleting a note
 * reports flag 6, after which the list is fetched again.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperExerciseBean;
import com.example.android_ksbao_stsq.bean.TestExerciseBean;
import com.example.android_ksbao_stsq.mvp.adapter.TestExerciseAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperExercisePresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.List;

public class MyTestExerciseActivity extends BaseActivity<PaperExercisePresenter>
    implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.tv_info)
  TextView tvInfo;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rlv_test_exercise)
  RecyclerView rlvTestExercise;
  private PaperExerciseBean paperExerciseBean;
  private TestExerciseAdapter testExerciseAdapter;
  private int type;

  @Override
  public int createLayoutId() {
    return R.layout.activity_my_test_exercise;
  }

  @Override
  public PaperExercisePresenter createPresenter() {
    return new PaperExercisePresenter(this);
  }

  @Override
  public void initView() {
    hideToolRight(true);
    paperExerciseBean = (PaperExerciseBean) getIntent().getSerializableExtra("paper");
    // Without a paper extra nothing else is set up: no title, adapter, listener or request.
    if (paperExerciseBean != null) {
      String from = getIntent().getStringExtra("from");
      setToolbarTitle(from);
      // 4: collected tests, 5: tests with notes
      this.type = "我的收藏".equals(from) ? 4 : 5;
      init();
    }
  }

  private void init() {
    swipeRefreshLayout.setOnRefreshListener(this);
    testExerciseAdapter = new TestExerciseAdapter(this, type);
    rlvTestExercise.setLayoutManager(new LinearLayoutManager(this));
    rlvTestExercise.addItemDecoration(new RecyclerViewSpacesItemDecoration
        (IUtil.dip2px(this, 10)));
    rlvTestExercise.setAdapter(testExerciseAdapter);
    mPresenter.getTestList(type, paperExerciseBean.getPaperID());
    initListener();
  }

  private void initListener() {
    testExerciseAdapter.setOnTestClickListener(
        new TestExerciseAdapter.OnTestClickListener() {
          @Override
          public void onCollectClick(int position, TestExerciseBean bean) {
            // For testID 7 in paper 12, this builds
            // "&&fromUrl=testList.html&&type=userFav&&allTestID=7&&paperID=12". The concat chain
            // on "&&allTestID=" is evaluated first and then appended to the prefix.
            String tempUrl = "&&fromUrl=testList.html&&type=userFav" +
                "&&allTestID=".concat(String.valueOf(bean.getTestID()))
                    .concat("&&paperID=")
                    .concat(String.valueOf(paperExerciseBean.getPaperID()));
            mPresenter.startTestWeb(MyTestExerciseActivity.this,
                paperExerciseBean.getPaperID(),
                paperExerciseBean.getPaperTitle(), tempUrl);
          }

          @Override
          public void onNoteClick(int position, TestExerciseBean bean) {
            // Same URL shape as the collect click, with type=userNote instead of userFav.
            String tempUrl = "&&fromUrl=testList.html&&type=userNote" +
                "&&allTestID=".concat(String.valueOf(bean.getTestID()))
                    .concat("&&paperID=")
                    .concat(String.valueOf(paperExerciseBean.getPaperID()));
            mPresenter.startTestWeb(MyTestExerciseActivity.this,
                paperExerciseBean.getPaperID(),
                paperExerciseBean.getPaperTitle(), tempUrl);
          }

          @Override
          public void onDelNoteClick(int position, TestExerciseBean bean) {
            // The note is identified by both the test ID and its child table ID, and success comes
            // back as flag 6.
            mPresenter.delTestNote(bean.getTestID(), bean.getChildTableID());
          }
        });
  }

  @Override
  public void callbackResult(int flag, Object obj) {
    super.callbackResult(flag, obj);
    switch (flag) {
      case 4:
      case 5:
        List<TestExerciseBean> list = (List<TestExerciseBean>) obj;
        testExerciseAdapter.refreshList(list);
        // The header counts the returned list, so 3 tests in a paper titled X give "共3题 | X". It
        // is made visible only once a result arrives.
        String info = "共".concat(String.valueOf(list.size())).concat("题 | ")
            .concat(paperExerciseBean.getPaperTitle());
        tvInfo.setText(info);
        tvInfo.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        break;
      case 6:
        // After a deletion the whole list is fetched again for the same type and paper, so the
        // header count is rebuilt too.
        mPresenter.getTestList(type, paperExerciseBean.getPaperID());
        ToastUtil.toastBottom("删除成功");
        break;
    }
  }

  @Override
  public void onError(int flag, Throwable e) {
    super.onError(flag, e);
    switch (flag) {
      case 4:
      case 5:
        // Only the spinner is stopped for a failed list load; flag 6 errors go to the base class
        // alone.
        swipeRefreshLayout.setRefreshing(false);
        break;
    }
  }

  @Override
  public void onRefresh() {
    mPresenter.getTestList(type, paperExerciseBean.getPaperID());
  }
}
