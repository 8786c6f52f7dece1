/*
 * Plain data holder for one consigner entry: eight String fields exposed only through getters.
 * Nothing in the class assigns them, so values must arrive from outside, such as by reflection or
 * through the Java deserialization that Serializable allows.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model;

import java.io.Serializable;

public class DeliverListResponse implements Serializable {

    private String id;
    private String consignerContacts;
    private String consignerMobile;
    private String consignerPhone;
    private String consignerAddr;
    private String siteCode;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; no set of values is
     * defined here.
     */
    private String isDefault;
    private String consignerCity;

    public String getId() {
        return id;
    }

    public String getConsignerContacts() {
        return consignerContacts;
    }

    public String getConsignerMobile() {
        return consignerMobile;
    }

    public String getConsignerPhone() {
        return consignerPhone;
    }

    public String getConsignerAddr() {
        return consignerAddr;
    }

    public String getConsignerCity() {
        return consignerCity;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getSiteCode() {
        return siteCode;
    }
}
