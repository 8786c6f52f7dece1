/*
 * Plain data holder for one receiver entry, the counterpart of DeliverListResponse. It has eight
 * String fields exposed only through getters, and nothing in the class assigns them, so values
 * must come from outside, for example by reflection or Java deserialization.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model;

import java.io.Serializable;

public class ReceiverListResponse implements Serializable {

    private String id;
    private String receiverContacts;
    private String receiverMobile;
    private String receiverPhone;
    private String receiverAddr;
    private String siteCode;
    /**
     * A String, not a boolean, so callers must compare its text; this class defines no allowed
     * values.
     */
    private String isDefault;
    private String receiverCity;

    public String getId() {
        return id;
    }

    public String getReceiverContacts() {
        return receiverContacts;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getSiteCode() {
        return siteCode;
    }
}
