/*
 * Group of membership products, held in goodItems.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 会员商品分组
 */
public class NormalGoodsBean {

    private List<GoodItemsBean> goodItems;

    public List<GoodItemsBean> getGoodItems() {
        return goodItems;
    }
}
