/*
 * Builds the two folder requests for FolderModel. Type 1 loads the folder tree of either the own
 * question bank or the favourites. Type 2 moves one paper into a folder. Both methods clear the
 * shared mParamsMap and refill it with the stored user ID, guid and client 1.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.FolderModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

/**
 * 描述: 转移文件夹P。1文件夹树，2移动试卷
 */
public class FolderPresenter extends BasePresenter<BaseContract.IView, FolderModel> {

    public FolderPresenter(BaseContract.IView view) {
        super(view);
    }

    @Override
    public FolderModel createModel() {
        return new FolderModel(this);
    }

    /**
     * @param type 0我的题库，1我的收藏
     */
    public void getFolderList(int type) {
        // Clearing first matters because both methods share mParamsMap. A paperID or folderID left
        // over from a move would otherwise be sent with the folder list request.
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        // The type value is sent as given and is not checked against 0 and 1 here.
        mParamsMap.put("type", type);
        mParamsMap.put("client", 1);
        mModel.request(1, mParamsMap);
    }

    /**
     * @param folderId 0为根目录
     */
    public void movePaperToFolder(int paperId, int folderId) {
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
        mParamsMap.put("paperID", paperId);
        mParamsMap.put("folderID", folderId);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }
}
