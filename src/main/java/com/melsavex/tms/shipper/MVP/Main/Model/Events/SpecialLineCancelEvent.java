package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class SpecialLineCancelEvent {
    private String id;
    private String status;

    /**
     * id precedes status; both Strings, so reversed arguments compile without complaint.
     */
    public SpecialLineCancelEvent(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
