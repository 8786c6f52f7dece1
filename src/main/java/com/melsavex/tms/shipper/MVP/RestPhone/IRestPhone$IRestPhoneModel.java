package com.melsavex.tms.shipper.MVP.RestPhone;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Marker type for this screen's model; declares nothing beyond BaseModelInter.
 */
public interface IRestPhone$IRestPhoneModel extends BaseModelInter {

}
