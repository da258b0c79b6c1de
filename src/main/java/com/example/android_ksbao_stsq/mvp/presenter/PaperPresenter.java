/*
 * Drives actions on a single paper: it builds request maps for PaperModel, starts the activities
 * for editing, sharing, moving and taking the paper, and decides access from bean fields. Network
 * methods clear the shared mParamsMap, add the user ID (usually with guid), "client" 1 and
 * per-call keys, then call mModel.request with a type code; delPaper and isBoughtPaper choose that
 * code at run time. Navigation methods copy bean fields into Intent extras and start the target
 * activity from the caller's Activity. getPaperType, isPayPass and isCopyPass compare bean fields
 * against the logged-in user ID from MmkvUtil, and isCopyPass also shows a toast for the first
 * rule that fails.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.bean.PaperMiddleInfoBean;
import com.example.android_ksbao_stsq.mvp.activity.AddTestActivity;
import com.example.android_ksbao_stsq.mvp.activity.AddTestByOcrActivity;
import com.example.android_ksbao_stsq.mvp.activity.EditTestListActivity;
import com.example.android_ksbao_stsq.mvp.activity.FolderPathActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperQuestionTypeActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperShareSettingsActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperWebActivity;
import com.example.android_ksbao_stsq.mvp.model.PaperModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.ToastUtil;

public class PaperPresenter extends BasePresenter<BaseContract.IView, PaperModel> {

    public PaperPresenter(BaseContract.IView view) {
        super(view);
    }

    public void getPwdStatus(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    public void inputCheckPwd(int paperId, String code) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("code", code);
        mParamsMap.put("client", 1);
        mModel.request(1004, mParamsMap);
    }

    /**
     * The caller's type is used directly as the request code, so the same parameters go to
     * whichever request the caller picks.
     */
    public void isBoughtPaper(int paperId, int type) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(type, mParamsMap);
    }

    /**
     * The userId argument is sent as "toUserID", separate from the logged-in user's own "userID".
     */
    public void collectPaper(int paperId, int userId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("toUserID", userId);
        mParamsMap.put("client", 1);
        mModel.request(2003, mParamsMap);
    }

    public void delPaper(int paperId, int isCollect) {
        int type;
        // isCollect 0 selects type 2; any other value, not only 1, selects 2001.
        if (isCollect == 0) {
            type = 2;
        } else {
            type = 2001;
        }
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(type, mParamsMap);
    }

    public void copyPaper(int paperId, int userId, String paperTitle) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("paperTitle", paperTitle);
        mParamsMap.put("toUserID", userId);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    /**
     * Both share requests send userID without guid; shareByPhone passes the phones string through
     * unchanged under "userNumber".
     */
    public void shareByPhone(int paperId, String phones) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("userNumber", phones);
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    public void sharePaper(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(5, mParamsMap);
    }

    public void getPaperInfoById(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(6, mParamsMap);
    }

    public void renamePaper(int paperId, String paperTitle) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("paperTitle", paperTitle);
        mParamsMap.put("client", 1);
        mModel.request(7, mParamsMap);
    }

    public void getPaperMiddleInfo(int paperId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("client", 1);
        mModel.request(8, mParamsMap);
    }



    public void startTestWeb(Activity activity, PaperInfoBean paperInfoBean, String url) {
        // Appends the paper ID to the caller's query fragment, then prefixes the fixed page
        // address, whose {userID} and {guid} markers stay as literal text in this method. For url
        // "&&type=1" and paper 42, the tail becomes "&&type=1&&paperID=42".
        url = url.concat("&&paperID=").concat(String.valueOf(paperInfoBean.getPaperID()));
        Intent intent = new Intent(activity, PaperWebActivity.class);
        intent.putExtra("paperId", paperInfoBean.getPaperID());
        intent.putExtra("title", paperInfoBean.getPaperTitle());
        intent.putExtra("url", "https://api.example/stWebNew/vue/index.html?userID={userID}&&guid={guid}" + url);
        activity.startActivity(intent);
    }
    /**
     * Same steps as the PaperInfoBean overload, but the ID and title come from a
     * PaperMiddleInfoBean.
     */
    public void startTestWeb(Activity activity, PaperMiddleInfoBean paperMiddleInfoBean, String url) {
        url = url.concat("&&paperID=").concat(String.valueOf(paperMiddleInfoBean.getPaperID()));
        Intent intent = new Intent(activity, PaperWebActivity.class);
        intent.putExtra("paperId", paperMiddleInfoBean.getPaperID());
        intent.putExtra("title", paperMiddleInfoBean.getPaperTitle());
        intent.putExtra("url", "https://api.example/stWebNew/vue/index.html?userID={userID}&&guid={guid}" + url);
        activity.startActivity(intent);
    }

    public void onMoveFolder(Activity activity, PaperInfoBean paperInfoBean) {
        Intent intent = new Intent(activity, FolderPathActivity.class);
        intent.putExtra("paperId", paperInfoBean.getPaperID());
        intent.putExtra("folderId", paperInfoBean.getFolderID());
        // The "type" extra carries the paper's isCollect flag rather than a separate type field.
        intent.putExtra("type", paperInfoBean.getIsCollect());
        activity.startActivity(intent);
    }

    public void onShareSettings(Activity activity, PaperInfoBean paperInfoBean) {
        Intent intent = new Intent(activity, PaperShareSettingsActivity.class);
        intent.putExtra("isPrivate", paperInfoBean.getIsPrivate());
        intent.putExtra("isAllowCopy", paperInfoBean.getIsAllowCopy());
        intent.putExtra("paperId", paperInfoBean.getPaperID());
        activity.startActivity(intent);
    }

    public void onQuestionTypeSettings(Activity activity, int paperId) {
        Intent intent = new Intent(activity, PaperQuestionTypeActivity.class);
        intent.putExtra("paperId", paperId);
        activity.startActivity(intent);
    }

    public void onAddTestByOcr(Activity activity, int paperId) {
        Intent intent = new Intent(activity, AddTestByOcrActivity.class);
        intent.putExtra("paperId", paperId);
        activity.startActivity(intent);
    }

    public void startAddTest(Activity activity, int paperId) {
        Intent intent = new Intent(activity, AddTestActivity.class);
        intent.putExtra("paperId", paperId);
        activity.startActivity(intent);
    }

    public void startEditTest(Activity activity, int paperId) {
        Intent intent = new Intent(activity, EditTestListActivity.class);
        intent.putExtra("paperId", paperId);
        activity.startActivity(intent);
    }

    /**
     * 根据付费、作者、收藏和样本试卷状态返回试卷类别
     */
    public int getPaperType(PaperInfoBean paperInfoBean) {
        // Paid papers (payPaper 1) are split by ownership before collection, so another user's
        // paid paper gives 7 even when isCollect is 1; the owner's paper gives 4 when collected
        // and 2 otherwise.
        if (paperInfoBean.getPayPaper() == 1) {
            if (paperInfoBean.getUserID() != MmkvUtil.getInstance().getUserId()) {
                return 7;
            }
            if (paperInfoBean.getIsCollect() == 1) {
                return 4;
            }
            return 2;
        } else {
            // Any payPaper value other than 1 lands here: a positive collectionUserID gives 3,
            // paper ID 623 with the matching sample title gives 5, and anything else gives 1. For
            // example, payPaper 0 with collectionUserID 0 on paper 100 gives 1.
            if (paperInfoBean.getCollectionUserID() > 0)
                return 3;
            if (paperInfoBean.getPaperID() == 623 && "样本试卷".equals(paperInfoBean.getPaperTitle())) {
                return 5;
            }
            return 1;
        }
    }

    /**
     * Passes when the current user is the author or the paper is free; any payPaper value other
     * than 0 counts as paid. This overload compares getAuthorUserID, while the PaperMiddleInfoBean
     * overload compares getUserID.
     */
    public boolean isPayPass(PaperInfoBean paperInfoBean) {
        return paperInfoBean.getAuthorUserID() == MmkvUtil.getInstance().getUserId()
                || (paperInfoBean.getPayPaper() == 0);
    }

    public boolean isPayPass(PaperMiddleInfoBean paperMiddleInfoBean) {
        return paperMiddleInfoBean.getUserID() == MmkvUtil.getInstance().getUserId()
                || paperMiddleInfoBean.getPayPaper() == 0;
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only that toast is shown:
     * copying disallowed, then paid, then encrypted, then copy limit reached. A paid, encrypted
     * paper shows only the paid message, and true comes back only when all four checks pass.
     */
    public boolean isCopyPass(PaperInfoBean paperInfoBean,int isEncrypted) {
        if(paperInfoBean.getIsAllowCopy() == 0) {
            ToastUtil.toastBottom("作者不允许复制该试卷");
            return false;
        }
        if(paperInfoBean.getPayPaper() == 1) {
            ToastUtil.toastBottom("付费试卷不能复制");
            return false;
        }
        else if(isEncrypted == 1) {
            ToastUtil.toastBottom("加密试卷不能复制");
            return false;
        }
        else if(paperInfoBean.getCopyStatus() == 1) {
            ToastUtil.toastBottom("试卷已经达到复制上限，不能再复制了");
            return false;
        }
        return true;
    }

    @Override
    public PaperModel createModel() {
        return new PaperModel(this);
    }
}
