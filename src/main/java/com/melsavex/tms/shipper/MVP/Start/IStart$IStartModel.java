package com.melsavex.tms.shipper.MVP.Start;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Start screen model contract; it adds nothing beyond BaseModelInter.
 */
public interface IStart$IStartModel extends BaseModelInter {

}
