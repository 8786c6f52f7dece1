/*
 * Plain holder for one goods entry of a special-line order: four String fields and one int, each
 * with a getter and a setter and no checks.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Request;

/**
 * One entry of OrderSpecialLineRequest.goodsModels. Only goodsNumber is an int; weight, volume and
 * fee are kept as unparsed text.
 */
public class Goods {
    private String goodsName;
    /**
     * An unset count stays 0 while the String fields stay null, so a count of 0 looks the same as
     * one never given.
     */
    private int goodsNumber;
    private String goodsWeight;
    private String goodsVolume;
    private String fee;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
