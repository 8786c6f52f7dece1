/*
 * Model contract with no members of its own beyond BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IReceiveDeliverAdd {

    interface IReceiveDeliverAddModel extends BaseModelInter {

    }
}
