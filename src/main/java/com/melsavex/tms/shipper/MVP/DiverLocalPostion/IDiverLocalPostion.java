package com.melsavex.tms.shipper.MVP.DiverLocalPostion;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IDiverLocalPostion {

    /**
     * Model contract for the driver position screen. Everything it shows comes from the caller,
     * so it adds nothing to BaseModelInter.
     */
    interface IDiverLocalPostionModel extends BaseModelInter {
    }
}
