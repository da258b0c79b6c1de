/*
 * Main screen with five bottom tabs. Each tab's fragment is created on first selection, added to
 * main_frame under a tag and added to fragmentList; after that, a tab switch just shows the chosen
 * fragment and hides the others in one transaction. initView builds the tabs, shows tab 0 and asks
 * for permissions: phone and write below Android P, write only from P on. Back must be pressed
 * twice within two seconds to exit, and activity results go to the exam and test-bank fragments if
 * they exist. No presenter is used.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyActivityManager;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.mvp.fragment.ExamFragment;
import com.example.android_ksbao_stsq.mvp.fragment.GroupFragment;
import com.example.android_ksbao_stsq.mvp.fragment.HomeFragment;
import com.example.android_ksbao_stsq.mvp.fragment.TestBankFragment;
import com.example.android_ksbao_stsq.mvp.fragment.UserFragment;
import com.example.android_ksbao_stsq.mvp.view.TabItemUtil;
import com.example.android_ksbao_stsq.util.PermissionUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.main_tab)
    PageNavigationView mainTab;

    /**
     * fragmentList keeps creation order, not tab order, and holds only fragments already added to
     * fragmentManager.
     */
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;

    private HomeFragment homeFragment;
    private ExamFragment examFragment;
    private TestBankFragment testBankFragment;
    private GroupFragment groupFragment;
    private UserFragment userFragment;

    @Override
    public int createLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        fragmentList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        hideToolbar(true);
        initNavigationBottom();

        initPermission();
    }

    private void initPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below API 28 (Android P) the phone and write group is requested; from P on only
            // external-storage write is asked for. Every callback only logs.
            PermissionUtil.requestSomePermission(PermissionUtil.PHONE_AND_WRITE,new PermissionUtil.PermissionCallBack() {
                @Override
                public void onAgree() {
                    Timber.tag("-->权限申请").i("同意");
                }

                @Override
                public void onCancel() {
                    Timber.tag("-->权限申请").i("取消");
                }

                @Override
                public void onSettingsBack() {
                    Timber.tag("-->权限申请").i("设置返回");
                }
            });

        } else {
            PermissionUtil.requestSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.PermissionCallBack() {
                @Override
                public void onAgree() {
                    Timber.tag("-->权限申请").i("同意");
                }

                @Override
                public void onCancel() {
                    Timber.tag("-->权限申请").i("取消");
                }

                @Override
                public void onSettingsBack() {
                    Timber.tag("-->权限申请").i("设置返回");
                }
            });

        }
    }

    @Override
    public BaseContract.IPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    private void initNavigationBottom() {
        NavigationController navigationController = mainTab.custom()
                .addItem(TabItemUtil.newItem(this, R.mipmap.icon_home_gray, R.mipmap.icon_home, "首页"))
                .addItem(TabItemUtil.newItem(this, R.mipmap.icon_exam_gray, R.mipmap.icon_exam, "我的考试"))
                .addItem(TabItemUtil.newRoundItem(this, R.mipmap.icon_test_bank_gray, R.mipmap.icon_test_bank, "我的题库"))
                .addItem(TabItemUtil.newItem(this, R.mipmap.icon_group_gray, R.mipmap.icon_group, "群组"))
                .addItem(TabItemUtil.newItem(this, R.mipmap.icon_user_gray, R.mipmap.icon_user, "我的"))
                .build();

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                onNavigationSelected(index);
            }

            // Selecting the tab already shown does nothing.
            @Override
            public void onRepeat(int index) {

            }
        });
        // Tab 0 is highlighted and its fragment is shown right away with a direct call.
        navigationController.setSelect(0);
        onNavigationSelected(0);
    }

    /**
     * 导航栏切换
     */
    private void onNavigationSelected(int index) {
        // Index follows the addItem order above: 0 home, 1 exam, 2 test bank, 3 group, 4 user.
        switch (index) {
            case 0:
                // The null check makes sure each fragment is created and added only once;
                // FragmentManager throws if an already-added fragment is added again.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentList.add(homeFragment);
                    hideOthersFragment(homeFragment, true, "homeFragment");
                } else {
                    hideOthersFragment(homeFragment, false, "homeFragment");
                }
                break;
            case 1:
                if (examFragment == null) {
                    examFragment = new ExamFragment();
                    fragmentList.add(examFragment);
                    hideOthersFragment(examFragment, true, "examFragment");
                } else {
                    hideOthersFragment(examFragment, false, "examFragment");
                }
                break;
            case 2:
                if (testBankFragment == null) {
                    testBankFragment = new TestBankFragment();
                    fragmentList.add(testBankFragment);
                    hideOthersFragment(testBankFragment, true, "testBankFragment");
                } else {
                    hideOthersFragment(testBankFragment, false, "testBankFragment");
                }
                break;
            case 3:
                if (groupFragment == null) {
                    groupFragment = new GroupFragment();
                    fragmentList.add(groupFragment);
                    hideOthersFragment(groupFragment, true, "groupFragment");
                } else {
                    hideOthersFragment(groupFragment, false, "groupFragment");
                }
                break;
            case 4:
                if (userFragment == null) {
                    userFragment = new UserFragment();
                    fragmentList.add(userFragment);
                    hideOthersFragment(userFragment, true, "userFragment");
                } else {
                    hideOthersFragment(userFragment, false, "userFragment");
                }
                break;
        }
    }

    /**
     * @param fragment 要显示的fragment
     * @param isAdd    是否原来没有添加到fragmentManager中
     * @param tag      添加的标识
     */
    private void hideOthersFragment(Fragment fragment, boolean isAdd, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // isAdd is true only on first creation; later switches reuse the fragment already in the
        // manager.
        if (isAdd) {
            transaction.add(R.id.main_frame, fragment, tag);
        }
        // The new fragment was put in fragmentList before this call, so the loop shows it and
        // hides every other fragment created so far.
        for (Fragment mFragment : fragmentList) {
            if (fragment.equals(mFragment)) {
                transaction.show(mFragment);
            } else {
                transaction.hide(mFragment);
            }
        }
        transaction.commit();
    }


    /**
     * Starting at 0 makes the first back press always show the toast, since the current time minus
     * 0 is far above 2000.
     */
    private long exitTime = 0L;

    /**
     * 两秒内再按一次返回退出应用
     */
    @Override
    public void onBackPressed() {

        // Example: a press at 10,000 ms shows the toast and stores 10,000; a press at 11,500 is
        // 1,500 ms later and exits; a press at 12,500 instead shows the toast again and restarts
        // the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.toastBottom("再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            MyActivityManager.getActivityManager().appExit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments get every result whatever its request code, and a tab never opened gets
        // nothing because its field is still null.
        if (examFragment != null) {
            examFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (testBankFragment != null) {
            testBankFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
