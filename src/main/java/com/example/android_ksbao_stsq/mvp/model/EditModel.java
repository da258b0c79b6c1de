/*
 * Routes six edit requests, codes 1-6, to the matching update calls for user name, intro, slogan,
 * group name, group intro and note. Each success result goes to the presenter unchanged. The
 * presenter must use exactly these codes, because an unmatched code makes doInBackground return
 * null.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.mvp.presenter.EditPresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 修改昵称、简介、签名、群名称、群简介和笔记，成功时原样返回
 */
public class EditModel extends BaseModel<EditPresenter> {

    public EditModel(EditPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //修改昵称
                return mApiAction.updateUserName(params);
            case 2: //修改个人简介
                return mApiAction.updateUserIntro(params);
            case 3: //修改座右铭
                return mApiAction.updateUserSlogan(params);
            case 4: //修改群标题
                return mApiAction.updateGroupName(params);
            case 5: //修改群简介
                return mApiAction.updateGroupIntro(params);
            case 6: //保存笔记
                return mApiAction.updateNote(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        mPresenter.callbackResult(requestCode, data);
    }
}
