/*
 * Model for the start screen. It adds no members to BaseModel.
 */
package com.melsavex.tms.shipper.MVP.Start.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.Start.IStart;

public class StartModel extends BaseModel implements IStart.IStartModel {

}
