/*
 * Groups two lists of TestBankBean, myList and collectList, each with a setter and getter.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

public class TestBankListBean {

    /**
     * Both lists stay null until set, not empty, so check them for null before use.
     */
    private List<TestBankBean> myList;
    private List<TestBankBean> collectList;

    public void setMyList(List<TestBankBean> myList) {
        this.myList = myList;
    }

    public List<TestBankBean> getMyList() {
        return myList;
    }

    public void setCollectList(List<TestBankBean> collectList) {
        this.collectList = collectList;
    }

    public List<TestBankBean> getCollectList() {
        return collectList;
    }
}
