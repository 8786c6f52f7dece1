package com.melsavex.tms.shipper.MVP.MileageCalculation;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Marker type for the mileage model; declares nothing beyond BaseModelInter.
 */
public interface IMileageCalculation$IMileageCalculationModel extends BaseModelInter {

}
