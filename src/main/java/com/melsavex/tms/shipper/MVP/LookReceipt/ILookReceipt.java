/*
 * Namespace for receipt-lookup contracts; its model interface adds nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.LookReceipt;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface ILookReceipt {
    interface ILookReceiptModel extends BaseModelInter {
    }
}
