/*
 * Gives each fragment the same title bar frame as the activity base, with back, title and right
 * image button, and puts the subclass layout in its container. Setup is spread over the lifecycle.
 * onAttach keeps the host as both context and activity, and onCreate registers with EventBus.
 * onCreateView builds the frame, inflates and binds the subclass layout, creates the presenter and
 * calls initView. onDestroy closes the dialog, unregisters from the bus and destroys the
 * presenter.
 */
package com.example.android_ksbao_stsq.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.view.LoadingDialog;
import com.example.android_ksbao_stsq.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Fragment 基类：自带标题栏，子类布局放在标题栏下方。
 */
public abstract class BaseFragment<P extends BaseContract.IPresenter> extends Fragment
        implements BaseContract.IView {

    protected P mPresenter;
    /**
     * Cast from the attach context, so the host must be an Activity; the back button uses it.
     */
    protected Activity mActivity;
    protected Context mContext;
    private View toolbar;
    private View ivBack;
    private TextView tvTitle;
    private ImageView ivRight;
    private LoadingDialog loadingDialog;

    public abstract int createLayoutId();

    public abstract void initView();

    public abstract P createPresenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, including times when it has no view. The base subscriber method
        // lets registration succeed for any subclass.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        toolbar = view.findViewById(R.id.base_toolbar);
        ivBack = view.findViewById(R.id.base_iv_back);
        tvTitle = view.findViewById(R.id.base_tv_title);
        ivRight = view.findViewById(R.id.base_iv_right);
        // Delegates to the host's onBackPressed, so it behaves like the system back key.
        ivBack.setOnClickListener(v -> mActivity.onBackPressed());
        ivRight.setOnClickListener(v -> onFragmentToolbarRight());
        FrameLayout content = view.findViewById(R.id.base_container);
        inflater.inflate(createLayoutId(), content, true);
        // A fragment has no content view of its own, so binding targets the inflated root. This
        // must come after the subclass layout is inflated.
        ButterKnife.bind(this, view);
        // Runs on every onCreateView call, so a fragment whose view is rebuilt gets a new
        // presenter and another initView pass.
        mPresenter = createPresenter();
        initView();
        return view;
    }

    public void setToolbarTitle(String title) {
        tvTitle.setText(title);
    }

    public void hideToolbar(boolean hide) {
        toolbar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void hideToolLeft(boolean hide) {
        ivBack.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void hideToolRight(boolean hide) {
        ivRight.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setToolRightImg(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏右侧按钮点击
     */
    protected void onFragmentToolbarRight() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentMessageEvent(MessageEvent event) {
    }

    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // Created on first use with the attach context and reused afterwards.
            loadingDialog = new LoadingDialog(mContext);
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
    public void onDestroy() {
        hideLoading();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
