package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class FailPlatformCarEvent {
    private String err;

    /**
     * The error text is stored as given; a null err makes the receiver's equals check throw.
     */
    public FailPlatformCarEvent(String err) {
        this.err = err;
    }

    public String getErr() {
        return err;
    }
}
