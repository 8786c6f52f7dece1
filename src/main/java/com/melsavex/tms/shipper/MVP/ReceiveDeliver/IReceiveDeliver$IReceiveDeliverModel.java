package com.melsavex.tms.shipper.MVP.ReceiveDeliver;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Model contract for the receive/deliver screen. It adds nothing to BaseModelInter.
 */
public interface IReceiveDeliver$IReceiveDeliverModel extends BaseModelInter {
}
