package com.melsavex.tms.shipper.MVP.NearbyInfo;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface INearbyInfo {

    /**
     * Model contract for the nearby-places screen. The places come from the map search, not the
     * server, so it adds nothing to BaseModelInter.
     */
    interface INearbyInfoModel extends BaseModelInter {
    }
}
