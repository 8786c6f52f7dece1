package com.melsavex.tms.shipper.MVP.PublicOrder;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Model contract for order publishing; it adds no methods beyond BaseModelInter.
 */
public interface IPublicOrder$IPublicOrderModel extends BaseModelInter {
}
