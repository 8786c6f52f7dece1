/*
 * Declares the order-detail model contract, adding nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IOrderDetail {
    interface IOrderDetailModel extends BaseModelInter {
    }
}
