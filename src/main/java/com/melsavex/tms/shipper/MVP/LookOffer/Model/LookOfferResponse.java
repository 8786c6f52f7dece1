/*
 * Offer result for one goods record. It holds its id, a supply-goods id, a pick-up date, an int
 * placeTime, and the carrier quotes as LookOfferPriceList items. Only getters are present.
 */
package com.melsavex.tms.shipper.MVP.LookOffer.Model;

import java.util.List;

public class LookOfferResponse {
    private String id;
    private String pickGoodsDate;
    private List<LookOfferPriceList> priceList;
    private String supplyGoodsId;
    private int placeTime;

    public String getId() {
        return id;
    }

    public String getSupplyGoodsId() {
        return supplyGoodsId;
    }

    public String getPickGoodsDate() {
        return pickGoodsDate;
    }

    public List<LookOfferPriceList> getPriceList() {
        return priceList;
    }

    public int getPlaceTime() {
        return placeTime;
    }

}
