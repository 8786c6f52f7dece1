/*
 * Wraps one GoodsSourceReponse for subscribers. The reference is stored and returned as given,
 * with no null check or copy, and cannot be replaced after construction.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourceReponse;

public class GoodsSourceCarrierEvent {
    private GoodsSourceReponse goodsSourceReponse;

    public GoodsSourceCarrierEvent(GoodsSourceReponse goodsSourceReponse) {
        this.goodsSourceReponse = goodsSourceReponse;
    }

    public GoodsSourceReponse getGoodsSourceReponse() {
        return goodsSourceReponse;
    }
}
