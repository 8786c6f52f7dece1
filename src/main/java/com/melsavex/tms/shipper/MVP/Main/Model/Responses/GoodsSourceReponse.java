/*
 * Wraps a page of published goods sources together with their supply goods ids and a count. The
 * count is stored separately and is not derived from either list's size.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Responses;

import java.util.List;

public class GoodsSourceReponse {
    private List<GoodsSourceGoodsIdsReponse> supplyGoodsIds;
    private List<GoodsSourcePubIngReponse> data;
    private int count;

    public List<GoodsSourcePubIngReponse> getData() {
        return data;
    }

    public List<GoodsSourceGoodsIdsReponse> getSupplyGoodsIds() {
        return supplyGoodsIds;
    }

    public int getCount() {
        return count;
    }
}
