package com.melsavex.tms.shipper.MVP.ChooserDiverDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IChooserDiverDetail {

    /**
     * Model contract for the ChooserDiverDetail screen; declares nothing beyond BaseModelInter.
     */
    interface IChooserDiverDetailModel extends BaseModelInter {

    }
}
