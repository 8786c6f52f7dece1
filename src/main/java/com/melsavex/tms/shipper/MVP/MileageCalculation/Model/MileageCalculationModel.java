package com.melsavex.tms.shipper.MVP.MileageCalculation.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.MileageCalculation.IMileageCalculation;

/**
 * 里程计算Model层
 */

public class MileageCalculationModel extends BaseModel implements IMileageCalculation.IMileageCalculationModel {


}
