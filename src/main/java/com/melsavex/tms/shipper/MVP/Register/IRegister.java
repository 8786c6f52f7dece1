/*
 * Declares the model contract for registration, adding nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.Register;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IRegister {

    /**
     * 功能：登录相关，model接口
     */
    interface IRegisterModel extends BaseModelInter {
    }
}
