/*
 * Carries a single int type, set in the constructor and read through getType.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class RefreshEvent {

    private int type;

    public RefreshEvent(int type){
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
