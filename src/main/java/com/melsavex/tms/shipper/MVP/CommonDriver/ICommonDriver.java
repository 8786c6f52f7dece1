package com.melsavex.tms.shipper.MVP.CommonDriver;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface ICommonDriver {

    /**
     * Marker type for the common driver model; it declares nothing beyond BaseModelInter.
     */
    interface ICommonDriverModel extends BaseModelInter {

    }
}
