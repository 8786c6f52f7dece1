/*
 * One carrier's quote within an offer response. It holds the carrier code, name and phone, the
 * quote time and price as strings, and an int transaction count. It has only getters; no code here
 * assigns the fields.
 */
package com.melsavex.tms.shipper.MVP.LookOffer.Model;

public class LookOfferPriceList {
    private String id;
    private String carrierSyscode;
    private String carrierName;
    private String carrierLinkPhone;
    private String quoteTime;
    private String quotePrice;
    private int    transactionCount;

    public String getId() {
        return id;
    }

    public String getCarrierSyscode() {
        return carrierSyscode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getCarrierLinkPhone() {
        return carrierLinkPhone;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public String getQuotePrice() {
        return quotePrice;
    }

    public int getTransactionCount() {
        return transactionCount;
    }
}
