/*
 * Model for the big-picture screen; it inherits all behaviour from BaseModel and adds none.
 */
package com.melsavex.tms.shipper.MVP.LookBigPic.Model;

import com.melsavex.tms.shipper.BaseClass.BaseModel;
import com.melsavex.tms.shipper.MVP.LookBigPic.ILookBigPic;

public class LookBigPicModel extends BaseModel implements ILookBigPic.ILookBigPicModel {
}
