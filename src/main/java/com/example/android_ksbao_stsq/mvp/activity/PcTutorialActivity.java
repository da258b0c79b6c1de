/*
 * Explains importing questions from a computer: one button opens the tutorial page in WebActivity
 * with a fixed title and URL, the other copies the site address to the clipboard through
 * IUtil.setCopy.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.util.IUtil;

/**
 * @Description: 电脑版说明
 */
public class PcTutorialActivity extends BaseActivity {

    @Override
    public void initView() {
        setToolbarTitle("电脑导题");
        hideToolRight(true);
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_pc_tutorial;
    }

    @Override
    public BaseContract.IPresenter createPresenter() {
        return null;
    }

    /**
     * Both buttons share this handler, which switches on the clicked view's id; the generated
     * binding routes the clicks here.
     */
    @OnClick({R.id.btn_tutorial, R.id.btn_copy_web})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tutorial://跳转教程页面
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "导题教程");
                intent.putExtra("url", "https://mp.weixin.qq.com/s/xc0L7RDnLoaSwrq67YYR5w");
                startActivity(intent);
                break;
            case R.id.btn_copy_web://复制网址
                IUtil.setCopy(this,"https://quiz.example");
                break;
        }
    }
}
