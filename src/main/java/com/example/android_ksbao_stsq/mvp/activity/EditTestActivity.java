/*
 * Opens the editor for one question passed as the serializable "test" extra. initView shows a type
 * label; then showFragment adds the editing fragment that matches the question's own type string
 * and hands it the same bean in a Bundle under "test". The activity has no presenter, since
 * createPresenter returns null.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.bean.EditTestListBean;
import com.example.android_ksbao_stsq.mvp.fragment.EditA3TestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.EditATestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.EditJdTestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.EditPdTestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.EditTkTestFragment;
import com.example.android_ksbao_stsq.mvp.fragment.EditXTestFragment;
import com.example.android_ksbao_stsq.util.TestUtils;
import com.example.android_ksbao_stsq.util.ToastUtil;

/**
 * 描述：编辑试题
 */
public class EditTestActivity extends BaseActivity {
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.fragment_ed_test)
    FrameLayout fragmentEdTest;

    /**
     * The question being edited, read once in initView; if it is null, setup stops after a toast,
     * with no label and no fragment.
     */
    private EditTestListBean editTestListBean;


    @Override
    public int createLayoutId() {
        return R.layout.activity_edit_test;
    }

    @Override
    public BaseContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setToolbarTitle("修改试题");
        hideToolRight(true);
        editTestListBean = (EditTestListBean) getIntent().getSerializableExtra("test");
        if (editTestListBean == null) {
            ToastUtil.toastBottom("获取试题失败");
            return;
        }
        //传入的题型
        String type = getIntent().getStringExtra("type");
        //传入的题型名称
        String typeName = getIntent().getStringExtra("typeName");
        //试题本身的题型
        String testType = editTestListBean.getType();
        //传入的题型与试题题型一致时显示传入的题型名称，否则按试题题型取名称
        if (type != null) {
            // Example: a passed type "ATEST" for an "ATEST" question shows the passed typeName;
            // "XTEST" passed for an "ATEST" question shows the name TestUtils gives "ATEST".
            // Without a passed type, TestUtils always names the label.
            tvTypeName.setText(type.equals(testType) ? typeName : TestUtils.getTypeName(testType));
        } else {
            tvTypeName.setText(TestUtils.getTypeName(testType));
        }
        showFragment(testType);
    }

    private void showFragment(String testType) {
        // Every fragment reads the question from this Bundle under the key "test".
        Bundle bundle = new Bundle();
        bundle.putSerializable("test", editTestListBean);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The type string is first mapped to an index; an unmatched type leaves -1, so the second
        // switch adds nothing and the transaction is never committed.
        int index = -1;
        switch (testType) {
            case "ATEST":
                index = 0;
                break;
            case "XTEST":
                index = 1;
                break;
            case "PDTEST":
                index = 2;
                break;
            case "TKTEST":
                index = 3;
                break;
            case "JDTEST":
                index = 4;
                break;
            case "A3TEST":
                index = 5;
                break;
        }
        switch (index) {
            case 0:
                EditATestFragment editATestFragment = new EditATestFragment();
                editATestFragment.setArguments(bundle);
                // Each case adds its fragment to the fragment_ed_test container under a tag, shows
                // it and commits the transaction.
                fragmentTransaction.add(R.id.fragment_ed_test, editATestFragment, "editATestFragment");
                fragmentTransaction.show(editATestFragment);
                fragmentTransaction.commit();
                break;
            case 1:
                EditXTestFragment editXTestFragment = new EditXTestFragment();
                editXTestFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_ed_test, editXTestFragment, "editXTestFragment");
                fragmentTransaction.show(editXTestFragment);
                fragmentTransaction.commit();
                break;
            case 2:
                EditPdTestFragment editPdTestFragment = new EditPdTestFragment();
                editPdTestFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_ed_test, editPdTestFragment, "editPdTestFragment");
                fragmentTransaction.show(editPdTestFragment);
                fragmentTransaction.commit();
                break;
            case 3:
                EditTkTestFragment editTkTestFragment = new EditTkTestFragment();
                editTkTestFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_ed_test, editTkTestFragment, "editTkTestFragment");
                fragmentTransaction.show(editTkTestFragment);
                fragmentTransaction.commit();
                break;
            case 4:
                EditJdTestFragment editJdTestFragment = new EditJdTestFragment();
                editJdTestFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_ed_test, editJdTestFragment, "editATestFragment");
                fragmentTransaction.show(editJdTestFragment);
                fragmentTransaction.commit();
                break;
            case 5:
                EditA3TestFragment editA3TestFragment = new EditA3TestFragment();
                editA3TestFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_ed_test, editA3TestFragment, "editATestFragment");
                fragmentTransaction.show(editA3TestFragment);
                fragmentTransaction.commit();
                break;
        }
    }

}
