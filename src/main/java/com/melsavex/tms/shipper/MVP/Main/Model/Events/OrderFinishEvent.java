/*
 * Wraps one OrderResponse, set once in the constructor and read through its getter; the response
 * is held by reference, not copied.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse.OrderResponse;

public class OrderFinishEvent {

    private OrderResponse orderResponse;

    public OrderFinishEvent(OrderResponse orderResponse){
        this.orderResponse=orderResponse;
    }

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }
}
