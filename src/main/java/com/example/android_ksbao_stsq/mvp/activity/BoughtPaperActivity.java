/*
 * Lists the user's purchased papers. initView sets up a TestBankAdapter and sends request 7 with
 * no parameters, and callbackResult turns the returned paper list into the adapter's TestBankBean
 * list. Tapping a paper hands that bean to the presenter and then asks it to open the paper's home
 * page. Folder taps do nothing.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.FolderArrBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.bean.TestBankBean;
import com.example.android_ksbao_stsq.mvp.adapter.TestBankAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.TestBankPresenter;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购试卷
 */
public class BoughtPaperActivity extends BaseActivity<TestBankPresenter> {
    @BindView(R.id.rlv_paper)
    RecyclerView rlvPaper;

    private TestBankAdapter testBankAdapter;

    @Override
    public int createLayoutId() {
        return R.layout.activity_bought_paper;
    }

    @Override
    public void initView() {
        setToolbarTitle("已购试卷");
        hideToolRight(true);
        testBankAdapter = new TestBankAdapter(this);
        rlvPaper.setLayoutManager(new LinearLayoutManager(this));
        rlvPaper.setAdapter(testBankAdapter);
        testBankAdapter.setOnItemClickListener(new TestBankAdapter.OnItemClickListener() {
            @Override
            public void onPaperClick(int position, PaperInfoBean bean) {
                // The bean must be set first, because startPaperHomePage receives no paper
                // argument.
                mPresenter.setPaperInfoBean(bean);
                mPresenter.startPaperHomePage(BoughtPaperActivity.this);
            }

            @Override
            public void onFolderClick(int position, FolderArrBean bean) {
            }
        });
        // Null params: this request takes no fields from the screen.
        mPresenter.requestNetwork(7, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callbackResult(int requestCode, Object o) {
        super.callbackResult(requestCode, o);
        if (requestCode == 7) {
            // Copying into a new ArrayList widens List<PaperInfoBean> to List<TestBankBean>. This
            // compiles only because PaperInfoBean is a TestBankBean subtype.
            List<TestBankBean> list = new ArrayList<>((List<PaperInfoBean>) o);
            // An empty result still refreshes the adapter after the toast.
            if (list.isEmpty()) {
                ToastUtil.toastBottom("暂无已购试卷");
            }
            testBankAdapter.refreshList(list);
        }
    }

    @Override
    public TestBankPresenter createPresenter() {
        return new TestBankPresenter(this);
    }
}
