/*
 * Holds one membership offer: service description, name, a banner image string and a goods block.
 * The nested GoodsBean only wraps the normalGoods list, so callers reach the items through
 * getGoods().getNormalGoods(), which throws a NullPointerException if goods is null.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 会员服务与商品
 */
public class VipBean {

    private String serviceDesc;
    private String serviceName;
    private String eventBannerImg;
    private GoodsBean goods;

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getEventBannerImg() {
        return eventBannerImg;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean {

        private List<NormalGoodsBean> normalGoods;

        public List<NormalGoodsBean> getNormalGoods() {
            return normalGoods;
        }
    }
}
