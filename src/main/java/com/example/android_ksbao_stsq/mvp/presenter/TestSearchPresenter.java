/*
 * Sends question search, collect, note and feedback requests through TestSearchModel. Each method
 * clears the shared mParamsMap, fills it and calls mModel.request with a code from 1 to 5. The two
 * search methods also run when logged out: they add the user ID only if MmkvUtil reports a
 * logged-in user and never send guid. Collecting and note editing always send both user ID and
 * guid.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.TestSearchModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class TestSearchPresenter extends BasePresenter<BaseContract.IView, TestSearchModel> {

    public TestSearchPresenter(BaseContract.IView view) {
        super(view);
    }

    public void searchTestByText(String searchText) {
        mParamsMap.clear();
        // When logged out, userID is simply omitted and the search is still sent.
        if (MmkvUtil.getInstance().getUserLoginState()) {
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        }
        mParamsMap.put("searchText", searchText);
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    public void searchTestByPic(String base64) {
        mParamsMap.clear();
        if (MmkvUtil.getInstance().getUserLoginState()) {
            mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        }
        // The image goes out as the base64 string the caller passes; no encoding happens here.
        mParamsMap.put("image", base64);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    public void collectTest(int testId, int childId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("testID", testId);
        mParamsMap.put("childTableID", childId);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    /**
     * Sends the same testID and childTableID pair as collectTest, plus the note text under
     * userNoteContent.
     */
    public void editTestNote(int testId, int childId, String text) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("testID", testId);
        mParamsMap.put("childTableID", childId);
        mParamsMap.put("userNoteContent", text);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public void searchTestFeedback(int id, int rating) {
        mParamsMap.clear();
        // Feedback carries only the search ID and the rating, with no user identity.
        mParamsMap.put("searchID", id);
        mParamsMap.put("rating", rating);
        mParamsMap.put("client", 1);
        mModel.request(5, mParamsMap);
    }

    @Override
    public TestSearchModel createModel() {
        return new TestSearchModel(this);
    }

}
