/*
 * Lets the user add a question to a paper. A spinner lists question types from
 * TestPresenter.getSpinnerList, and choosing one shows the matching add-question fragment in
 * fragment_ed_test. Each fragment gets the paperId from the starting Intent. Each of the six
 * fragments is created on its first selection, recorded in fragmentList and afterwards only shown
 * or hidden, so what was typed in it stays while the user switches types. hideOthersFragment does
 * the add and the show/hide in one transaction.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.PaperTestTypeBean;
import com.example.android_ksbao_stsq.mvp.adapter.EditTestSpinnerAdapter;
import com.example.android_ksbao_stsq.mvp.fragment.AddA3TestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.AddATestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.AddJdTestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.AddPdTestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.AddTkTestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.AddXTestFragment;
import com.example.android_ksbao_stsq.mvp.presenter.TestPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddTestActivity extends BaseActivity<TestPresenter> {
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.fragment_ed_test)
    FrameLayout fragmentEdTest;

    /**
     * Its order maps spinner positions to types; onShowFragment looks an entry up by position, so
     * it must match the list given to the adapter.
     */
    private List<PaperTestTypeBean> spinnerList;
    /**
     * Holds only the fragments this instance created, in creation order; hideOthersFragment walks
     * it to hide all but the chosen one.
     */
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;

    private AddATestFragment addaTestFragment;
    private AddA3TestFragment addA3TestFragment;
    private AddXTestFragment addxTestFragment;
    private AddPdTestFragment addPdTestFragment;
    private AddTkTestFragment addTkTestFragment;
    private AddJdTestFragment addJdTestFragment;
    /**
     * 0 when the starting Intent has no "paperId" extra.
     */
    private int paperId;

    @Override
    public int createLayoutId() {
        return R.layout.activity_add_test;
    }

    @Override
    public void initView() {
        setToolbarTitle("添加试题");
        hideToolRight(true);
        paperId = getIntent().getIntExtra("paperId", 0);
        this.fragmentList = new ArrayList<>();
        this.fragmentManager = getSupportFragmentManager();
        EditTestSpinnerAdapter spinnerAdapter = new EditTestSpinnerAdapter(this);
        spinner.setAdapter(spinnerAdapter);
        // The list is read before the listener is installed, so onItemSelected always finds it
        // set.
        spinnerList = mPresenter.getSpinnerList();
        spinnerAdapter.refreshList(spinnerList);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spinnerList == null) {
                    return;
                }
                onShowFragment(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selecting position 0 may also call onItemSelected, and the next line calls
        // onShowFragment(0) directly. The second call finds the fragment already created and only
        // shows it again, so nothing is added twice. Both need spinnerList to hold at least one
        // entry.
        spinner.setSelection(0, true);
        onShowFragment(0);

    }

    private void onShowFragment(int position) {
        // Maps the type string to a case index from 0 to 5. A type that is not listed leaves c at
        // its initial '7', no case below matches, and the fragment shown does not change.
        String type = spinnerList.get(position).getType();
        // Built on every call but read only when a fragment is created; the arguments are set
        // before the fragment is added.
        Bundle bundle = new Bundle();
        bundle.putInt("paperId", paperId);
        char c = '7';
        switch (type) {
            case "ATEST":
                c = 0;
                break;
            case "XTEST":
                c = 1;
                break;
            case "PDTEST":
                c = 2;
                break;
            case "TKTEST":
                c = 3;
                break;
            case "JDTEST":
                c = 4;
                break;
            case "A3TEST":
                c = 5;
                break;
        }
        switch (c) {
            case 0:
                // Example: the first "ATEST" selection gives c = 0 with the field null, so the
                // fragment is created, added and shown. A later "ATEST" selection finds the field
                // set and only shows it while hiding the others.
                if (addaTestFragment == null) {
                    addaTestFragment = new AddATestFragment();
                    addaTestFragment.setArguments(bundle);
                    fragmentList.add(addaTestFragment);
                    hideOthersFragment(addaTestFragment, true, "addaTestFragment");
                } else {
                    hideOthersFragment(addaTestFragment, false, "addaTestFragment");
                }
                break;
            case 1:
                if (addxTestFragment == null) {
                    addxTestFragment = new AddXTestFragment();
                    addxTestFragment.setArguments(bundle);
                    fragmentList.add(addxTestFragment);
                    hideOthersFragment(addxTestFragment, true, "addxTestFragment");
                } else {
                    hideOthersFragment(addxTestFragment, false, "addxTestFragment");
                }
                break;
            case 2:
                if (addPdTestFragment == null) {
                    addPdTestFragment = new AddPdTestFragment();
                    addPdTestFragment.setArguments(bundle);
                    fragmentList.add(addPdTestFragment);
                    hideOthersFragment(addPdTestFragment, true, "addPdTestFragment");
                } else {
                    hideOthersFragment(addPdTestFragment, false, "addPdTestFragment");
                }
                break;
            case 3:
                if (addTkTestFragment == null) {
                    addTkTestFragment = new AddTkTestFragment();
                    addTkTestFragment.setArguments(bundle);
                    fragmentList.add(addTkTestFragment);
                    hideOthersFragment(addTkTestFragment, true, "addTkTestFragment");
                } else {
                    hideOthersFragment(addTkTestFragment, false, "addTkTestFragment");
                }
                break;
            case 4:
                if (addJdTestFragment == null) {
                    addJdTestFragment = new AddJdTestFragment();
                    addJdTestFragment.setArguments(bundle);
                    fragmentList.add(addJdTestFragment);
                    hideOthersFragment(addJdTestFragment, true, "addJdTestFragment");
                } else {
                    hideOthersFragment(addJdTestFragment, false, "addJdTestFragment");
                }
                break;
            case 5:
                if (addA3TestFragment == null) {
                    addA3TestFragment = new AddA3TestFragment();
                    addA3TestFragment.setArguments(bundle);
                    fragmentList.add(addA3TestFragment);
                    hideOthersFragment(addA3TestFragment, true, "addA3TestFragment");
                } else {
                    hideOthersFragment(addA3TestFragment, false, "addA3TestFragment");
                }
                break;
        }
    }

    private void hideOthersFragment(Fragment show, boolean isAdd, String tag) {
        //迭代

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isAdd) {
            // The add and the show/hide run in one transaction, so the new fragment never appears
            // alongside the old one. One restored under the same tag after a recreation is not
            // tracked, so the new one replaces it.
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) transaction.remove(restored);
            transaction.add(R.id.fragment_ed_test, show, tag);
        }
        // The new fragment is already in fragmentList when this runs, so this loop shows it and
        // hides every other fragment in the same transaction.
        for (Fragment fragment : fragmentList) {
            if (show.equals(fragment)) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // commit schedules the transaction on the main thread instead of running it at once, so
        // the switch appears after this method returns.
        transaction.commit();
    }

    @OnClick(R.id.tv_tips)
    public void onViewClick(View view) {
        // Every click on tv_tips opens PcTutorialActivity; the view is not checked.
        startActivity(new Intent(this, PcTutorialActivity.class));
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }
}
