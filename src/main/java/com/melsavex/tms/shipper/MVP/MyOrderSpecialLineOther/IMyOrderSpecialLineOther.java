package com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IMyOrderSpecialLineOther {

    /**
     * Model contract for the other-fees screen. The fees are typed, so it adds nothing to
     * BaseModelInter.
     */
    interface IMyOrderSpecialLineOtherModel extends BaseModelInter {
    }
}
