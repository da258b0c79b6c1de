/*
 * Splits groups into the user's own, in myList, and joined ones, in joinList. Both lists have
 * setters and stay null until assigned.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 我创建的小组与我加入的小组
 */
public class GroupListBean {

    private List<GroupBean> myList;
    private List<GroupBean> joinList;

    public List<GroupBean> getMyList() {
        return myList;
    }

    public void setMyList(List<GroupBean> myList) {
        this.myList = myList;
    }

    public List<GroupBean> getJoinList() {
        return joinList;
    }

    public void setJoinList(List<GroupBean> joinList) {
        this.joinList = joinList;
    }
}
