package com.melsavex.tms.shipper.MVP.A.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.A.I;

/**
 * Adds nothing to BaseModel; exists only to implement I.IModel.
 */
public class Model extends BaseModel implements I.IModel {
    /*** 实现类 */

}
