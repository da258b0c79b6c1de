/*
 * Searches papers by one of four criteria chosen in a spinner and lists the results, and
 * pull-to-refresh repeats the current query. The spinner position is kept in searchType and
 * decides which presenter search method onSearch calls. Results come back through callbackResult:
 * code 5 carries keywords plus results, and codes 2, 3 and 4 carry a plain list. Tapping a result
 * opens PaperInfoActivity and the collect action calls the presenter, both only for a logged-in
 * user. Code 6 marks the paper as collected and posts a "text_bank" event.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperSearchBean;
import com.example.android_ksbao_stsq.bean.PaperSearchContentBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.adapter.PaperSearchAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperSearchPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaperSearchActivity extends BaseActivity<PaperSearchPresenter> implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.rlv_paper_search)
  RecyclerView rlvSearch;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.iv_del)
  ImageView ivDel;
  @BindView(R.id.spinner)
  Spinner spinner;

  private PaperSearchAdapter paperSearchAdapter;
  /**
   * Index into typeArray: 0 is title, 1 content, 2 id and 3 author. Any other value makes onSearch
   * send no request.
   */
  private int searchType;

  @Override
  public void initView() {
    hideToolbar(true);
    init();
  }

  private void init(){
    String[] typeArray = new String[]{"试卷名称","试卷内容","试卷编号","试卷作者"};
    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_spinner_seletor,typeArray);
    adapter.setDropDownViewResource(R.layout.item_spinner_drop);
    spinner.setAdapter(adapter);
    swipeRefreshLayout.setOnRefreshListener(this);

    paperSearchAdapter = new PaperSearchAdapter(this);
    rlvSearch.setLayoutManager(new LinearLayoutManager(this));
    rlvSearch.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 8)));
    rlvSearch.setAdapter(paperSearchAdapter);

    initListener();

    // The caller may preset the criterion and the text, and a non-empty "text" extra starts a
    // search at once.
    searchType = getIntent().getIntExtra("type", 0);
    // This runs after initListener, so the selection listener also fires. It writes back the same
    // index that was just read.
    spinner.setSelection(searchType, true);
    String text = getIntent().getStringExtra("text");
    etSearch.setText(text);
    // Null or empty text skips the automatic search and leaves the delete icon hidden.
    if (text != null && text.length() > 0){
      ivDel.setVisibility(View.VISIBLE);
      onSearch();
    }
  }

  private void initListener() {
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        searchType = i;
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    etSearch.setOnEditorActionListener((v, actionId, e) -> {
      // EditorInfo.IME_NULL comes, for example, from Enter on a hardware keyboard. Returning false
      // lets the default editor handling go on.
      if (actionId == EditorInfo.IME_NULL) {
        onSearch();
        if (IUtil.isSoftInputVisible(this)) {
          IUtil.hideSoftInput(this);
        }
      }
      return false;
    });
    etSearch.addTextChangedListener(new MyTextWatcher() {
      @Override
      public void onTextInputChanged(String content) {
        if (content.length() > 0) {
          ivDel.setVisibility(View.VISIBLE);
        } else {
          ivDel.setVisibility(View.GONE);
        }
      }
    });

    paperSearchAdapter.setOnPaperItemClickListener(new PaperSearchAdapter.OnPaperItemClickListener() {
      @Override
      public void onPaperClick(int position, PaperSearchBean bean) {
        if (!MmkvUtil.getInstance().getUserLoginState()) {
          IUtil.showLogin(PaperSearchActivity.this);
        } else {
          Intent intent = new Intent(PaperSearchActivity.this, PaperInfoActivity.class);
          intent.putExtra("paperId", bean.getPaperID());
          //2-搜索
          intent.putExtra("from",2);
          startActivity(intent);
        }
      }

      @Override
      public void onPaperCollect(int position, PaperSearchBean bean) {
        if (!MmkvUtil.getInstance().getUserLoginState()) {
          IUtil.showLogin(PaperSearchActivity.this);
        } else {
          // The author's user id goes with the paper id. When code 6 arrives, the paper id is read
          // back from the presenter.
          mPresenter.collectPaper(bean.getPaperID(), bean.getUserID());
        }
      }
    });
  }

  @OnClick({R.id.iv_left, R.id.iv_search, R.id.iv_del})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.iv_search:
        onSearch();
        break;
      case R.id.iv_del:
        // Clearing the text also triggers the text watcher, which hides the icon as well.
        etSearch.setText("");
        ivDel.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  private void onSearch() {
    String text = etSearch.getText().toString().trim();
    // Whitespace-only input counts as empty, so a pull-to-refresh then just stops the indicator.
    if (text.length() > 0) {
      switch (searchType) {
        case 0:
          mPresenter.searchPaperByTitle(text);
          break;
        case 1:
          mPresenter.searchPaperByContent(text);
          break;
        case 2:
          mPresenter.searchPaperById(text);
          break;
        case 3:
          mPresenter.searchPaperByAuthor(text);
          break;
        default:
          break;
      }
      // The indicator stays on until callbackResult or onError clears it for codes 2 to 5.
      swipeRefreshLayout.setRefreshing(true);
    } else {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void callbackResult(int requestCode, Object obj) {
    super.callbackResult(requestCode, obj);
    if (requestCode == 5) {
      PaperSearchContentBean bean = (PaperSearchContentBean) obj;
      if (bean != null) {
        // A null bean keeps the current list, but the indicator is still stopped.
        paperSearchAdapter.refreshList(bean.getKeywords(), bean.getResult());
      }
      swipeRefreshLayout.setRefreshing(false);
    } else if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
      List<PaperSearchBean> list = (List<PaperSearchBean>) obj;
      // These codes carry no keywords, so an empty keyword list is passed.
      paperSearchAdapter.refreshList(new ArrayList<>(), list);
      swipeRefreshLayout.setRefreshing(false);
    } else if (requestCode == 6) {
      paperSearchAdapter.changeCollect(mPresenter.getPaperId());
      EventBus.getDefault().post(new MessageEvent("text_bank"));
    }
  }

  @Override
  public void onError(int requestCode, Throwable error) {
    super.onError(requestCode, error);
    // Errors on code 6 leave the indicator alone, since collecting never turns it on.
    if (requestCode == 2 || requestCode == 3 || requestCode == 4 || requestCode == 5) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onRefresh() {
    onSearch();
  }

  @Override
  public PaperSearchPresenter createPresenter() {
    return new PaperSearchPresenter(this);
  }

  @Override
  public int createLayoutId() {
    return R.layout.activity_paper_search;
  }
}
