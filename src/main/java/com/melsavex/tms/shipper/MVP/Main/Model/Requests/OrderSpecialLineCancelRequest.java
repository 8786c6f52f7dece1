/*
 * Pairs an id with a status string, both set once in the constructor and not exposed by getters.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Requests;

public class OrderSpecialLineCancelRequest {

    public OrderSpecialLineCancelRequest(String id, String status) {
        this.id=id;
        this.status=status;
    }

    private String id;

    private String status;

}
