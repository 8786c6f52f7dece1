/*
 * Declares the model interface for this feature, which adds nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverManger;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IReceiveDeliverManger {

    interface IReceiveDeliverMangerModel extends BaseModelInter {
    }
}
