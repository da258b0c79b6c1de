/*
 * Lets the user turn a paper into a paid paper (from 0) or change a paid paper's settings (from
 * 1): the preview question count, the price and, in settings, the sales status. Everything is
 * collected in paperPublishBean. In mode 0 it is created when PaperPublishListActivity returns a
 * picked paper; in mode 1 it comes from the "paper" extra. Text watchers cap the preview count at
 * half the question count and the price at 100 as the user types. onViewClick checks the inputs,
 * mode 0 asks for confirmation in a dialog, and publishPaper goes to the presenter; a type 1001
 * callback closes the screen.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.PaperPublishBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.mvp.presenter.PaperMallPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.StringUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

/**
 * 试卷商城：
 * 发布付费试卷/付费卷设置
 */
public class PaperPublishActivity extends BaseActivity<PaperMallPresenter> {
    /**
     * Null in mode 0 until a paper is picked; the preview watcher and onViewClick both check for
     * that.
     */
    private PaperPublishBean paperPublishBean;
    /**
     * Kept so that the 1001 callback can close the confirmation dialog, since its confirm button
     * sends the request without dismissing it.
     */
    private BaseDialogFragment myDialog;
    /**
     * Request code for picking a paper; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int CHOOSE_CODE = 1;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_preview)
    EditText etPreview;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.btn_start)
    RadioButton btnStart;
    @BindView(R.id.btn_stop)
    RadioButton btnStop;
    @BindView(R.id.ly_sales_status)
    LinearLayout lySalesStatus;
    @BindView(R.id.btn_preserve)
    Button btnPreserve;
    @BindView(R.id.rg_sales)
    RadioGroup rgSales;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ck_btn)
    CheckBox ckBtn;
    @BindView(R.id.ly_agreement)
    LinearLayout lyAgreement;

    private int from;//0:发布付费试卷；1：付费卷设置

    @Override
    public int createLayoutId() {
        return R.layout.activity_paper_publish;
    }

    @Override
    public PaperMallPresenter createPresenter() {
        return new PaperMallPresenter(this);
    }


    @Override
    public void initView() {
        from = getIntent().getIntExtra("from", 0);
        setToolbarTitle(from == 0 ? "发布付费试卷" : "付费试卷设置");
        hideToolRight(true);

        // Mode 0 shows the agreement and hides the sales status; mode 1 does the reverse.
        lyAgreement.setVisibility(from == 0 ? View.VISIBLE : View.GONE);
        lySalesStatus.setVisibility(from == 0 ? View.GONE : View.VISIBLE);
        btnPreserve.setText(from == 0 ? "发布" : "保存");

        initListener();

        if (from == 0) {
            // Before a paper is picked the count after the slash is 0; onActivityResult replaces
            // it with the paper's question count.
            tvNum.setText("/0");
            etPreview.setText("");
            etPrice.setText("");
            SpannableString spannableString = StringUtil.highlight(getResources().getColor(R.color.colorBlue)
                    , "点击选择试卷", "点击选择试卷");
            tvTitle.setText(spannableString);
            tvTitle.setOnClickListener(view -> {
                Intent intent = new Intent(this, PaperPublishListActivity.class);
                intent.putExtra("from", 0);
                startActivityForResult(intent, CHOOSE_CODE);
            });
            initAgreement();
        } else {
            paperPublishBean = (PaperPublishBean) getIntent().getSerializableExtra("paper");
            if (paperPublishBean != null) {
                tvTitle.setText(paperPublishBean.getPaperTitle());
                tvNum.setText("/".concat(String.valueOf(paperPublishBean.getMaxTestNum())));
                etPreview.setText(String.valueOf(paperPublishBean.getOverView()));
                etPrice.setText(IUtil.getFloatPrice(paperPublishBean.getPrice()));

                // The radio buttons are set before the listener below is attached, so setting them
                // does not write back into the bean.
                btnStart.setChecked(paperPublishBean.getIsLock() == 0);
                btnStop.setChecked(paperPublishBean.getIsLock() == 1);

                // Status changes go straight into the bean; in mode 1, onViewClick keeps this
                // isLock and sends it.
                rgSales.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                    switch (checkedId) {
                        case R.id.btn_start:
                            paperPublishBean.setIsLock(0);
                            break;
                        case R.id.btn_stop:
                            paperPublishBean.setIsLock(1);
                            break;
                    }
                });
            }
        }
    }

    private void initListener() {
        etPreview.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String s) {
                // In mode 0 nothing is capped until a paper is picked, since the question count
                // comes from the bean.
                if (paperPublishBean == null) return;
                if ("".equals(s)) s = "0";
                /*试卷的膜拜预览最多是试卷题数的50%*/
                int num = from == 0 ? paperPublishBean.getTestNum() : paperPublishBean.getMaxTestNum();
                // Half the count, rounded down: 7 questions give 3.5, so the cap is 3, and typing
                // 5 becomes "3" with the cursor at its end. With 1 question the cap is 0, so any
                // count becomes "0", which onViewClick then rejects.
                Double maxPreview = Double.valueOf(num * 0.5);
                int intPreview = maxPreview.intValue();
                int inputPreview = Integer.parseInt(s);
                if (inputPreview > intPreview) {
                    etPreview.setText(String.valueOf(intPreview));
                    etPreview.setSelection(String.valueOf(intPreview).length());
                }
            }
        });
        etPrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String s) {
                // An emptied field counts as 0 and is left as it is.
                if ("".equals(s)) s = "0";
                /*价格最多100*/
                if (Integer.parseInt(s) > 100) {
                    // Typing 150 becomes "100"; selection 3 is the length of "100", which puts the
                    // cursor at the end.
                    etPrice.setText("100");
                    etPrice.setSelection(3);
                }
            }
        });
    }

    private void initAgreement() {
        // LinkMovementMethod is what lets the ClickableSpan below receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        String string = tvAgreement.getText().toString().trim();
        // Only the agreement title inside tvAgreement's own text becomes the link; StringUtil
        // supplies its start and end positions.
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaperPublishActivity.this, WebActivity.class);
                intent.putExtra("title", "刷题神器交易服务协议");
                intent.putExtra("url", "http://app.example/html/tjsAgrm.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in blue, without underline or shadow.
                ds.setColor(getResources().getColor(R.color.colorBlue));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, StringUtil.getStartPosition("《刷题神器交易服务协议》", string), StringUtil.getEndPosition("《刷题神器交易服务协议》", string)
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
    }

    @OnClick(R.id.btn_preserve)
    public void onViewClick(View view) {
        // The order of the checks decides which message shows first: paper, then preview count,
        // then price, then agreement.
        if (from == 0 && paperPublishBean == null) {
            ToastUtil.toastBottom("请选择试卷");
            return;
        }
        String prevNum = etPreview.getText().toString().trim();
        String priceNum = etPrice.getText().toString().trim();
        // IUtil.isIntegerNumber must pass before parseInt below reads the value.
        if ("".equals(prevNum) || "0".equals(prevNum) || !IUtil.isIntegerNumber(prevNum)) {
            ToastUtil.toastBottom("请设置预览题数");
            return;
        }
        if ("".equals(priceNum) || "0".equals(priceNum) || !IUtil.isIntegerNumber(priceNum)) {
            ToastUtil.toastBottom("请设置价格");
            return;
        }
        if (from == 0 && !ckBtn.isChecked()) {
            ToastUtil.toastBottom("请先阅读并勾选同意刷题神器交易服务协议");
            return;
        }
        // A new paid paper always starts on sale (isLock 0); in mode 1 the status chosen with the
        // radio group is kept.
        paperPublishBean.setIsLock(from == 0 ? 0 : paperPublishBean.getIsLock());
        paperPublishBean.setOverView(Integer.parseInt(prevNum));
        paperPublishBean.setPrice(Integer.parseInt(priceNum));
        // Mode 0 goes through a dialog first, which warns that the conversion cannot be undone;
        // mode 1 saves directly.
        if (from == 0) {
            onPublishPaper();
        } else {
            mPresenter.publishPaper(paperPublishBean.getPaperID(), paperPublishBean.getOverView(), paperPublishBean.getPrice(), paperPublishBean.getIsLock());
        }
    }

    private void onPublishPaper() {
        myDialog = new BaseDialogFragment().setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true).setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convertView(BaseDialogFragment.ViewHolder holder, final BaseDialogFragment myDialog) {
                        holder.setText(R.id.tv_title, "注意");
                        holder.setText(R.id.tv_content, "普通试卷转为付费卷后，不能逆转为普通卷，不能修改试题内容以及组织考试，试卷涉及的考试记录也将被删除");
                        // Confirm sends the request but leaves the dialog open; the 1001 callback
                        // closes it.
                        holder.setOnClickListener(R.id.btn_confirm, view -> mPresenter.publishPaper(paperPublishBean.getPaperID(), paperPublishBean.getOverView(), paperPublishBean.getPrice(), paperPublishBean.getIsLock()));
                        holder.setOnClickListener(R.id.btn_cancel, view -> myDialog.dismiss());
                    }
                });
        myDialog.show(getSupportFragmentManager());
    }

    @Override
    public void callbackResult(int type, Object data) {
        super.callbackResult(type, data);
        switch (type) {
            case 1001:
                // myDialog is null in mode 1, which never opens the dialog.
                if (myDialog != null) myDialog.dismiss();
                ToastUtil.toastBottom(from == 0 ? "发布成功！" : "已保存！");
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves the bean and the fields as they were.
        if (requestCode == CHOOSE_CODE && resultCode == RESULT_OK && data != null) {
            String title = data.getStringExtra("title");
            int testNum = data.getIntExtra("num", 0);
            int paperId = data.getIntExtra("id", 0);
            if (paperPublishBean == null) {
                // Created on the first pick only; later picks reuse it.
                paperPublishBean = new PaperPublishBean();
            }
            // The bean takes the picked paper's id, title and question count, also when another
            // paper was picked before.
            paperPublishBean.setPaperTitle(title);
            paperPublishBean.setPaperID(paperId);
            paperPublishBean.setTestNum(testNum);
            SpannableString spannableString = StringUtil.highlight(getResources().getColor(R.color.colorBlue), title, title);
            tvTitle.setText(spannableString);
            tvNum.setText("/".concat(String.valueOf(testNum)));
            /*试卷的膜拜预览最多是试卷题数的50%*/
            Double maxPreview = Double.valueOf(testNum * 0.5);
            int intPreview = maxPreview.intValue();
            String previewText = etPreview.getText().toString().trim();
            if (Integer.parseInt("".equals(previewText) ? "0" : previewText) > intPreview) {
                etPreview.setText(String.valueOf(intPreview));
                etPreview.setSelection(String.valueOf(intPreview).length());
            }
        }
    }

}
