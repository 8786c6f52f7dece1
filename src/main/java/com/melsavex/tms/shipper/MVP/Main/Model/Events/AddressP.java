package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * One province of address.json; Gson fills address (the name) and code (the key of its city group
 * in address2.json).
 */
public class AddressP {
    private String address;
    private String code;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
