package com.melsavex.tms.shipper.MVP.IndexSearchDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Marker type for this screen's model; it adds nothing to BaseModelInter.
 */
public interface IIndexSearchDetail$IIndexSearchDetailModel extends BaseModelInter{

}
