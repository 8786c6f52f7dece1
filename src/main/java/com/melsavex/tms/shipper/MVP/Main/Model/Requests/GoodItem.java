/*
 * Describes one goods line as four Strings. Weight, volume and count are text rather than numbers,
 * so nothing is parsed or checked here, and no getters exist.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

public class GoodItem {
    private String goodsName;
    private String goodsWeight;
    private String goodsVolume;
    private String goodsCount;

    public GoodItem(String goodsName, String goodsWeight,
                    String goodsVolume, String goodsCount) {
        this.goodsName=goodsName;
        this.goodsWeight=goodsWeight;
        this.goodsVolume=goodsVolume;
        this.goodsCount=goodsCount;
    }

}
