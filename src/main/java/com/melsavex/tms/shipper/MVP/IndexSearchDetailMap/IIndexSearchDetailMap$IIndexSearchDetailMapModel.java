package com.melsavex.tms.shipper.MVP.IndexSearchDetailMap;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Declares no members of its own; it only ties the map screen's model to BaseModelInter.
 */
public interface IIndexSearchDetailMap$IIndexSearchDetailMapModel extends BaseModelInter {

}
