/*
 * Declares the feedback model contract, which adds nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.FeedBack;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IFeedBack {

    interface IFeedBackModel extends BaseModelInter {

    }
}
