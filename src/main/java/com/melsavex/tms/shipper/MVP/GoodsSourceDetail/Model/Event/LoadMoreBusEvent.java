/*
 * Event object exposing an int type code through getType.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.Event;

public class LoadMoreBusEvent {
    private  int type ;
    public int getType() {
        return type;
    }
}
