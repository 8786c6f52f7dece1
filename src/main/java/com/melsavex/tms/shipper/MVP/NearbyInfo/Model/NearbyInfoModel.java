package com.melsavex.tms.shipper.MVP.NearbyInfo.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.NearbyInfo.INearbyInfo;

/**
 * Model for the nearby-places screen. It makes no server calls; all its behaviour comes from
 * BaseModel.
 */
public class NearbyInfoModel extends BaseModel implements INearbyInfo.INearbyInfoModel {
}
