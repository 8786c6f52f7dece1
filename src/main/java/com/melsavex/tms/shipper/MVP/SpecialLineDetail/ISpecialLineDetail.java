/*
 * Nests a model interface that adds nothing beyond BaseModelInter's members.
 */
package com.melsavex.tms.shipper.MVP.SpecialLineDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface ISpecialLineDetail {

    interface ISpecialLineDetailModel extends BaseModelInter {

    }
}
