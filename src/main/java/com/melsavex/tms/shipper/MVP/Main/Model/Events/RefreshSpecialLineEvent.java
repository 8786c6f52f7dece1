/*
 * Carries one int type, like RefreshEvent, set in the constructor and read through getType.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class RefreshSpecialLineEvent {

    private int type;

    public RefreshSpecialLineEvent(int type){
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
