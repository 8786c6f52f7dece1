/*
 * Response object with one boolean flag, exposed by isNotHave.
 */
package com.melsavex.tms.shipper.MVP.LookOffer.Model.Event;

public class LookOfferPubCountResponse {

    private boolean isNotHave;

    public boolean isNotHave() {
        return isNotHave;
    }
}
