package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class MainEvents {
    private int type;
    private int position;

    /**
     * Both ints are stored unchecked; nothing subscribes to this event.
     */
    public MainEvents(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
