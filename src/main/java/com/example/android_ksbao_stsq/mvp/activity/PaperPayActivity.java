/*
 * Shows a paper's price and buyer account, places a WeChat Pay order and then asks for the order's
 * result. The flow runs through callbackResult: type 1 fills in the price and isLock, the pay
 * button requests an order, and type 2 stores the order number and starts WeChat Pay. When the
 * activity resumes with isPayCall set, a 10-second countdown ends in paperOrderResult, and a type
 * 3 result is shown in a dialog and ends the waiting. isPayCall, orderNo and isLock carry state
 * between these callbacks.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.WxPayBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperPayPresenter;
import com.example.android_ksbao_stsq.mvp.view.LoadingDialog;
import com.example.android_ksbao_stsq.util.DownTimer;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.example.android_ksbao_stsq.util.WeChatPayUtil;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 试卷支付
 */
public class PaperPayActivity extends BaseActivity<PaperPayPresenter> {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Read from the "paperId" extra, defaulting to 0, and sent with both the info request and the
     * order request.
     */
    private int paperId;
    private int isLock;//当isLock为1时，该试卷已停止销售，暂时不能购买
    private LoadingDialog loadingDialog;
    /**
     * Set when an order is requested and cleared by result type 3 or error code 2 or 3. While it
     * is set, every onResume starts the result countdown.
     */
    private boolean isPayCall;
    /**
     * Order number from the latest type 2 result; paperOrderResult receives it when the countdown
     * ends, and it is null until an order has come back.
     */
    private String orderNo;

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_pay;
    }

    @Override
    public PaperPayPresenter createPresenter() {
        return new PaperPayPresenter(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("支付购买");
        hideToolRight(true);

        paperId = getIntent().getIntExtra("paperId", 0);
        String title = getIntent().getStringExtra("title");

        // A missing title shows as an empty name.
        tvContent.setText("试卷名称：".concat(title == null ? "" : title));
        tvNumber.setText("购买账号：".concat(String.valueOf(MmkvUtil.getInstance().getUserPhone())));
        mPresenter.getPaperPayInfo(paperId);
        // The WeChat API is set up here so that the pay button can later check for the app and
        // start payment.
        WeChatPayUtil.getInstance().createWxApi();
    }

    @OnClick({R.id.btn_pay})
    public void onViewClick(View view) {
        // isLock starts at 0, so a tap before the type 1 result arrives is not blocked.
        if (isLock == 1) {
            ToastUtil.toastCenter("该试卷已停止销售暂时无法购买");
            return;
        }
        // Without WeChat installed the tap does nothing and isPayCall stays false.
        if (WeChatPayUtil.getInstance().isInstallWeChat()) {
            isPayCall = true;
            mPresenter.getPaperOrder(paperId, "WeChatPay");
        }
    }

    @Override
    public void callbackResult(int type, final Object data) {
        super.callbackResult(type, data);
        switch (type) {
            case 1:
                JSONObject jsonObject = IUtil.getJSONObject(data);
                if (jsonObject != null) {
                    // Price is read as a double and narrowed to float; the same value fills both
                    // the item amount and the amount payable.
                    float price = (float) jsonObject.optDouble("Price");
                    Timber.tag("-->试卷价格").i(String.valueOf(price));
                    isLock = jsonObject.optInt("isLock");
                    tvPrice.setText("商品金额：¥".concat(IUtil.getFloatPrice(price)));
                    tvLastPrice.setText(getResources().getString(R.string.last_price).concat(IUtil.getFloatPrice(price)));
                }
                break;
            case 2:
                if (data != null) {
                    WxPayBean wxPayBean = (WxPayBean) data;
                    orderNo = wxPayBean.getOut_trade_no();
                    WeChatPayUtil.getInstance().startWeChatPay(wxPayBean);
                }
                break;
            case 3:
                isPayCall = false;
                BaseDialogFragment myDialog = new BaseDialogFragment().setLayoutId(R.layout.dialog_one_bottom)
                        .setOutCancel(false)
                        .setConvertListener(new BaseDialogFragment.ConvertListener() {
                            @Override
                            public void convertView(BaseDialogFragment.ViewHolder holder, final BaseDialogFragment myDialog) {
                                // The type 3 data is shown as the dialog text; the confirm button
                                // only dismisses the dialog.
                                holder.setText(R.id.tv_content, String.valueOf(data));
                                holder.setOnClickListener(R.id.btn_confirm, view -> myDialog.dismiss());
                            }
                        });
                myDialog.show(getSupportFragmentManager());
                break;
        }

    }

    @Override
    public void onError(int code, Throwable throwable) {
        super.onError(code, throwable);
        // A failed order (type 2) or type-3 call also clears the flag, so coming back to the
        // screen does not restart the countdown.
        if (2 == code || 3 == code) {
            isPayCall = false;
        }
    }

    @Override
    protected void onResume() {
        // The countdown starts before super.onResume(), every time the screen comes back while a
        // payment is pending.
        if (isPayCall) showLoadingView();
        super.onResume();
    }

    private void showLoadingView() {
        // The dialog of a countdown still running is closed before the new one.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this);
        // Ten seconds in all; onTick shows whole seconds by integer division, so at 9500 ms it
        // shows 9.
        DownTimer.getInstance().startDown(10000L);
        DownTimer.getInstance().setListener(new DownTimer.DownTimerListener() {
            @Override
            public void onTick(long ms) {
                Timber.tag("--->倒计时").i(String.valueOf(ms));
                loadingDialog.show();
                loadingDialog.setContent((ms / 1000) + "秒后跳转订单结果");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the dialog closes and the stored orderNo is queried; a
                // type 3 result then clears isPayCall.
                loadingDialog.dismiss();
                mPresenter.paperOrderResult(orderNo);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The countdown is stopped when the user backs out, so that its listener does not keep
        // driving this closing screen.
        DownTimer.getInstance().stopDown();
    }
}
