/*
 * Empty model contract; BaseModelInter supplies everything it requires.
 */
package com.melsavex.tms.shipper.MVP.PublicOrder;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IPublicOrder {

    interface IPublicOrderModel extends BaseModelInter {

    }
}
