/*
 * Backs the test bank screens. It builds request maps for papers, folders, labels and paper
 * passwords and sends them through TestBankModel, and it opens the paper, folder, label and
 * exercise screens by Intent. Every request clears the shared mParamsMap and adds the stored user
 * ID, guid and client 1 before its own fields. The presenter also keeps the chosen paper and a
 * pending new paper title, which the view sets and reads later. startPaperHomePage sends whichever
 * paper was last set, so setPaperInfoBean has to run before it.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.FolderArrBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.activity.FolderHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.LabelActivity;
import com.example.android_ksbao_stsq.mvp.activity.MyPaperExerciseActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperHomepageActivity;
import com.example.android_ksbao_stsq.mvp.model.TestBankModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.Map;

public class TestBankPresenter extends BasePresenter<BaseContract.IView, TestBankModel> {

    /**
     * Set by the view and read by startPaperHomePage; null until setPaperInfoBean is called.
     */
    private PaperInfoBean paperInfoBean;
    /**
     * Null until set; getNewPaperTitle turns null into an empty string.
     */
    private String newPaperTitle;

    public TestBankPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public void requestNetwork(int type, Map<String, Object> params) {
        switch (type) {
            // Code 1 is the only case that checks the login state before sending.
            case 1:
                // Logged-out users get the default list without a request
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    callbackResult(type, mModel.getDefaultList());
                    return;
                }
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client", 1);
                mModel.request(type, mParamsMap);
                break;
            case 7:
            // Codes 7 and 2001 are sent even when logged out and carry only the user's identity.
            case 2001:
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client", 1);
                mModel.request(type, mParamsMap);
                // Any other code matches no case, so nothing is sent; params is never read in any
                // case.
                break;
        }
    }

    /**
     * Creates a paper with no folder under code 2. The three-argument overload adds folderID and
     * switches to code 2002.
     */
    public void createPaper(String title, int labelId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperTitle", title);
        mParamsMap.put("labelID", labelId);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    public void createPaper(String title, int labelId, int folderId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperTitle", title);
        mParamsMap.put("labelID", labelId);
        mParamsMap.put("folderID", folderId);
        mParamsMap.put("client", 1);
        mModel.request(2002, mParamsMap);
    }

    public void createFolder(String title, int folderId, int level) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("folderTitle", title);
        mParamsMap.put("folderParentID", folderId);
        // level goes out as given, next to folderParentID; nothing here checks it against the
        // parent.
        mParamsMap.put("level", level);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    public void getPwdStatus(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public void inputCheckPwd(int paperId, String pwd) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        // The entered password goes in the code field as typed, not hashed.
        mParamsMap.put("code", pwd);
        mParamsMap.put("client", 1);
        mModel.request(5, mParamsMap);
    }

    public void delPaper(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(6, mParamsMap);
    }

    public void getFolderList(int folderId, int bankType) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("folderID", folderId);
        mParamsMap.put("type", bankType);
        // sort is fixed at 0, and the type key carries bankType.
        mParamsMap.put("sort", 0);
        mParamsMap.put("client", 1);
        mModel.request(1001, mParamsMap);
    }

    public void renameFolder(int folderId, String title) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("folderID", folderId);
        mParamsMap.put("folderTitle", title);
        mParamsMap.put("client", 1);
        mModel.request(1002, mParamsMap);
    }

    public void delFolder(int folderId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("folderID", folderId);
        mParamsMap.put("client", 1);
        mModel.request(1003, mParamsMap);
    }

    public void startPaperHomePage(Activity activity) {
        Intent intent = new Intent(activity, PaperHomepageActivity.class);
        // Sends the paper last stored with setPaperInfoBean; if none was set, the extra is null.
        intent.putExtra("paper", getPaperInfoBean());
        activity.startActivity(intent);
    }

    public void startFolderHomePage(Activity activity, int bankType, FolderArrBean folder) {
        Intent intent = new Intent(activity, FolderHomepageActivity.class);
        intent.putExtra("folder", folder);
        // The folder and the bank type travel as separate extras.
        intent.putExtra("type", bankType);
        activity.startActivity(intent);
    }

    public void onLabelActivity(Activity activity, String title) {
        Intent intent = new Intent(activity, LabelActivity.class);
        intent.putExtra("data", title);
        intent.putExtra("from", 1);
        // Started for a result with request code 201, so the reply arrives in the calling
        // Activity's onActivityResult under 201; from is fixed at 1.
        activity.startActivityForResult(intent, 201);
    }

    public void startPaperExercise(Activity activity, String type) {
        Intent intent = new Intent(activity, MyPaperExerciseActivity.class);
        // The caller's type string is passed under the from key.
        intent.putExtra("from", type);
        activity.startActivity(intent);
    }

    public void setPaperInfoBean(PaperInfoBean paperInfoBean) {
        this.paperInfoBean = paperInfoBean;
    }

    public PaperInfoBean getPaperInfoBean() {
        return paperInfoBean;
    }

    public void setNewPaperTitle(String newPaperTitle) {
        this.newPaperTitle = newPaperTitle;
    }

    public String getNewPaperTitle() {
        // Returns an empty string instead of null, so callers can use the title without a null
        // check.
        return newPaperTitle == null ? "" : newPaperTitle;
    }

    @Override
    public TestBankModel createModel() {
        // Passes this presenter into the model it will use for every request.
        return new TestBankModel(this);
    }

}
