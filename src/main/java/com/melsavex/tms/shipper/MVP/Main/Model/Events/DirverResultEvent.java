package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class DirverResultEvent {

    private int type;

    /**
     * type is stored unchecked; 0 asks for followed cars, any other value for platform cars.
     */
    public DirverResultEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
