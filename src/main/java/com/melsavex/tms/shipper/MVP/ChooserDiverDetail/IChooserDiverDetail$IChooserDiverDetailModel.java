package com.melsavex.tms.shipper.MVP.ChooserDiverDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Model contract for the ChooserDiverDetail screen; declares nothing beyond BaseModelInter.
 */
public interface IChooserDiverDetail$IChooserDiverDetailModel extends BaseModelInter {
}
