/*
 * Read-only carousel entry with an image URL and a link target in bannerUrl; bannerUrlType is an
 * integer kind for that link.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 首页轮播图
 */
public class BannerBean {

    private int bannerID;
    private String bannerImgUrl;
    private int bannerUrlType;
    private String bannerUrl;

    public int getBannerID() {
        return bannerID;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public int getBannerUrlType() {
        return bannerUrlType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
