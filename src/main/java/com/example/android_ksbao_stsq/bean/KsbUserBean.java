/*
 * Partner user record that exposes only its guid string.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 合作方用户
 */
public class KsbUserBean {

    private String guid;

    public String getGuid() {
        return guid;
    }
}
