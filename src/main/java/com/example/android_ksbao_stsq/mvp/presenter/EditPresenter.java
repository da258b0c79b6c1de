/*
 * Saves single edited fields. Codes 1 to 3 change the user's nickname, intro and slogan, 4 and 5
 * change a group's name and intro, and 6 saves a note on a test item. Every request starts from a
 * cleared mParamsMap holding the stored userID and guid. It adds only the changed field plus any
 * IDs it needs, then client 1, so each call sends exactly one edit.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.EditModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class EditPresenter extends BasePresenter<BaseContract.IView,EditModel> {
    @Override
    public EditModel createModel() {
        return new EditModel(this);
    }

    public EditPresenter(BaseContract.IView view) {
        super(view);
    }
    /** 修改昵称
     * */
    public void upUserName(String userName){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        // The new nickname goes under userName and is sent as given, so an empty string is passed
        // through as well.
        mParamsMap.put("userName",userName);

        mParamsMap.put("client",1);
        mModel.request(1,mParamsMap);
    }
    /** 修改个人简介
     * */
    public void upUserIntro(String userIntro){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        // The user intro uses the key intro, the same key the group intro uses with request 5.
        // Only the request code and the groupID tell the two apart.
        mParamsMap.put("intro",userIntro);

        mParamsMap.put("client",1);
        mModel.request(2,mParamsMap);
    }
    /** 修改座右铭
     * */
    public void upUserSlogan(String userSlogan){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        mParamsMap.put("slogan",userSlogan);

        mParamsMap.put("client",1);
        mModel.request(3,mParamsMap);
    }

    /** 修改群标题
     * */
    public void upGroupName(int groupId,String groupName){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        // Group edits add groupID to pick the group, and the title is sent under name.
        mParamsMap.put("groupID",groupId);
        mParamsMap.put("name",groupName);

        mParamsMap.put("client",1);
        mModel.request(4,mParamsMap);
    }
    /** 修改群简介
     * */
    public void upGroupIntro(int groupId,String groupIntro){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        mParamsMap.put("groupID",groupId);
        mParamsMap.put("intro",groupIntro);

        mParamsMap.put("client",1);
        mModel.request(5,mParamsMap);
    }
    /**
     * 保存考试笔记
     */
    public void editTestNote(int testId,int childId,String content){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());

        // testId is sent under testID and childId under childTableID.
        mParamsMap.put("testID",testId);
        mParamsMap.put("childTableID",childId);
        // The note body goes under userNoteContent.
        mParamsMap.put("userNoteContent",content);

        mParamsMap.put("client",1);
        mModel.request(6,mParamsMap);
    }
}
