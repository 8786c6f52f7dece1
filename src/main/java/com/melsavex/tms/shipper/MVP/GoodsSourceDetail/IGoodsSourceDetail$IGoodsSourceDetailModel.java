package com.melsavex.tms.shipper.MVP.GoodsSourceDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Marker type for the detail model. It adds nothing to BaseModelInter.
 */
public interface IGoodsSourceDetail$IGoodsSourceDetailModel extends BaseModelInter {
}
