/*
 * Shows one downloaded paper read from the local database and opens offline practice for it. init
 * looks up the record for the current user and the intent's paperId, then parses its stored JSON
 * into PaperInfoBean for the title and the info rows. It also builds a five-column menu grid. Menu
 * taps map a title to a "from" code, which startPaperWeb passes to OfflineWebActivity along with
 * the paper id and the JSON file path. Without a local record the screen stays empty after a
 * toast.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.bean.AbaseBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.db.GreenDaoManager;
import com.example.android_ksbao_stsq.db.bean.PaperDetail;
import com.example.android_ksbao_stsq.mvp.adapter.InfoTextAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.PaperMenuAdapter;
import com.example.android_ksbao_stsq.mvp.view.PaperMenuItemDecoration;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewSpacesItemDecoration;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线试卷信息界面
 */
public class OfflinePaperInfoActivity extends BaseActivity {

    @BindView(R.id.tv_paper_title)
    TextView tvTitle;
    @BindView(R.id.rlv_paper_info)
    RecyclerView rlvInfo;
    @BindView(R.id.rlv_offline_menu)
    RecyclerView rlvMenu;

    /**
     * Read from the "paperId" extra, defaulting to 0 when the extra is missing; in that case init
     * looks up paper 0.
     */
    private int paperId;
    private Gson gson;
    /**
     * Set only in init. When it is null the menu listener is never attached, so startPaperWeb
     * cannot run without a record.
     */
    private PaperDetail paperDetail;

    @Override
    public int createLayoutId() {
        return R.layout.activity_offline_paper_info;
    }

    @Override
    public BaseContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setToolbarTitle("离线试卷");
        hideToolRight(true);
        paperId = getIntent().getIntExtra("paperId", 0);
        init();
    }

    private void init() {
        int userId = MmkvUtil.getInstance().getUserId();
        paperDetail = GreenDaoManager.getInstance().getLocalPaper(userId, paperId);
        //查询本地试卷是否存在
        if (paperDetail == null) {
            ToastUtil.toastCenter("查询本地记录失败");
            return;
        }
        String paperInfo = paperDetail.getPaperInfo();
        gson = new GsonBuilder().create();
        // The record stores the paper info as JSON text, and its parsed fields feed the title and
        // the info rows.
        PaperInfoBean infoBean = gson.fromJson(paperInfo, PaperInfoBean.class);

        //试卷名称
        tvTitle.setText(infoBean.getPaperTitle());

        //试卷信息
        long updateTime = paperDetail.getUpdateTime();
        InfoTextAdapter infoAdapter = new InfoTextAdapter(this, getInfoList(infoBean, updateTime));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvInfo.setLayoutManager(manager);
        rlvInfo.addItemDecoration(new RecyclerViewSpacesItemDecoration(IUtil.dip2px(this, 20), IUtil.dip2px(this, 5)));
        rlvInfo.setAdapter(infoAdapter);


        //菜单
        PaperMenuAdapter menuAdapter = new PaperMenuAdapter(this, 6);
        // Five columns. Items whose view type is 5 span all five columns, and every other item
        // takes one cell, so the remaining items flow five to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (menuAdapter.getItemViewType(position) == 5) {
                    return 5;
                } else {
                    return 1;
                }
            }
        });
        rlvMenu.setLayoutManager(gridLayoutManager);
        rlvMenu.addItemDecoration(new PaperMenuItemDecoration(IUtil.dip2px(this, 20)));
        rlvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemMenuListener((position, bean) -> {
            int resourceId = bean.getResourceId();
            // Entries with resourceId -1 carry no action and are ignored.
            if (resourceId == -1) {
                return;
            }
            int from;
            // Titles map to from codes 0 (sequential), 1 (random) and 2 (wrong questions), and any
            // other title returns without opening anything. OfflineWebActivity turns these codes
            // into orderTest, randomTest and errorTest.
            switch (bean.getTitle()) {
                case "顺序练习": {
                    from = 0;
                }
                break;
                case "随机练习": {
                    from = 1;
                }
                break;
                case "错题": {
                    from = 2;
                }
                break;
                default: {
                    return;
                }
            }
            startPaperWeb(from);
        });
    }

    private void startPaperWeb(int from) {
        Intent intent = new Intent(this, OfflineWebActivity.class);
        // These three extras are exactly what OfflineWebActivity reads; a null path makes it stop
        // with a toast.
        intent.putExtra("paperId", paperDetail.getPaperId());
        intent.putExtra("path", paperDetail.getJsonPath());
        intent.putExtra("from", from);
        startActivity(intent);
    }

    /**
     * Builds three entries whose titles match the cases in the menu listener's switch.
     */
    private List<AbaseBean> getMenuList() {
        List<AbaseBean> menuList = new ArrayList<>();
        AbaseBean abaseBean = new AbaseBean("顺序练习", null, R.mipmap.icon_test_by_order);
        menuList.add(abaseBean);

        abaseBean = new AbaseBean("随机练习", null, R.mipmap.icon_test_by_random);
        menuList.add(abaseBean);

        abaseBean = new AbaseBean("错题", null, R.mipmap.icon_paper_label);
        menuList.add(abaseBean);

        return menuList;
    }

    /**
     * Builds the rows in display order: author, question count, paper id, the download date taken
     * from the database record and formatted yyyy.MM.dd, and a fixed note that offline papers are
     * not synced with the online ones.
     */
    private List<AbaseBean> getInfoList(PaperInfoBean infoBean, long updateTime) {
        List<AbaseBean> menuList = new ArrayList<>();
        AbaseBean abaseBean = new AbaseBean(getResources().getString(R.string.str_author), infoBean.getAuthorUserName(), 0);
        menuList.add(abaseBean);

        abaseBean = new AbaseBean(getResources().getString(R.string.str_paper_num), String.valueOf(infoBean.getTestNum()), 0);
        menuList.add(abaseBean);

        abaseBean = new AbaseBean(getResources().getString(R.string.str_paper_id), String.valueOf(infoBean.getPaperID()), 0);
        menuList.add(abaseBean);
        //从数据库读取下载时间
        abaseBean = new AbaseBean(getResources().getString(R.string.str_paper_down), DateUtil.longToStr(updateTime, "yyyy.MM.dd"), 0);
        menuList.add(abaseBean);

        abaseBean = new AbaseBean("注意：", "离线试卷与线上试卷不同步", 0);
        menuList.add(abaseBean);

        return menuList;
    }


}
