/*
 * Membership product with full and discounted prices as floats, and integer flags for price
 * display, recommendation and an attached event. isSelected is the only settable field. It is an
 * int rather than a boolean, toggled locally to mark the chosen product, and its getter is named
 * isIsSelected.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 会员商品，isSelected 为本地选中状态
 */
public class GoodItemsBean {

    private int goodID;
    private String goodName;
    private float price;
    private float discountPrice;
    private int isPriceShow;
    private int isRecommend;
    private int eventID;
    private String eventIntro;
    private int isEvent;
    private int isSelected;

    public int getGoodID() {
        return goodID;
    }

    public String getGoodName() {
        return goodName;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public int getIsPriceShow() {
        return isPriceShow;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getEventID() {
        return eventID;
    }

    public String getEventIntro() {
        return eventIntro;
    }

    public int getIsEvent() {
        return isEvent;
    }

    public int isIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
