/*
 * Carries an id string and an int type. The constructor takes id first, then type, which is the
 * reverse of the field order.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class ReshtotopEventBus {

    private int type;

    private String id;

    public ReshtotopEventBus(String id, int type){
        this.type=type;
        this.id=id;
    }

    public String getId() {
        return id;
    }
}
