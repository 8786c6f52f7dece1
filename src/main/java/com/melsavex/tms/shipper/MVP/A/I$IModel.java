package com.melsavex.tms.shipper.MVP.A;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Declares nothing beyond BaseModelInter; Model implements it for Presenter.
 */
public interface I$IModel extends BaseModelInter {
    /*** 接口 */

}
