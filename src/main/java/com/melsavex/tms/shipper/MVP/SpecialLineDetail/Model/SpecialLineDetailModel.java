/*
 * Model for the special line detail screen; it adds nothing to BaseModel's behaviour.
 */
package com.melsavex.tms.shipper.MVP.SpecialLineDetail.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.SpecialLineDetail.ISpecialLineDetail;

public class SpecialLineDetailModel extends BaseModel implements ISpecialLineDetail.ISpecialLineDetailModel{
}
