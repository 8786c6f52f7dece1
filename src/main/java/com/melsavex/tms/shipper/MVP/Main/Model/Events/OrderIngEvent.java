/*
 * Same shape as OrderFinishEvent: one OrderResponse, set once in the constructor, held by
 * reference and read through the getter.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse.OrderResponse;

public class OrderIngEvent {
    private OrderResponse orderResponse;


    public OrderIngEvent(OrderResponse orderResponse){
        this.orderResponse=orderResponse;
    }

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }
}
