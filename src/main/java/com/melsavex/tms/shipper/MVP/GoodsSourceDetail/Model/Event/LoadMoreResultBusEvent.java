/*
 * Event object that stores the int type code passed to its constructor.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.Event;

public class LoadMoreResultBusEvent {
    private  int type ;

    public LoadMoreResultBusEvent(int type) {
        this.type = type ;
    }
}
