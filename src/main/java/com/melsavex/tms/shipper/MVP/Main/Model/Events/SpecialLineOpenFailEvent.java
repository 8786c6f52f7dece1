package com.melsavex.tms.shipper.MVP.Main.Model.Events;

/**
 * Marks a failed query of the open-type lists; its class distinguishes it from
 * SpecialLineCancelFailEvent, its type tells which list ("zkd", "dcy" or "ycy") failed.
 */
public class SpecialLineOpenFailEvent {

    private String type;

    public SpecialLineOpenFailEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
