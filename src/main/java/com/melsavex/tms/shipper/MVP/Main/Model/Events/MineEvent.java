package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class MineEvent {
    private String name;

    /**
     * The name is stored as typed, without trimming.
     */
    public MineEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
