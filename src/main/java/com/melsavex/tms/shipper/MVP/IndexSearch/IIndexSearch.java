/*
 * Declares the model contract for the search screen; it adds nothing beyond BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.IndexSearch;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IIndexSearch {

    interface IIndexSearchModel extends BaseModelInter {

    }
}
