/*
 * Holds a phone string that is set in the constructor and only read afterwards, since no setter
 * exists.
 */
package com.melsavex.tms.shipper.MVP.Login.Model.Event;

public class ChangePhoneEvent {

    private String phone;

    public ChangePhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
