/*
 * Builds the home screen: an image carousel, a list of latest papers whose header holds search and
 * mall shortcuts, a four-column feature menu and a four-column category menu. Data is asked for
 * through the presenter's requestNetwork, and replies come back to callbackResult or onError,
 * keyed by an integer request code. At startup code 5, a system notice, is requested first, and
 * only after it succeeds or fails is code 1 requested; pull-to-refresh also requests code 1. Taps
 * on papers, menu items and slides open other activities, several only after a login check read
 * from MmkvUtil.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.base.BaseFragment;
import com.example.android_ksbao_stsq.bean.AbaseBean;
import com.example.android_ksbao_stsq.bean.BannerBean;
import com.example.android_ksbao_stsq.bean.KsbTypeBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.activity.BingLiWebActivity;
import com.example.android_ksbao_stsq.mvp.activity.JsWebActivity;
import com.example.android_ksbao_stsq.mvp.activity.KsbWebActivity;
import com.example.android_ksbao_stsq.mvp.activity.OfflinePaperActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperInfoActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperMallActivity;
import com.example.android_ksbao_stsq.mvp.activity.TestSearchActivity;
import com.example.android_ksbao_stsq.mvp.activity.VipActivity;
import com.example.android_ksbao_stsq.mvp.activity.WxToolsActivity;
import com.example.android_ksbao_stsq.mvp.adapter.KsbMenuAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.LatestPaperAdapter;
import com.example.android_ksbao_stsq.mvp.adapter.UserHeadAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.HomePresenter;
import com.example.android_ksbao_stsq.mvp.view.RecyclerViewItemDecoration;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeFragment extends BaseFragment<HomePresenter>
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These three views are assigned by HomeFragment_ViewBinding and set back to null by its
     * unbind, so they can be used only while the fragment is bound.
     */
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    /**
     * Both adapters are kept as fields because callbackResult refreshes them when network replies
     * arrive.
     */
    private LatestPaperAdapter latestPaperAdapter;
    private KsbMenuAdapter ksbMenuAdapter;
    /**
     * These grids live inside the list's header view, not the fragment layout, so they are looked
     * up from the inflated header rather than bound.
     */
    private RecyclerView rlvMenu, rlvKsb;

    @Override
    public int createLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        hideToolLeft(true);
        hideToolRight(true);
        setToolbarTitle(getResources().getString(R.string.app_name));

        // Both init methods must run before any request, because callbackResult uses the carousel,
        // latestPaperAdapter and ksbMenuAdapter without null checks.
        initBanner();
        initLastPaper();
        // Only the notice is requested here; its success or error handler then requests code 1, so
        // the notice is always handled before the carousel data is asked for.
        mPresenter.requestNetwork(5, null);
    }

    /**
     * 添加头部，微信同步工具
     */
    private void initLastPaper() {
        swipeRefreshLayout.setOnRefreshListener(this);

        latestPaperAdapter = new LatestPaperAdapter(mContext);
        rlvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The same 20dp spacing, converted to pixels, is passed as both decoration arguments.
        rlvList.addItemDecoration(new RecyclerViewItemDecoration(
                IUtil.dip2px(mContext, 20), IUtil.dip2px(mContext, 20)));
        rlvList.setAdapter(latestPaperAdapter);
        // Opening a paper's details needs a logged-in user; otherwise the login prompt is shown
        // and nothing starts. The paper id and a from value of 2 are passed as extras.
        latestPaperAdapter.setOnItemClickListener((i, bean) -> {
            if (!MmkvUtil.getInstance().getUserLoginState()) {
                IUtil.showLogin((AppCompatActivity) mActivity);
                return;
            }
            Intent intent = new Intent(mContext, PaperInfoActivity.class);
            intent.putExtra("paperId", bean.getPaperID());
            intent.putExtra("from", 2);
            startActivity(intent);
        });

        // Inflating with rlvList as parent but attach set to false gives the header the list's
        // layout params while leaving its placement to the adapter through setHeadView.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_head, rlvList, false);
        ImageView searchView = headView.findViewById(R.id.iv_search_test);
        ImageView mallView = headView.findViewById(R.id.iv_paper_mall);
        searchView.setOnClickListener(v -> startActivity(new Intent(mActivity, TestSearchActivity.class)));
        mallView.setOnClickListener(v -> startActivity(new Intent(mActivity, PaperMallActivity.class)));

        rlvMenu = headView.findViewById(R.id.rlv_menu);
        initMenu();
        rlvKsb = headView.findViewById(R.id.rlv_menu_ksb);
        initKsb();

        latestPaperAdapter.setHeadView(headView);
    }

    /**
     * 初始化菜单
     */
    private void initMenu() {
        UserHeadAdapter adapter = new UserHeadAdapter(mContext);
        rlvMenu.setLayoutManager(new GridLayoutManager(mContext, 4));
        rlvMenu.setAdapter(adapter);
        adapter.setHomeList();
        // Position chooses the action: 0 opens WxToolsActivity and 2 opens OfflinePaperActivity,
        // both only when logged in; 1 shows a coming-soon toast; 3 opens VipActivity with no login
        // check; any other position does nothing.
        adapter.setOnItemClickListener((i, bean) -> {
            Timber.tag("首页点击").i(bean.getTitle());
            switch (i) {
                case 0:
                    if (!MmkvUtil.getInstance().getUserLoginState()) {
                        IUtil.showLogin((AppCompatActivity) mActivity);
                        return;
                    }
                    startActivity(new Intent(mActivity, WxToolsActivity.class));
                    break;
                case 1:
                    ToastUtil.toastCenter("正在准备中，敬请期待");
                    break;
                case 2:
                    if (!MmkvUtil.getInstance().getUserLoginState()) {
                        IUtil.showLogin((AppCompatActivity) mActivity);
                        return;
                    }
                    startActivity(new Intent(mActivity, OfflinePaperActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(mActivity, VipActivity.class));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 初始化考试宝菜单
     */
    private void initKsb() {
        ksbMenuAdapter = new KsbMenuAdapter(mContext);
        rlvKsb.setLayoutManager(new GridLayoutManager(mContext, 4));
        rlvKsb.setAdapter(ksbMenuAdapter);

        // A category with KsbClassID 0 opens the general page with from set to 1 and no ids. Any
        // other category fills MediClassID and KsbClassID into the URL, also passes them as
        // medicId and ksbId extras, and sets from to 2; for example MediClassID 7 and KsbClassID
        // 12 give a URL ending in MediClassID=7&KsbClassID=12#/KSQksbao.
        ksbMenuAdapter.setOnItemClickListener((i, bean) -> {
            Intent intent = new Intent(mActivity, KsbWebActivity.class);
            String url;
            int from;
            if (bean.getKsbClassID() == 0) {
                // The {guid} placeholder is replaced with an empty string, so the guid parameter
                // is sent with no value.
                url = "https://quizserver.example/stWebNew/vue/index.html?guid={guid}#/KSQksbao".replace("{guid}", "");
                from = 1;
            } else {
                url = "https://quizserver.example/stWebNew/vue/index.html?guid={guid}&MediClassID={MediClassID}&KsbClassID={KsbClassID}#/KSQksbao".replace(
                        "{guid}", "")
                        .replace("{MediClassID}", String.valueOf(bean.getMediClassID()))
                        .replace("{KsbClassID}", String.valueOf(bean.getKsbClassID()));
                intent.putExtra("medicId", bean.getMediClassID());
                intent.putExtra("ksbId", bean.getKsbClassID());
                from = 2;
            }
            intent.putExtra("url", url);
            intent.putExtra("from", from);
            startActivity(intent);
        });
    }

    @Override
    public void callbackResult(int requestCode, Object result) {
        super.callbackResult(requestCode, result);
        switch (requestCode) {
            case 1:
                // The unchecked casts in this switch rely on the presenter sending the matching
                // list type for each code; a different type fails with a ClassCastException.
                homeBanner.setDatas((List<BannerBean>) result);
                break;
            case 2:
                // Replacing the paper list also ends the spinner that pull-to-refresh started.
                latestPaperAdapter.refreshList((List<PaperInfoBean>) result);
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 4:
                List<KsbTypeBean> list = (List<KsbTypeBean>) result;
                ksbMenuAdapter.refreshList(list);
                // An empty category list hides the grid; the list must not be null, since size()
                // is called on it.
                rlvKsb.setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
                break;
            case 5:
                AbaseBean bean = (AbaseBean) result;
                // A null notice skips the dialog, but code 1 is still requested either way, so the
                // startup chain continues.
                if (bean != null) showSystemNotice(bean);
                mPresenter.requestNetwork(1, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
        super.onError(requestCode, throwable);
        switch (requestCode) {
            case 2:
                // Stopping the spinner here keeps a failed paper load from leaving it running.
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 4:
                rlvKsb.setVisibility(View.GONE);
                break;
            case 5:
                // A failed notice request still moves on to code 1, so the home data loads even
                // without a notice.
                mPresenter.requestNetwork(1, null);
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // The spinner is cleared only by a code 2 reply or a code 2 error, so it keeps spinning
        // until the paper list request finishes.
        mPresenter.requestNetwork(1, null);
    }

    private void initBanner() {
        homeBanner.addBannerLifecycleObserver(this);//添加生命周期观察者
        // The carousel starts with an empty list; setDatas in callbackResult supplies the slides
        // later.
        homeBanner.setAdapter(new BannerImageAdapter<BannerBean>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                Object image;
                // A slide whose bannerUrlType is not -1 is loaded from a server path; a type -1
                // slide uses its banner id instead, which is set as a drawable resource when it is
                // an Integer and otherwise handed to Glide.
                if (data.getBannerUrlType() != -1) {
                    // Only the first 26 characters of the literal are kept as the base to which
                    // each image path is appended.
                    String prefix = "https://quizserver.example/".substring(0, 26);
                    image = prefix.concat(data.getBannerImgUrl());
                    Timber.tag("--->banner图片").i(String.valueOf(image));
                } else {
                    image = data.getBannerID();
                }
                if (image instanceof Integer) {
                    holder.imageView.setImageResource((Integer) image);
                } else {
                    // The placeholder shows while loading, fallback covers a null model and error
                    // covers a failed load.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.icon_default_banner)
                            .fallback(R.mipmap.banner_home)
                            .error(R.mipmap.banner_home);
                    Glide.with(holder.itemView)
                            .load(image)
                            .apply(options)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.imageView);
                }
            }
        });
        homeBanner.setBannerGalleryEffect(10, 10);
        // Each slide stays for 8000 ms, that is 8 seconds, before the carousel advances.
        homeBanner.setLoopTime(8000L);
        homeBanner.setIndicator(new RectangleIndicator(mContext));
        homeBanner.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.colorLightBlack));
        homeBanner.setIndicatorNormalColor(mContext.getResources().getColor(R.color.colorLightGray));
        homeBanner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(12f));
        homeBanner.setIndicatorNormalWidth((int) BannerUtils.dp2px(8f));
        homeBanner.setIndicatorSpace((int) BannerUtils.dp2px(5f));
        homeBanner.setIndicatorRadius((int) BannerUtils.dp2px(5f));

        homeBanner.setOnBannerListener((data, position) -> {
            BannerBean bean = (BannerBean) data;
            // A slide with a null or empty URL ignores taps and is not reported as clicked.
            if (bean.getBannerUrl() == null || "".equals(bean.getBannerUrl())) return;
            // Only server slides, those whose type is not -1, report the click to the presenter.
            if (bean.getBannerUrlType() != -1) {
                mPresenter.bannerClick(bean.getBannerID());
            }
            // Type 1 opens a news page, 5 joins a group using the URL as its key, 6 opens a page
            // with user parameters, 3 and 4 open a plain web page, and any other type does
            // nothing.
            switch (bean.getBannerUrlType()) {
                case 1:
                    String userID, guid, url;
                    // A logged-out user is sent as "-1" for both userID and guid; for example
                    // bannerUrl "42" then gives userID=-1&guid=-1&newsID=42.
                    userID = MmkvUtil.getInstance().getUserLoginState() ?
                            String.valueOf(MmkvUtil.getInstance().getUserId()) : "-1";
                    guid = MmkvUtil.getInstance().getUserLoginState() ?
                            MmkvUtil.getInstance().getGuid() : "-1";
                    url = "https://quizserver.example/stWebNew/vue/index.html?userID={userID}&guid={guid}&newsID={newsID}#/inform"
                            .replace("{userID}", userID)
                            .replace("{guid}", guid)
                            .replace("{newsID}", bean.getBannerUrl());
                    Intent intent = new Intent(mActivity, JsWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    break;
                case 5:
                    IUtil.joinQqGroup(mActivity, bean.getBannerUrl());
                    break;
                case 6:
                    onOpenWebInJs(bean.getBannerUrl());
                    break;
                case 3:
                case 4:
                    onOpenWeb(bean.getBannerUrl());
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * WEB连接跳转
     * 病例站点链接做为特殊链接处理
     *
     * @param url String
     */
    private void onOpenWeb(String url) {
        // A URL containing "caselist.example" needs a logged-in user and is swapped for a login
        // URL built from the stored user id and user info, opened in BingLiWebActivity; any other
        // URL opens unchanged in JsWebActivity.
        if (url.contains("caselist.example")) {
            if (!MmkvUtil.getInstance().getUserLoginState()) {
                ToastUtil.toastBottom("请先登录后使用");
                return;
            }
            String loginUrl = "https://cases.example/#/login?source=stsq&usr={usr}&pwd={pwd}&fr=https://portal.example"
                    .replace("{usr}", String.valueOf(MmkvUtil.getInstance().getUserId()))
                    .replace("{pwd}", MmkvUtil.getInstance().getUserInfo().getPassWord());
            Intent intent = new Intent(mActivity, BingLiWebActivity.class);
            intent.putExtra("url", loginUrl);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, JsWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 带参数WEB连接打开
     *
     * @param url String
     */
    private void onOpenWebInJs(String url) {
        // Logged-out users get the login prompt instead of the page, since the URL needs their id
        // and guid.
        if (!MmkvUtil.getInstance().getUserLoginState()) {
            IUtil.showLogin((AppCompatActivity) mActivity);
            return;
        }
        String userID = String.valueOf(MmkvUtil.getInstance().getUserId());
        String guid = MmkvUtil.getInstance().getGuid();
        String params = url.replace("{参数}",
                "userID=".concat(userID).concat("&guid=").concat(guid));
        Intent intent = new Intent(mActivity, JsWebActivity.class);
        intent.putExtra("url", params);
        startActivity(intent);
    }

    /**
     * 系统通知显示
     *
     * @param bean AbaseBean
     */
    private void showSystemNotice(AbaseBean bean) {
        // A missing title falls back to "提示", but content has no such fallback, so a null content
        // throws here.
        String title = bean.getTitle() != null ? bean.getTitle() : "提示";
        // "<br/>" tags from the notice become newlines, because the text is set as plain text.
        String content = bean.getContent().replace("<br/>", "\n");
        // The dialog is shown through the activity's support fragment manager, so mActivity must
        // be an AppCompatActivity or the cast fails.
        new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_one_bottom)
                .setOutCancel(true)
                .setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, BaseDialogFragment dialog) {
                        holder.setText(R.id.tv_title, title);
                        holder.setText(R.id.tv_content, content);
                    }
                })
                .show(((AppCompatActivity) mActivity).getSupportFragmentManager());
    }

    @Override
    public HomePresenter createPresenter() {
        // The presenter receives this fragment as its view, which is how its replies reach
        // callbackResult and onError.
        return new HomePresenter(this);
    }
}
