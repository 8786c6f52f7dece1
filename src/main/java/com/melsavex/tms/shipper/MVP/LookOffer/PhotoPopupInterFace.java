/*
 * Callback contract with two actions, takePhoto and fromPhoto, for an implementer to handle.
 */
package com.melsavex.tms.shipper.MVP.LookOffer;

public interface PhotoPopupInterFace {
    void takePhoto();
    void fromPhoto();
}
