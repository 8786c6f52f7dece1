/*
 * Holds the model interface for the driver list, adding nothing to the base one.
 */
package com.melsavex.tms.shipper.MVP.ChooseDiver;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IChooseDiver {

    interface IChooseDiverModel extends BaseModelInter {
    }

}
