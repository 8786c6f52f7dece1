/*
 * Event object carrying an int type code, set in the constructor and read through getType.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.Event;

public class UpdateEventBus {
    private  int  type ;

    public UpdateEventBus(int type) {
        this.type = type ;
    }

    public int getType() {
        return type;
    }
}
