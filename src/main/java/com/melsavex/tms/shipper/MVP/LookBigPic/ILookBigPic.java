/*
 * Declares the big-picture screen's model contract, adding nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.LookBigPic;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface ILookBigPic {
    interface ILookBigPicModel extends BaseModelInter {
    }
}
