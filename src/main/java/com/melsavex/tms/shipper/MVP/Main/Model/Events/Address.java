package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * One key/value pair of an address2.json group: key is the city or area code, value its name. Key
 * "1" marks the whole-province or whole-city entry.
 */
public class Address {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
