/*
 * Model contract for the search-detail map screen; it declares nothing beyond BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetailMap;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IIndexSearchDetailMap {

    interface IIndexSearchDetailMapModel extends BaseModelInter {

    }
}
