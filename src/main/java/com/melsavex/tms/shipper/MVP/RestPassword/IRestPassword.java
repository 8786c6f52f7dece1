/*
 * Empty model contract; it only extends BaseModelInter, adding nothing.
 */
package com.melsavex.tms.shipper.MVP.RestPassword;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IRestPassword {

    interface IRestPasswordModel extends BaseModelInter {

    }
}
