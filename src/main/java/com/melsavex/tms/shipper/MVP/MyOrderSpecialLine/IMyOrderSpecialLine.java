/*
 * Declares the model contract for this screen, adding nothing beyond BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLine;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IMyOrderSpecialLine {
    interface IMyOrderSpecialLineModel extends BaseModelInter {
    }
}
