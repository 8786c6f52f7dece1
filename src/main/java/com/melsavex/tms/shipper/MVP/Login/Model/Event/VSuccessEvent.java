/*
 * Carries only an int type, set at construction and read through getType.
 */
package com.melsavex.tms.shipper.MVP.Login.Model.Event;

public class VSuccessEvent {
    private int type;

    public VSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
