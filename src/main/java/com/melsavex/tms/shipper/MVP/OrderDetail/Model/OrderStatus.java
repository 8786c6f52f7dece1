package com.melsavex.tms.shipper.MVP.OrderDetail.Model;

/**
 * @see TimeLineModel#mOrderStatus
 */
public enum OrderStatus {
    /**
     * state of completeness
     */
    COMPLETED,

    /**
     * state of activeness(current)
     */
    ACTIVE,

    /**
     * state of non activeness(future)
     */
    INACTIVE
}
