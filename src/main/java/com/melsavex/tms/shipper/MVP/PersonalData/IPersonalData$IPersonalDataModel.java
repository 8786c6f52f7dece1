package com.melsavex.tms.shipper.MVP.PersonalData;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Declares nothing beyond BaseModelInter.
 */
public interface IPersonalData$IPersonalDataModel extends BaseModelInter {

}
