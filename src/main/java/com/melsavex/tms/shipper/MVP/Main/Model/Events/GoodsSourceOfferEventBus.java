/*
 * Carries one carrier's offer on a goods source: the carrier's phone, name and syscode, the id,
 * the quoted price and the offer id, all fixed at construction and read back through getters.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class GoodsSourceOfferEventBus {
    /**
     * There are no setters, so every field keeps exactly what the constructor got, null included.
     */
    private String carrierLinkPhone;
    private String carrierName;
    private String carrierSyscode;
    private String id;
    private String QP;
    private String offerId;

    /**
     * Parameter order is carrierLinkPhone, carrierName, carrierSyscode, id, QP (the quoted price),
     * offerId. All are Strings, so a swapped pair compiles unnoticed.
     */
    public GoodsSourceOfferEventBus(String carrierLinkPhone, String carrierName, String carrierSyscode, String id, String QP, String offerId) {
        this.carrierLinkPhone = carrierLinkPhone;
        this.carrierName = carrierName;
        this.carrierSyscode = carrierSyscode;
        this.id = id;
        this.QP = QP;
        this.offerId = offerId;
    }

    public String getCarrierLinkPhone() {
        return carrierLinkPhone;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getCarrierSyscode() {
        return carrierSyscode;
    }

    public String getId() {
        return id;
    }

    /**
     * The price is returned as the String it was given and is not parsed or checked here.
     */
    public String getQP() {
        return QP;
    }

    public String getOfferId() {
        return offerId;
    }
}
