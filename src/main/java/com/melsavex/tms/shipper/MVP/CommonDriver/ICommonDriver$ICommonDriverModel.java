package com.melsavex.tms.shipper.MVP.CommonDriver;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Marker type for the common driver model; it declares nothing beyond BaseModelInter.
 */
public interface ICommonDriver$ICommonDriverModel extends BaseModelInter {

}
