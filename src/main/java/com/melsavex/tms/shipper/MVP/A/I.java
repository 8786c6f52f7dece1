package com.melsavex.tms.shipper.MVP.A;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface I {

    /**
     * Declares nothing beyond BaseModelInter; Model implements it for Presenter.
     */
    interface IModel extends BaseModelInter {
        /*** 接口 */
    }
}
