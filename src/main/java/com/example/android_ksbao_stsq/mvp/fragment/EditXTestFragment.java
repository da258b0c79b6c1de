/*
 * Edits multiple-choice questions through the single-choice edit screen, enabling multi-answer
 * selection and submitting with type TestUtils.XTEST.
 */
package com.example.android_ksbao_stsq.mvp.fragment;

import com.example.android_ksbao_stsq.util.TestUtils;

/**
 * 修改多选题：与修改单选题相同，可勾选多个正确答案
 */
public class EditXTestFragment extends EditATestFragment {

    @Override
    protected boolean isMulti() {
        return true;
    }

    @Override
    protected String getTestType() {
        return TestUtils.XTEST;
    }
}
