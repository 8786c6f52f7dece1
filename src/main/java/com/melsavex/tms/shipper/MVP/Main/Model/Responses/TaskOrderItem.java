/*
 * Serializable goods line with name, number, weight and volume as Strings. It matches
 * SpecialLineQueryGoods except that it has no shipAmount.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

import java.io.Serializable;

public class TaskOrderItem implements Serializable{
    private String goodsName;   //货物名称
    /**
     * Number is text; parse it before any arithmetic.
     */
    private String goodsNumber; //货物数量
    private String goodsWeight; //货物重量
    private String goodsVolume; //货物体积


    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

}
