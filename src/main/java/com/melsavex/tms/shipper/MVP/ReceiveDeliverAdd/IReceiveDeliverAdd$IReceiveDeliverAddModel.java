package com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Gives the add/update model its own type; it declares nothing beyond BaseModelInter.
 */
public interface IReceiveDeliverAdd$IReceiveDeliverAddModel extends BaseModelInter {

}
