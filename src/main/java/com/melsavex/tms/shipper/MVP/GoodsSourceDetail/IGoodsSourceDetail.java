/*
 * Model contract for the goods-source detail screen, adding nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IGoodsSourceDetail {

    interface IGoodsSourceDetailModel extends BaseModelInter {

    }
}
