package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class IsShowTabEvent {

    private int type;

    /**
     * type is stored unchecked; 0 hides the tab bar and any other value shows it.
     */
    public IsShowTabEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
