/*
 * One goods line inside a special-line order. It is serializable so it can travel with
 * OrderSpecialLineQuerylResponse, and its amount and quantities are Strings.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

import java.io.Serializable;

public class SpecialLineQueryGoods implements Serializable{
    /**
     * Amount is text; parse it before summing across items.
     */
    private String shipAmount;
    private String goodsNumber;
    private String goodsName;
    private String goodsWeight;
    private String goodsVolume;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getShipAmount() {
        return shipAmount;
    }
}
