/*
 * Hosts the exam configuration screen and picks one of two fragments by the current exam's source:
 * 1 gets ExamConfigNormalFragment, any other value gets ExamConfigFragment. The chosen fragment is
 * added once into the frame container, and activity results are forwarded to whichever fragment
 * exists. It has no presenter; createPresenter returns null.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.mvp.fragment.ExamConfigFragment;
import com.example.android_ksbao_stsq.mvp.fragment.ExamConfigNormalFragment;
import com.example.android_ksbao_stsq.util.ExamDataUtil;

public class ExamConfigActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private ExamConfigFragment examConfigFragment;
    private ExamConfigNormalFragment examConfigNormalFragment;//普通考试

    @BindView(R.id.fragment_exam_config)
    FrameLayout fragmentExamConfig;

    @Override
    public void initView() {
        hideToolRight(true);
        setToolbarTitle("配置考试");
        fragmentManager = getSupportFragmentManager();
        // The source is read from the exam bean held by ExamDataUtil, so that bean must be set
        // before this screen opens.
        if (ExamDataUtil.getInstance().getExamBean().getSource() == 1) {
            onNormalConfig();
        } else {
            onConfig();
        }
    }

    private void onConfig() {
        // The null check stops a second call from adding another copy of the fragment into the
        // same container.
        if (examConfigFragment == null) {
            examConfigFragment = new ExamConfigFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_exam_config, examConfigFragment, "examConfigFragment");
            transaction.show(examConfigFragment);
            transaction.commit();
        }
    }

    private void onNormalConfig() {
        if (examConfigNormalFragment == null) {
            examConfigNormalFragment = new ExamConfigNormalFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_exam_config, examConfigNormalFragment, "examConfigNormalFragment");
            transaction.show(examConfigNormalFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments are checked because only the one chosen in initView is created; the other
        // stays null.
        if (examConfigFragment != null) {
            examConfigFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (examConfigNormalFragment != null) {
            examConfigNormalFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int createLayoutId() {
        return R.layout.activity_exam_settings;
    }

    @Override
    public BaseContract.IPresenter createPresenter() {
        return null;
    }
}
