/*
 * Shows a search bar over a list of board entries. A spinner picks one of four search types, and
 * the search icon or the enter key opens PaperSearchActivity with the trimmed text and the
 * selected type index. On start the presenter is asked for board entries. callbackResult code 1
 * prepends a header row and shows the list, followed by a footer link to the full board list.
 * Tapping a real entry requires login, then opens PaperInfoActivity for that paper.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperSearchBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.adapter.PaperLeaderBoardAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.PaperSearchPresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.List;

public class PaperLeaderBoardActivity extends BaseActivity<PaperSearchPresenter> {
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rlv_paper_leader_board)
    RecyclerView rlvLeaderBoard;

    private PaperLeaderBoardAdapter paperLeaderBoardAdapter;

    /**
     * Index of the selected spinner entry, from 0 to 3, sent as the "type" extra; it starts at 0.
     */
    private int searchType;

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_leaderboard;
    }

    @Override
    public void initView() {
        hideToolbar(true);

        init();
    }

    private void init() {
        // The array order defines the type index passed to the search screen, so reordering these
        // entries changes what each index means.
        final String[] types = {"试卷名称", "试卷内容", "试卷编号", "试卷作者"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_seletor, types);
        adapter.setDropDownViewResource(R.layout.item_spinner_drop);
        spinner.setAdapter(adapter);

        rlvLeaderBoard.setLayoutManager(new LinearLayoutManager(this));
        rlvLeaderBoard.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 5)));
        paperLeaderBoardAdapter = new PaperLeaderBoardAdapter(this);
        rlvLeaderBoard.setAdapter(paperLeaderBoardAdapter);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_paper_board_footer, rlvLeaderBoard, false);
        TextView textView = view.findViewById(R.id.tv_board);
        SpannableString ss = new SpannableString("排行榜");
        // The span covers characters 0 to 3, which is the whole three-character label.
        ss.setSpan(new UnderlineSpan(), 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setOnClickListener(v -> {
            startActivity(new Intent(this, PaperBoardListActivity.class));
        });
        paperLeaderBoardAdapter.setFooterView(view);

        // Requests board entries with the argument 10.
        mPresenter.getBoardList(10);
        // Called before initListener attaches the selection listener, so searchType keeps its
        // initial value here.
        spinner.setSelection(searchType, true);

        initListener();
    }

    private void initListener() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                searchType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME_NULL action, as sent for the enter key, triggers a search. Returning
            // false leaves the event to the default handling.
            if (actionId == EditorInfo.IME_NULL) {
                onSearch();
                if (IUtil.isSoftInputVisible(this))
                    IUtil.hideSoftInput(this);
            }
            return false;
        });

        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String text) {
                // The clear icon is visible only while the field holds text.
                if (text.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }
        });

        paperLeaderBoardAdapter.setOnItemClickListener((pos, bean) -> {
            // Id -1 marks the inserted header row, so taps on it are ignored. A logged-out user is
            // sent to login instead. Otherwise the paper screen opens with the paper id and a
            // "from" value of 2.
            if (bean.getPaperID() == -1)
                return;
            if (!MmkvUtil.getInstance().getUserLoginState()) {
                IUtil.showLogin(this);
                return;
            }
            Intent intent = new Intent(this, PaperInfoActivity.class);
            intent.putExtra("paperId", bean.getPaperID());
            intent.putExtra("from", 2);
            startActivity(intent);
        });
    }

    private void onSearch() {
        // Trimmed text is passed as-is; an empty string still opens the search screen.
        String s = etSearch.getText().toString().trim();
        Intent intent = new Intent(this, PaperSearchActivity.class);
        intent.putExtra("text", s);
        intent.putExtra("type", searchType);
        startActivity(intent);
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
                // Clearing the text and hiding the icon leave the field in the same state as the
                // watcher's empty case.
                etSearch.setText("");
                ivDel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public PaperSearchPresenter createPresenter() {
        return new PaperSearchPresenter(this);
    }

    @Override
    public void callbackResult(int code, Object data) {
        super.callbackResult(code, data);
        if (code == 1) {
            List<PaperSearchBean> list = (List<PaperSearchBean>) data;
            // A synthetic row with paper id -1 and the title "热门搜索" is put at index 0, and the
            // item click handler skips it. Codes other than 1 are ignored.
            PaperSearchBean headerBean = new PaperSearchBean();
            headerBean.setPaperID(-1);
            headerBean.setPaperTitle("热门搜索");
            list.add(0, headerBean);
            paperLeaderBoardAdapter.refreshList(list);
        }
    }

    @Override
    public void onError(int code, Throwable throwable) {
        super.onError(code, throwable);
    }


}
