/*
 * Declares the offer-viewing model contract, adding nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.LookOffer;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface ILookOffer {
    interface ILookOfferModel extends BaseModelInter {
    }
}
