package com.melsavex.tms.shipper.MVP.ASets;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Settings model contract; adds nothing to BaseModelInter.
 */
public interface ISets$ISetsModel extends BaseModelInter {
}
