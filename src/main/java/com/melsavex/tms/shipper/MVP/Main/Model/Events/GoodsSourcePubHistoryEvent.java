/*
 * A mutable holder for one GoodsSourceReponse that is filled after construction, unlike the
 * carrier events, which take theirs in the constructor.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourceReponse;

/**
 * goodsSourceReponse stays null until the setter is called.
 */
public class GoodsSourcePubHistoryEvent {
    private GoodsSourceReponse goodsSourceReponse;

    public GoodsSourceReponse getGoodsSourceReponse() {
        return goodsSourceReponse;
    }

    /**
     * Stores the reference without copying; each call overwrites the last.
     */
    public void setGoodsSourceReponse(GoodsSourceReponse goodsSourceReponse) {
        this.goodsSourceReponse = goodsSourceReponse;
    }
}
