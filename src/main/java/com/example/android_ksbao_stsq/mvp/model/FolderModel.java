/*
 * Supports moving a paper between folders. Code 1 loads the folder tree and code 2 moves the
 * paper. onSuccess parses the tree into a list and passes the move result through.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.FolderArrBean;
import com.example.android_ksbao_stsq.mvp.presenter.FolderPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 转移文件夹：1文件夹树，2移动试卷
 */
public class FolderModel extends BaseModel<FolderPresenter> {

    public FolderModel(FolderPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //文件夹树
                return mApiAction.getFolderTree(params);
            case 2: //移动试卷到文件夹
                return mApiAction.movePaperToFolder(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Only the tree is parsed, and the FolderArrBean list arrives empty rather than null when
        // IUtil.isHasData finds nothing. Every other code, including 2, is relayed raw.
        if (1 == requestCode) {
            List<FolderArrBean> list = IUtil.isHasData(data)
                    ? mGson.fromJson(String.valueOf(data), new TypeToken<List<FolderArrBean>>() {
            }.getType())
                    : new ArrayList<>();
            mPresenter.callbackResult(requestCode, list);
        } else {
            mPresenter.callbackResult(requestCode, data);
        }
    }
}
