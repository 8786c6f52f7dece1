package com.melsavex.tms.shipper.MVP.SpecialLineDetail;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Model contract for the special line detail screen; adds nothing beyond BaseModelInter.
 */
public interface ISpecialLineDetail$ISpecialLineDetailModel extends BaseModelInter {

}
