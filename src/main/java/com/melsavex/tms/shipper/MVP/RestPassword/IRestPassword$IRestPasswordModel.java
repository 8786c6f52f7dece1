package com.melsavex.tms.shipper.MVP.RestPassword;

import com.melsavex.tms.shipper.BaseClass.BaseModelInter;

/**
 * Reset-password model type; it adds nothing to BaseModelInter.
 */
public interface IRestPassword$IRestPasswordModel extends BaseModelInter
{

}
