/*
 * Declares an empty nested model contract that only inherits BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.Public;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IPublic {
    interface IPublicModel extends BaseModelInter {

    }
}
