/*
 * Lists the user's papers and handles a tap in one of two modes, chosen by the "from" extra. With
 * from 0 it requests list type 1002 and hands the tapped paper's title, id and test number back to
 * the caller as an activity result. Any other value requests type 1003 and opens
 * PaperPublishActivity for the tapped paper instead. The presenter delivers the list through
 * callbackResult, which fills the adapter.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperPublishBean;
import com.example.android_ksbao_stsq.mvp.adapter.PaperPublishAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperMallPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.List;

public class PaperPublishListActivity extends BaseActivity<PaperMallPresenter> {
  @BindView(R.id.rlv_paper)
  RecyclerView rlvPaper;

  private PaperPublishAdapter publishAdapter;
  private int from;

  @Override
  public void initView() {
    // A missing extra defaults to 0, which is the picker mode.
    from = getIntent().getIntExtra("from", 0);
    String title = from == 0 ? "选择试卷" : "付费试卷管理";
    setToolbarTitle(title);
    hideToolRight(true);
    // The same code goes to the presenter and is matched again in callbackResult, so the two
    // places must change together.
    int type = from == 0 ? 1002 : 1003;

    publishAdapter = new PaperPublishAdapter(this);
    rlvPaper.setLayoutManager(new LinearLayoutManager(this));
    rlvPaper.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 8)));
    rlvPaper.setAdapter(publishAdapter);
    mPresenter.requestNetwork(type, null);
    initListener();
  }

  private void initListener(){
    publishAdapter.setOnItemClickListener(new PaperPublishAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, PaperPublishBean bean) {
        if (from == 0){
          Intent intent = new Intent();
          intent.putExtra("title", bean.getPaperTitle());
          intent.putExtra("id",bean.getPaperID());
          intent.putExtra("num",bean.getTestNum());
          // The caller reads the result extras under the keys "title", "id" and "num".
          setResult(Activity.RESULT_OK, intent);
          finish();
        }else {
          Intent intent = new Intent(PaperPublishListActivity.this, PaperPublishActivity.class);
          // PaperPublishActivity receives from set to 1 and the whole bean under "paper".
          intent.putExtra("from",1);
          intent.putExtra("paper",bean);
          startActivity(intent);
        }
      }
    });
  }

  @Override
  public void callbackResult(int requestCode, Object obj) {
    super.callbackResult(requestCode, obj);
    if (requestCode == 1002 || requestCode == 1003) {
      // Unchecked cast: for codes 1002 and 1003 the presenter must deliver a List of
      // PaperPublishBean.
      List<PaperPublishBean> list = (List<PaperPublishBean>) obj;
      publishAdapter.refreshList(list);
    }
  }

  @Override
  public PaperMallPresenter createPresenter() {
    return new PaperMallPresenter(this);
  }

  @Override
  public int createLayoutId() {
    return R.layout.activity_paper_publish_list;
  }
}
