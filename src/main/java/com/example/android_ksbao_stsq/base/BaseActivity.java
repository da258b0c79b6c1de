/*
 * Gives each screen a shared title bar with back, title and a right-hand image or text button, and
 * places the subclass layout beneath it. onCreate builds the frame, inflates the subclass layout
 * into the container, binds views, creates the presenter, registers with EventBus and only then
 * calls initView. onDestroy closes the loading dialog, unregisters from the bus and destroys the
 * presenter. Subclasses get request results by overriding the empty IView callbacks, and bus
 * events by overriding the subscriber method.
 */
package com.example.android_ksbao_stsq.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.view.LoadingDialog;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Activity 基类：自带标题栏（返回、标题、右侧图片/文字按钮），子类布局放在标题栏下方。
 */
public abstract class BaseActivity<P extends BaseContract.IPresenter> extends AppCompatActivity
        implements BaseContract.IView {

    /**
     * Set in onCreate from createPresenter; onDestroy null-checks it, so a subclass without a
     * presenter can return null.
     */
    protected P mPresenter;
    private View toolbar;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRight;
    private LoadingDialog loadingDialog;

    public abstract int createLayoutId();

    public abstract void initView();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_base);
        StatusBarUtil.setFitsSystemWindows(this, true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        toolbar = findViewById(R.id.base_toolbar);
        tvTitle = findViewById(R.id.base_tv_title);
        ivRight = findViewById(R.id.base_iv_right);
        tvRight = findViewById(R.id.base_tv_right);
        findViewById(R.id.base_iv_back).setOnClickListener(v -> onBackPressed());
        ivRight.setOnClickListener(v -> onActivityToolbarRight());
        tvRight.setOnClickListener(v -> onActivityToolbarRight());
        FrameLayout container = findViewById(R.id.base_container);
        // The subclass layout must be inside the container before ButterKnife.bind runs, or its
        // views would not be found.
        getLayoutInflater().inflate(createLayoutId(), container, true);
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        // EventBus refuses to register a class with no subscriber methods; the base
        // onActivityMessageEvent means every subclass registers even if it declares none.
        EventBus.getDefault().register(this);
        initView();
    }

    public void setToolbarTitle(String title) {
        tvTitle.setText(title);
    }

    public void hideToolbar(boolean hide) {
        toolbar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the image button follows the flag; the text button is hidden either way.
     */
    public void hideToolRight(boolean hide) {
        ivRight.setVisibility(hide ? View.GONE : View.VISIBLE);
        tvRight.setVisibility(View.GONE);
    }

    public void setToolRightImg(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
    }

    public void setToolRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
    }

    /**
     * 标题栏右侧按钮点击
     */
    protected void onActivityToolbarRight() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityMessageEvent(MessageEvent event) {
    }

    @Override
    public void showLoading(String msg) {
        // Created on first use and reused afterwards, so later calls only change the text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setContent(msg);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void callbackResult(int requestID, Object result) {
    }

    @Override
    public void onError(int requestID, Throwable e) {
    }

    @Override
    protected void onDestroy() {
        // These releases happen before super.onDestroy, while the activity is still valid.
        hideLoading();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
