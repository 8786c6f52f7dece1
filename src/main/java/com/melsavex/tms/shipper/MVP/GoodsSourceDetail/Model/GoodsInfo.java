/*
 * Serializable record of one cargo item's name, weight, volume and count. All four are strings,
 * not numbers, and the class has only getters, so nothing in it assigns them.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model;

import java.io.Serializable;

public class GoodsInfo implements Serializable{
    /**
     * 货物名称
     */
    private String goodsName;
    /**
     * 货物重量
     */
    private String goodsWeight;
    /**
     * 货物体积
     */
    private String goodsVolume;
    /**
     * 货物数量
     */
    private String goodsCount;

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }
}
