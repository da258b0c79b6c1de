/*
 * Shows the membership purchase screen: it loads plans from VipPresenter for the chosen type, lets
 * the user pick one in a three-column grid, and pays through WeChat. Presenter results arrive in
 * callbackResult by type number. Types 1 and 2 fill the page, 3 to 5 carry a WxPayBean that starts
 * payment, and 6 and 7 carry a message shown in a dialog. Requesting an order sets isPayCall.
 * While it stays set, each onResume runs a countdown and then asks the presenter to check orderNo.
 * list, checkGoods and vipType are shared by the grid listener, the price display and the pay
 * button.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.GoodItemsBean;
import com.example.android_ksbao_stsq.bean.NormalGoodsBean;
import com.example.android_ksbao_stsq.bean.VipBean;
import com.example.android_ksbao_stsq.bean.WxPayBean;
import com.example.android_ksbao_stsq.mvp.adapter.VipAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.VipPresenter;
import com.example.android_ksbao_stsq.mvp.view.LoadingDialog;
import com.example.android_ksbao_stsq.util.DownTimer;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.StringUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.example.android_ksbao_stsq.util.WeChatPayUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 会员中心购买页面
 */
public class VipActivity extends BaseActivity<VipPresenter> {
    @BindView(R.id.rlv_vip)
    RecyclerView rlvVip;
    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.iv_vip_banner)
    ImageView ivVipBanner;
    @BindView(R.id.rg_vip_type)
    RadioGroup rgVipType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    /**
     * Goods shown in the grid. showVip replaces this reference with the server's list, and the
     * item listener indexes into it by position.
     */
    private List<GoodItemsBean> list;
    private VipAdapter vipAdapter;
    /**
     * Follows the agreement checkbox; the pay button stops with a toast while it is false.
     */
    private boolean isAgreement;
    /**
     * Last goods passed to showPrice. It is null until a plan is shown or tapped, and the pay
     * button does nothing while it is null.
     */
    private GoodItemsBean checkGoods;
    /**
     * 1 for personal, 2 for business, as set by the radio group. It is sent with every plan
     * request, order creation and order check.
     */
    private int vipType = 1;
    /**
     * Out-trade number of the last WxPayBean; checkOrder uses it when the countdown ends.
     */
    private String orderNo;
    //是否开始支付结果轮询
    private boolean isPayCall;
    private LoadingDialog loadingDialog;


    @Override
    public int createLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        setToolbarTitle("会员购买");
        hideToolRight(true);
        initRlv();
        // The first request uses the default vipType 1; the radio listener repeats the request on
        // each change.
        mPresenter.requestNetwork(vipType, null);
    }

    private void initRlv() {
        list = new ArrayList<>();
        rlvVip.setLayoutManager(new GridLayoutManager(this, 3));
        vipAdapter = new VipAdapter(this, list);
        rlvVip.setAdapter(vipAdapter);
        // initListener registers the item listener on vipAdapter, so it must run after the adapter
        // is created.
        initListener();
        WeChatPayUtil.getInstance().createWxApi();

    }

    private void initListener() {
        // isAgreement starts false and follows the checkbox from here on.
        cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> isAgreement = isChecked);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        String content = tvAgreement.getText().toString().trim();
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(VipActivity.this, WebActivity.class)
                        .putExtra("title", "英腾教育刷题神器会员服务协议")
                        .putExtra("url", "http://docs.example/html/vipAgrm.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.Red));    //设置字体的颜色
                ds.setUnderlineText(false);             //去除超链接的下划线
                ds.clearShadowLayer();
            }
        };
        // This must match the layout text exactly, brackets included, for the link to cover the
        // title.
        String agreement = "《英腾教育刷题神器会员服务协议》";
        int agreementStart = StringUtil.getStartPosition(agreement, content);
        int agreementEnd = StringUtil.getEndPosition(agreement, content);
        spannableString.setSpan(agreementSpan, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Switching records type 1 or 2 and reloads the plans. Any other id keeps the previous
        // vipType but still reloads.
        rgVipType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_personal:
                    vipType = 1;
                    break;
                case R.id.rb_business:
                    vipType = 2;
                    break;
            }
            mPresenter.requestNetwork(vipType, null);
        });
        // Marks only the tapped item as selected (1) and every other item as 0, redraws the grid,
        // then updates the price. For example, tapping position 2 of three items leaves the flags
        // 0, 0, 1.
        vipAdapter.setOnItemClickListener((position, bean) -> {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(position).setIsSelected(1);
                } else {
                    list.get(i).setIsSelected(0);
                }
            }
            vipAdapter.notifyDataSetChanged();
            showPrice(bean);
        });
        // WeChat payment results are only logged with their error code; the order outcome comes
        // from checkOrder after the countdown.
        WeChatPayUtil.getInstance().setOnWeChatPayResultCallback(resp -> Timber.tag("weChat_Pay").i(String.valueOf(resp.errCode)));
    }

    /**
     * 描述：刷新页面
     */
    private void showVip( Object object) {
        VipBean vipBean = (VipBean) object;
        tvVipInfo.setText(vipBean.getServiceDesc());
        // The phone number comes from stored user data and is appended to the pay_number label.
        tvNumber.setText(getResources().getString(R.string.pay_number).concat(MmkvUtil.getInstance().getUserPhone()));
        tvContent.setText(getResources().getString(R.string.pay_goods).concat(vipBean.getServiceName()));
        // A null or empty banner path hides the banner. Otherwise the path is appended to the
        // image host and loaded with Glide.
        if (vipBean.getEventBannerImg() == null || "".equals(vipBean.getEventBannerImg())) {
            ivVipBanner.setVisibility(View.GONE);
        } else {
            String url= "https://api.example/"+vipBean.getEventBannerImg();
            Glide.with(this).load(url).into(ivVipBanner);
            ivVipBanner.setVisibility(View.VISIBLE);
        }
        // Data for types 1 and 2 must be a VipBean. The plans come from the first normal goods
        // entry, so an empty normal goods list fails at get(0).
        list = ((NormalGoodsBean) vipBean.getGoods().getNormalGoods().get(0)).getGoodItems();
        // Each recommended item (isRecommend 1) is marked selected and priced. If several are
        // recommended, the last one's price and description stay shown.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsRecommend() == 1) {
                list.get(i).setIsSelected(1);
                showPrice(list.get(i));
            }
        }
        vipAdapter.refreshList(list);
    }

    /**
     * 描述：刷新价格
     *
     * @param checkGoods 选中的产品
     */
    private void showPrice(GoodItemsBean checkGoods) {
        // checkGoods is stored before the eventID check. A goods with eventID 0 therefore becomes
        // the selection but leaves the price and description unchanged, and the pay button then
        // ignores it.
        this.checkGoods = checkGoods;
        if (this.checkGoods.getEventID() == 0) {
            return;
        }
        tvLastPrice.setText("实付款：".concat("¥").concat(IUtil.getFloatPrice(this.checkGoods.getDiscountPrice())));
        // The description joins the pay_goods label, the edition picked by vipType (1 gives
        // personal, anything else gives business) and the goods name. An event intro, when
        // present, is appended in parentheses and highlighted in red.
        String text = getResources().getString(R.string.pay_goods).concat("刷题神器")
                .concat(vipType == 1 ? "个人版" : "企业版")
                .concat(this.checkGoods.getGoodName())
                .concat("会员");
        if (this.checkGoods.getEventIntro() != null) {
            String brokerage = "(".concat(this.checkGoods.getEventIntro()).concat(")");
            text = text.concat(brokerage);
            SpannableString spannableString = StringUtil.highlight(getResources().getColor(R.color.Red), text, brokerage);
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(text);
        }
    }

    @OnClick({R.id.btn_pay})
    public void onViewClick(View v) {
        // The checks run in order: a selection with a nonzero eventID, a logged-in user, then the
        // agreement. Each failure returns before any order is requested.
        if (checkGoods == null || checkGoods.getEventID() == 0) {
            return;
        }
        if (!MmkvUtil.getInstance().getUserLoginState()) {
            //去登录
            IUtil.showLogin(this);
            return;
        }
        if (!isAgreement) {
            ToastUtil.toastBottom("请先阅读并勾选同意英腾教育刷题神器会员服务协议");
            return;
        }
        // An order is requested only when WeChat is installed and the goods is not an event item
        // (isEvent 0).
        if (WeChatPayUtil.getInstance().isInstallWeChat()) {
            if (checkGoods.getIsEvent() == 0) {
                // Setting isPayCall makes the next onResume, after returning from WeChat, start
                // the order countdown. Event goods create no order, so they start none.
                isPayCall = true;
                //没有参加活动
                mPresenter.createOrder(checkGoods.getGoodID(), vipType);
            }
        }
    }

    @Override
    public void callbackResult(int type,  Object data) {
        super.callbackResult(type, data);
        switch (type) {
            case 1:
            case 2:
                showVip(data);
                break;
            case 3:
            case 4:
            case 5:
                // A null payload skips payment. Otherwise the order number is kept for the later
                // check, and then WeChat pay starts.
                if (data != null) {
                    WxPayBean wxPayBean = (WxPayBean) data;
                    orderNo = wxPayBean.getOut_trade_no();
                    //调起微信支付
                    WeChatPayUtil.getInstance().startWeChatPay(wxPayBean);
                }
                break;
            case 6:
            case 7:
                // Clearing isPayCall stops later resumes from starting a countdown. The dialog
                // shows data as text and is closed with its confirm button.
                isPayCall = false;
                new BaseDialogFragment()
                        .setLayoutId(R.layout.dialog_one_bottom)
                        .setOutCancel(false)
                        .setConvertListener(new BaseDialogFragment.ConvertListener() {
                            @Override
                            public void convertView( BaseDialogFragment.ViewHolder holder,  BaseDialogFragment dialog) {
                                holder.setText(R.id.tv_content, String.valueOf(data));
                                holder.setOnClickListener(R.id.btn_confirm, view -> dialog.dismiss());
                            }
                        }).show(getSupportFragmentManager());
                break;
        }

    }

    @Override
    public void onError(int type, Throwable error) {
        super.onError(type, error);
        // Failures of the order (types 3 and 4) and of types 6 and 7 also end polling, so later
        // resumes show no countdown.
        if (3 == type || 4 == type || 6 == type || 7 == type) {
            isPayCall = false;
        }
    }

    @Override
    protected void onResume() {
        // The countdown is set up before super.onResume. isPayCall stays set until a type 6 or 7
        // result or one of the listed errors, so each resume before then starts a new countdown.
        if (isPayCall) {
            showLoadingView();
        }
        super.onResume();
    }

    private void showLoadingView() {
        // A new dialog is created for each countdown, after the previous one is closed.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this);
        // onTick shows the dialog with the remaining whole seconds; for example, 7400 ms left
        // shows 7. onFinish closes the dialog and asks the presenter to check orderNo for the
        // current vipType.
        DownTimer.getInstance().startDown(10000);
        DownTimer.getInstance().setListener(new DownTimer.DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                Timber.tag("--->倒计时").i(String.valueOf(millisUntilFinished));
                loadingDialog.show();
                loadingDialog.setContent((millisUntilFinished / 1000) + "秒后跳转订单结果");
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
                mPresenter.checkOrder(orderNo, vipType);

            }

        });
    }

    @Override
    public VipPresenter createPresenter() {
        return new VipPresenter(this);
    }
}
