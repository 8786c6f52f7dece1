package com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.IMyOrderSpecialLineOther;

/**
 * Model for the other-fees screen. It makes no server calls; all its behaviour comes from
 * BaseModel.
 */
public class MyOrderSpecialLineOtherModel extends BaseModel implements IMyOrderSpecialLineOther.IMyOrderSpecialLineOtherModel {
}
