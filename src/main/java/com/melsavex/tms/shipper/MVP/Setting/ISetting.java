package com.melsavex.tms.shipper.MVP.Setting;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface ISetting {

    /**
     * Marker type for the settings model; it adds nothing to BaseModelInter.
     */
    interface ISettingModel extends BaseModelInter {

    }
}
