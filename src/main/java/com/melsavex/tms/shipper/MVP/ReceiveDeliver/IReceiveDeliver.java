/*
 * Empty marker interface adding no methods to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliver;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IReceiveDeliver {

    interface IReceiveDeliverModel extends BaseModelInter {

    }
}
