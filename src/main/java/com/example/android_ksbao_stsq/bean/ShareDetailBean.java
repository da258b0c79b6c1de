package com.example.android_ksbao_stsq.bean;

/**
 * 分享记录（我的分享 / 分享给我的）
 */
public class ShareDetailBean {
}
