/*
 * Empty model for the route map screen, supplying only what it inherits from BaseModel.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.IIndexSearchDetailMap;

public class IndexSearchDetailMapModel extends BaseModel implements IIndexSearchDetailMap.IIndexSearchDetailMapModel {
}
