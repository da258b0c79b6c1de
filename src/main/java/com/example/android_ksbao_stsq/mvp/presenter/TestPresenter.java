/*
 * Loads, edits, adds and deletes the tests of one paper through TestModel, and supplies a fixed
 * list of question types for picking a type. Each request clears the shared mParamsMap, adds the
 * stored user ID, guid and client 1 plus its own fields, and calls mModel.request with a code from
 * 1 to 5. delTest records the ID it deletes; getTestId returns it later, and it can be handed to
 * getDelResultList to trim the view's list. startEditTest opens the editor by Intent.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.EditTestListBean;
import com.example.android_ksbao_stsq.bean.PaperTestTypeBean;
import com.example.android_ksbao_stsq.mvp.activity.EditTestActivity;
import com.example.android_ksbao_stsq.mvp.model.TestModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.TestUtils;

import java.util.ArrayList;
import java.util.List;

public class TestPresenter extends BasePresenter<BaseContract.IView, TestModel> {

    /**
     * The last ID passed to delTest; 0 until the first delete.
     */
    private int testId;

    public TestPresenter(BaseContract.IView view) {
        super(view);
    }

    public void getPaperTestType(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    public void getPaperTestList(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    public void delTest(int testId) {
        // Stored before the request is built, so the ID can still be read through getTestId after
        // this method returns.
        this.testId = testId;
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("testID", testId);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    public int getTestId() {
        return this.testId;
    }

    /**
     * Changes the given list in place and returns that same list, not a copy; entries are matched
     * by comparing getTestID with testId.
     */
    public List<EditTestListBean> getDelResultList(int testId, List<EditTestListBean> testList) {
        for (int i = 0; i < testList.size(); i++) {
            if (testList.get(i).getTestID() == testId) {
                testList.remove(testList.get(i));
            }
        }
        return testList;
    }

    public void updateTest(int paperId, int testId, int styleId, String testJson) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("testID", testId);
        // The edit sends styleID, while addTest sends a type string under the key Type with a
        // capital T.
        mParamsMap.put("styleID", styleId);
        mParamsMap.put("testJson", testJson);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public void addTest(int paperId, String type, String testJson) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("Type", type);
        mParamsMap.put("testJson", testJson);
        mParamsMap.put("client", 1);
        mModel.request(5, mParamsMap);
    }

    public void startEditTest(Activity activity, EditTestListBean test, PaperTestTypeBean paperTestType) {
        Intent intent = new Intent(activity, EditTestActivity.class);
        // The type code and display name are read from paperTestType as separate extras, and test
        // is added beside them.
        intent.putExtra("type", paperTestType.getType());
        intent.putExtra("typeName", paperTestType.getTypeName());
        intent.putExtra("test", test);
        activity.startActivity(intent);
    }

    /**
     * Builds a new list on each call with six entries, one per TestUtils style ID. Each entry has
     * its code string and a display name written as Unicode escapes, with 0 as the last argument.
     */
    public List<PaperTestTypeBean> getSpinnerList() {
        List<PaperTestTypeBean> arrList = new ArrayList<>();
        arrList.add(new PaperTestTypeBean(TestUtils.ATEST_STYLE_ID, "ATEST", "\u5355\u9009\u9898", 0));
        arrList.add(new PaperTestTypeBean(TestUtils.XTEST_STYLE_ID, "XTEST", "\u591a\u9009\u9898", 0));
        arrList.add(new PaperTestTypeBean(TestUtils.PDTEST_STYLE_ID, "PDTEST", "\u5224\u65ad\u9898", 0));
        arrList.add(new PaperTestTypeBean(TestUtils.TKTEST_STYLE_ID, "TKTEST", "\u586b\u7a7a\u9898", 0));
        arrList.add(new PaperTestTypeBean(TestUtils.JDTEST_STYLE_ID, "JDTEST", "\u7b80\u7b54\u9898", 0));
        arrList.add(new PaperTestTypeBean(TestUtils.A3TEST_STYLE_ID, "A3TEST", "\u7ec4\u5408\u9898", 0));
        return arrList;
    }

    @Override
    public TestModel createModel() {
        return new TestModel(this);
    }

}
