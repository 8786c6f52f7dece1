/*
 * Pairs a mobile number with a supply goods id; GoodsSourceReponse holds a list of these.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

public class GoodsSourceGoodsIdsReponse {
    private String mobile;
    private String supplyGoodsId;

    public String getSupplyGoodsId() {
        return supplyGoodsId;
    }

    public String getMobile() {
        return mobile;
    }
}
