/*
 * Model for the settings screen that adds nothing to BaseModel beyond implementing
 * ISets.ISetsModel.
 */
package com.melsavex.tms.shipper.MVP.ASets.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.ASets.ISets;

public class SetsModel extends BaseModel implements ISets.ISetsModel {
}
