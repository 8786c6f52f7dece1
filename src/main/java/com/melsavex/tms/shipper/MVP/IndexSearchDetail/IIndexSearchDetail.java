/*
 * Model contract for the search-detail screen; it declares nothing beyond BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IIndexSearchDetail {

    interface IIndexSearchDetailModel extends BaseModelInter {

    }
}
