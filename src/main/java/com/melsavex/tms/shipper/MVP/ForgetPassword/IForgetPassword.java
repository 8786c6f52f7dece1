/*
 * Declares the forgot-password model contract, adding nothing to BaseModelInter.
 */
package com.melsavex.tms.shipper.MVP.ForgetPassword;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

public interface IForgetPassword {

    interface IForgetPasswordModel  extends BaseModelInter{
    }
}
