/*
 * Immutable EventBus payload sent after a folder move: the target folder ID and the list of
 * folders that forms its path.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 移动文件夹后的目标文件夹与路径（EventBus 事件）
 */
public class MoveFolderBean {

    private int folderId;
    private List<FolderArrBean> list;

    public MoveFolderBean(int folderId, List<FolderArrBean> list) {
        this.folderId = folderId;
        this.list = list;
    }

    public int getFolderId() {
        return folderId;
    }

    public List<FolderArrBean> getList() {
        return list;
    }
}
