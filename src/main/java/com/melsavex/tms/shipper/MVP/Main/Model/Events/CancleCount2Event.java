package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class CancleCount2Event {
    private int type;
    private int count;

    /**
     * count stays 0 in this form.
     */
    public CancleCount2Event(int type) {
        this.type = type;
    }

    /**
     * type comes first, then the remaining count; both are stored unchecked.
     */
    public CancleCount2Event(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
