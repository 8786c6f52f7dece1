package com.melsavex.tms.shipper.MVP.DiverLocalPostion.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.DiverLocalPostion.IDiverLocalPostion;

/**
 * Model for the driver position screen. It makes no server calls; all its behaviour comes from
 * BaseModel.
 */
public class DiverLocalPostionModel extends BaseModel implements IDiverLocalPostion.IDiverLocalPostionModel {
}
