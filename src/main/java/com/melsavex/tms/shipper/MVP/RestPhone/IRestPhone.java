/*
 * Marker model contract; all its requirements come from BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.RestPhone;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IRestPhone {

    interface IRestPhoneModel extends BaseModelInter {

    }
}
