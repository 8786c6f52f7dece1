/*
 * Groups the order-screen contracts; its model interface adds nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.MyOrder;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IMyOrder {

    /**
     * 功能描述:
     *   我的订单Model
     */
    interface IMyOrderModel extends BaseModelInter {

    }
}
