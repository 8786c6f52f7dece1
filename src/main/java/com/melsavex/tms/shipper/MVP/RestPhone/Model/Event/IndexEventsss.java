/*
 * EventBus message carrying one integer type, posted by RestPhoneActivity as it closes.
 */
package com.melsavex.tms.shipper.MVP.RestPhone.Model.Event;

public class IndexEventsss {

    public IndexEventsss(int type) {
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }
}
