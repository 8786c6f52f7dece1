/*
 * Empty model contract that declares nothing beyond BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.MileageCalculation;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IMileageCalculation {

    interface IMileageCalculationModel extends BaseModelInter {

    }
}
