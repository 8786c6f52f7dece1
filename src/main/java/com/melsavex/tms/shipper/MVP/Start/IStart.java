/*
 * Holds one nested model interface that adds nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.Start;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IStart {

    interface IStartModel extends BaseModelInter {

    }
}
