/*
 * Event object wrapping one OrderResponse, which is set in the constructor and read back through
 * its getter; it holds no other state.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.Model.Event;

import com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse.OrderResponse;

public class OrderNoFinishEvent {
    private OrderResponse orderResponse;

    public OrderNoFinishEvent(OrderResponse orderResponse) {
        this.orderResponse = orderResponse;
    }

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }
}
