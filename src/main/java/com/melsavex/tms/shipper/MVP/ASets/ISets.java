package com.melsavex.tms.shipper.MVP.ASets;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface ISets {

    /**
     * Settings model contract; adds nothing to BaseModelInter.
     */
    interface ISetsModel extends BaseModelInter {

    }
}
