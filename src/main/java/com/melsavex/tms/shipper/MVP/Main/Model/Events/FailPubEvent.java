package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class FailPubEvent {

    private int type;

    /**
     * type is stored unchecked; each list checks it against its own number.
     */
    public FailPubEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
